package com.ixvolix.gebelik;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Launcher. It creates the "gebelik" channel that NotificationReceiver posts to, then opens
 * GebelikHaftam once Giris has stored `giris`, else Giris.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder("gebelik", NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName("Bebeğimden Mesajlar")
                        .build());

        boolean giris = getSharedPreferences("MyData", MODE_PRIVATE).getBoolean("giris", false);
        startActivity(new Intent(getApplicationContext(), giris ? GebelikHaftam.class : Giris.class));
        finish();
    }
}
