/*
 * Takes a note from a text field and saves it through DatabaseHelper, stamped with the date and
 * time at which the screen was created. When the save succeeds it opens BebegimeNotlar and closes
 * itself, and the toolbar up button and the back key lead to the same screen. A banner ad loads
 * only when the stored no_ads_mode preference is false.
 */
package com.ixvolix.gebelik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class YeniNot extends AppCompatActivity {

    AdView adView;
    LinearLayout banner;

    EditText et_not;
    Button btn_kaydet;

    DatabaseHelper myDb;
    /**
     * Set from insert_not; only true leads to the confirmation and navigation.
     */
    boolean isNotInserted;

    int current_year, current_month, current_day, current_hour, current_minute;
    String not;

    boolean no_ads_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeni_not);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the home button reaches onOptionsItemSelected.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Must run before the ad check below, because it sets no_ads_mode.
        bilgileriAl();

        if (!no_ads_mode) {
            // banner is looked up only in ad mode, so load_banner is its only user.
            banner = findViewById(R.id.banner);
            load_banner();
        }

        et_not = findViewById(R.id.et_not);
        btn_kaydet = findViewById(R.id.btn_kaydet);

        myDb = new DatabaseHelper(this);

        // Captured once at creation, so a note saved later still carries this time. Month is
        // shifted by one from Calendar's zero-based value.
        Calendar c = Calendar.getInstance();
        current_year = c.get(Calendar.YEAR);
        current_month = c.get(Calendar.MONTH) + 1;
        current_day = c.get(Calendar.DAY_OF_MONTH);
        current_hour = c.get(Calendar.HOUR_OF_DAY);
        current_minute = c.get(Calendar.MINUTE);

        btn_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only for zero characters, so text made only of spaces is accepted.
                if (et_not.length() == 0) {
                    Toast.makeText(YeniNot.this, "Bir şeyler yazmayı unuttunuz!", Toast.LENGTH_SHORT).show();
                } else {
                    not = et_not.getText().toString();

                    isNotInserted = myDb.insert_not(current_day, current_month, current_year, current_hour,
                            current_minute, not);

                    // When the insert fails nothing is shown and the user stays on this screen.
                    if (isNotInserted) {
                        Toast.makeText(YeniNot.this, "Notunuz kaydedildi", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(getApplicationContext(), BebegimeNotlar.class);

                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private void load_banner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));

        banner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixel = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to dp, e.g. 720 px at density 2.0 gives 360. The adaptive
        // banner is sized for that width.
        int adWidth = (int) (widthPixel / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void bilgileriAl() {
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);

        // Defaults to false, so the banner shows unless the key was saved as true.
        no_ads_mode = prefs.getBoolean("no_ads_mode", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button opens BebegimeNotlar and finishes this screen, and the call then still
        // passes to super.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getApplicationContext(), BebegimeNotlar.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back goes to BebegimeNotlar, the same screen a successful save opens.
        startActivity(new Intent(getApplicationContext(), BebegimeNotlar.class));
        finish();
    }
}
