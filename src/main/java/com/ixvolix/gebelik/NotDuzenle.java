/*
 * Edits one saved note. It receives the note text and its database id as the "not" and "id"
 * extras, which NotlarAdapter's edit icon sends, and shows the text for editing. Saving stamps the
 * current date and time, updates that row through DatabaseHelper and returns to BebegimeNotlar.
 * Back and Up also return there, without saving.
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

public class NotDuzenle extends AppCompatActivity {

    Button btn_kaydet;
    EditText et_not;
    DatabaseHelper myDb;
    /**
     * The current_ fields are filled only when saving; id is the row being edited.
     */
    int current_day,current_hour,current_minute,current_month,current_year,id;
    boolean is_not_updated;
    boolean no_ads_mode;
    String not;

    AdView adView;
    LinearLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_duzenle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        bilgileriAl();

        if (!no_ads_mode){
            banner = findViewById(R.id.banner);
            load_banner();
        }

        et_not = findViewById(R.id.et_not);
        btn_kaydet = findViewById(R.id.btn_kaydet);
        myDb = new DatabaseHelper(this);

        Intent i = getIntent();
        not = i.getStringExtra("not");
        // A missing extra yields 0, which is then passed to update_not.
        id = i.getIntExtra("id",0);

        et_not.setText(not);

        btn_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box only shows a reminder; nothing is written.
                if (et_not.length() == 0){
                    Toast.makeText(NotDuzenle.this,"Bir şeyler yazmayı unuttunuz!",Toast.LENGTH_SHORT).show();
                }else {
                    Calendar now = Calendar.getInstance();
                    current_year = now.get(Calendar.YEAR);
                    // Calendar months count from zero, so adding 1 stores March as 3.
                    current_month = now.get(Calendar.MONTH)+1;
                    current_day = now.get(Calendar.DAY_OF_MONTH);
                    current_hour = now.get(Calendar.HOUR_OF_DAY);
                    current_minute = now.get(Calendar.MINUTE);

                    not = et_not.getText().toString();

                    // Date, time and text are all replaced. On a false result the screen stays
                    // open and shows no message.
                    is_not_updated = myDb.update_not(id,current_day,current_month,current_year,current_hour,current_minute,not);
                    if (is_not_updated) {
                        Toast.makeText(NotDuzenle.this, "Notunuz güncellendi", Toast.LENGTH_SHORT).show();
                        // The list screen was finished when editing began, so it is started again
                        // here to show the change.
                        Intent i = new Intent(getApplicationContext(), BebegimeNotlar.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id is the menu item's id and hides the note id field within this method.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent i = new Intent(getApplicationContext(), BebegimeNotlar.class);
            startActivity(i);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), BebegimeNotlar.class);
        startActivity(i);
        finish();
    }

    public void bilgileriAl(){
        SharedPreferences prefs;
        prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // Only the ads flag is needed here, and it must be read before onCreate checks it.
        no_ads_mode = prefs.getBoolean("no_ads_mode",false);
    }

    private void load_banner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Screen width in pixels divided by density gives the width in dp that the adaptive banner
        // size needs.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
