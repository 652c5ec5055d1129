/*
 * Runs the weight log screen: it reads the ad-free flag from the "MyData" preferences before
 * deciding whether to build a banner, loads every saved entry into the list, and on save stores
 * the typed weight under today's date. get_kilo is the single reload path, called after a save
 * here and after an edit or delete in KiloAdapter, and it replaces both the arrays and the
 * adapter. The menu button stores menu_sira before opening MenuListe, while back goes to
 * GebelikHaftam, and both finish this screen.
 */
package com.ixvolix.gebelik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

/**
 * Weight log: saves today's weight in kg to kilolar_tablosu and lists every entry, each with edit
 * and delete.
 */
public class KiloTakibi extends AppCompatActivity {

    AdView adView;
    LinearLayout banner;

    EditText et_kilo;
    Button btn_kaydet, btn_menu;
    ListView lst_kilo;

    /**
     * Shared with KiloAdapter, which reaches it through its context field.
     */
    DatabaseHelper myDb;
    int sira;
    /**
     * Filled by get_kilo and handed to the adapter by reference; each reload allocates new arrays.
     */
    int[] id, d, m, y, kilo;
    /**
     * 4 is this screen's position in MenuAdapter.ekranlar.
     */
    int menu_sira = 4;

    boolean no_ads_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kilo_takibi);

        // Must run before the ad check, since it sets no_ads_mode.
        bilgileriAl();

        if (!no_ads_mode) {
            // In ad-free mode banner and adView stay null.
            banner = findViewById(R.id.banner);
            load_banner();
        }

        et_kilo = findViewById(R.id.et_kilo);
        btn_kaydet = findViewById(R.id.btn_kaydet);
        btn_menu = findViewById(R.id.btn_menu);
        lst_kilo = findViewById(R.id.lst_kilo);

        // Created before get_kilo queries it.
        myDb = new DatabaseHelper(this);

        get_kilo();

        btn_kaydet.setOnClickListener(v -> {
            // Only an empty field is refused here; the text is then parsed as an int, so it must
            // hold digits only.
            if (et_kilo.length() == 0) {
                Toast.makeText(KiloTakibi.this, "Kilonuzu girmeyi unuttunuz!", Toast.LENGTH_SHORT).show();
            } else {
                // Stored with today's date, the month 1-based as in YeniNot.
                Calendar c = Calendar.getInstance();
                myDb.insert_kilo(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR),
                        Integer.parseInt(et_kilo.getText().toString()));
                // The field is cleared before the reload, so the next entry starts empty.
                et_kilo.setText("");
                get_kilo();
            }
        });

        btn_menu.setOnClickListener(v -> {
            bilgileriYaz();
            startActivity(new Intent(getApplicationContext(), MenuListe.class));
            finish();
        });
    }

    /**
     * Reads every entry in table order (id, day, month, year, weight) into parallel arrays and
     * binds them to the list.
     */
    public void get_kilo() {
        Cursor res = myDb.get_kilo();
        // sira sizes all five arrays; an empty table gives an empty list.
        sira = res.getCount();
        id = new int[sira];
        d = new int[sira];
        m = new int[sira];
        y = new int[sira];
        kilo = new int[sira];
        // Columns are read by index 0 to 4, so the helper's query must return id, day, month, year
        // and weight in that order.
        for (int i = 0; res.moveToNext(); i++) {
            id[i] = res.getInt(0);
            d[i] = res.getInt(1);
            m[i] = res.getInt(2);
            y[i] = res.getInt(3);
            kilo[i] = res.getInt(4);
        }
        res.close();

        // A new adapter replaces the old one each time.
        lst_kilo.setAdapter(new KiloAdapter(this, id, d, m, y, kilo));
    }

    public void bilgileriYaz() {
        // Written to the same "MyData" file that holds no_ads_mode and giris.
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
        editor.putInt("menu_sira", menu_sira);
        editor.apply();
    }

    public void bilgileriAl() {
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // A missing key defaults to false, so ads show.
        no_ads_mode = prefs.getBoolean("no_ads_mode", false);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to GebelikHaftam, and finish removes this screen.
        startActivity(new Intent(getApplicationContext(), GebelikHaftam.class));
        finish();
    }

    private void load_banner() {
        // Built in code and added to the banner layout before its size is set and the ad is
        // requested.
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
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp, truncated; for example, 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
