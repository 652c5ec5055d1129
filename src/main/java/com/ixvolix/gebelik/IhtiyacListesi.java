/*
 * Runs the needs checklist screen: it first reads the ad-free flag from the "MyData" preferences
 * to decide whether to build a banner, then loads every stored item into the list and lets the
 * user add more. get_ihtiyac is the single reload path; the add button and the adapter's delete
 * both call it to requery the table and install a new adapter over fresh arrays. The menu button
 * stores menu_sira in the same preferences before opening MenuListe, while back goes to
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

/**
 * Needs list: items in ihtiyaclar_tablosu, each with its durum, "1" once got and "0" before.
 */
public class IhtiyacListesi extends AppCompatActivity {

    AdView adView;
    LinearLayout banner;

    EditText et_ihtiyac;
    Button btn_ekle, btn_menu;
    ListView lst_ihtiyac;

    /**
     * Shared with IhtiyacAdapter, which reaches it through its context field to update and delete
     * items.
     */
    DatabaseHelper myDb;
    int sira;
    int[] id;
    String[] ihtiyac, durum;
    /**
     * 5 is this screen's position in MenuAdapter.ekranlar.
     */
    int menu_sira = 5;

    boolean no_ads_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ihtiyac_listesi);

        // Must run before the ad check below, because it sets no_ads_mode; without it the field
        // stays false and the banner always loads.
        bilgileriAl();

        if (!no_ads_mode) {
            // In ad-free mode banner and adView are never assigned and stay null.
            banner = findViewById(R.id.banner);
            load_banner();
        }

        et_ihtiyac = findViewById(R.id.et_ihtiyac);
        btn_ekle = findViewById(R.id.btn_ekle);
        btn_menu = findViewById(R.id.btn_menu);
        lst_ihtiyac = findViewById(R.id.lst_ihtiyac);

        // Created before get_ihtiyac, which queries it, and before any row can call it.
        myDb = new DatabaseHelper(this);

        get_ihtiyac();

        btn_ekle.setOnClickListener(v -> {
            // length counts characters, so even a single space passes and is stored as typed.
            if (et_ihtiyac.length() == 0) {
                Toast.makeText(IhtiyacListesi.this, "Bir şeyler yazmayı unuttunuz!", Toast.LENGTH_SHORT).show();
            } else {
                // New items start as "0", not yet got.
                myDb.insert_ihtiyac(et_ihtiyac.getText().toString(), "0");
                et_ihtiyac.setText("");
                get_ihtiyac();
            }
        });

        btn_menu.setOnClickListener(v -> {
            bilgileriYaz();
            startActivity(new Intent(getApplicationContext(), MenuListe.class));
            finish();
        });
    }

    /**
     * Reads every item in table order (id, text, durum) into parallel arrays and binds them to the
     * list.
     */
    public void get_ihtiyac() {
        Cursor res = myDb.get_ihtiyac();
        // sira sizes all three arrays; an empty table gives length-0 arrays and an empty list.
        sira = res.getCount();
        id = new int[sira];
        ihtiyac = new String[sira];
        durum = new String[sira];
        // Columns are read by index 0, 1 and 2, so the helper's query must return id, text and
        // durum in that order.
        for (int i = 0; res.moveToNext(); i++) {
            id[i] = res.getInt(0);
            ihtiyac[i] = res.getString(1);
            durum[i] = res.getString(2);
        }
        res.close();

        // A new adapter replaces the old one, whose arrays are dropped.
        lst_ihtiyac.setAdapter(new IhtiyacAdapter(this, id, ihtiyac, durum));
    }

    public void bilgileriYaz() {
        // The same "MyData" file MainActivity reads giris from and bilgileriAl reads no_ads_mode
        // from.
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
        // Back always goes to GebelikHaftam rather than to the previous screen, and finish removes
        // this one from the stack.
        startActivity(new Intent(getApplicationContext(), GebelikHaftam.class));
        finish();
    }

    private void load_banner() {
        // The view is built in code and added to the banner layout before its size is set and the
        // ad is requested.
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
        // Screen width in dp, truncated: 1080 px at density 2.75 gives 392.7, so 392.
        int adWidth = (int) (widthPixels / density);
        // Returns an anchored adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
