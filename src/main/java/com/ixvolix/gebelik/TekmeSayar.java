/*
 * Times a counting session, tallies taps during it, stores each finished session through
 * DatabaseHelper, and lists every stored session with its rate per minute. onCreate reads the ad
 * setting, binds the views, records the date and time once, picks a random header image and then
 * builds the list in get_tekme. The timing button's label alone holds whether a session is
 * running. Stopping converts the chronometer's elapsed time to minutes and seconds, inserts a row
 * stamped with the recorded date and time, and relaunches this activity so the list reloads and
 * the tally restarts at zero.
 */
package com.ixvolix.gebelik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;
import java.util.Random;

public class TekmeSayar extends AppCompatActivity {

    AdView adView;
    LinearLayout banner;

    Button btn_sure, btn_tekme, btn_menu;
    Chronometer chr;
    TextView tv_tekme;
    ListView lst_tekme_sonuc;
    ImageView imageView;

    DatabaseHelper myDb;
    /**
     * Result of the last insert; only a true value triggers the relaunch and the interstitial.
     */
    boolean tekmeIsInserted;

    /**
     * sure is elapsed milliseconds and the next three are derived from it, e.g. 135400 ms gives
     * saniye 135, dakika 2, tam_saniye 15.
     */
    long sure;
    long saniye;
    long dakika;
    long tam_saniye;
    /**
     * Starts at zero for each instance, so the relaunch after saving resets the tally.
     */
    int tekme = 0;
    long[] dak, san, ort;
    int current_year, current_month, current_day, current_hour, current_minute;
    /**
     * Row count in get_tekme, reused there as the write index while filling the arrays.
     */
    int sira = 0;
    /**
     * Stored under "menu_sira" in preferences before opening MenuListe.
     */
    int menu_sira = 6;

    int[] d, m, y, hour, minute,tek;
    String tarih[], saat[], sayim_sure[];

    TekmeAdapter tekmeAdapter;

    boolean no_ads_mode;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tekme_sayar);

        bilgileriAl();

        if (!no_ads_mode) {
            banner= findViewById(R.id.banner);
            load_banner();
            loadAd();
        }

        chr = findViewById(R.id.chr);
        tv_tekme = findViewById(R.id.tv_tekme);
        btn_sure = findViewById(R.id.btn_sure);
        btn_tekme = findViewById(R.id.btn_tekme);
        btn_menu = findViewById(R.id.btn_menu);
        lst_tekme_sonuc = findViewById(R.id.lst_tekme_sonuc);
        imageView = findViewById(R.id.iv_top);

        myDb = new DatabaseHelper(this);

        // Read once at creation, so every insert from this instance carries this moment and not
        // the stop time. Month is shifted by one because Calendar months start at zero.
        Calendar c = Calendar.getInstance();
        current_year = c.get(Calendar.YEAR);
        current_month = c.get(Calendar.MONTH) + 1;
        current_day = c.get(Calendar.DAY_OF_MONTH);
        current_hour = c.get(Calendar.HOUR_OF_DAY);
        current_minute = c.get(Calendar.MINUTE);

        Random rand = new Random();
        // nextInt(7) gives 0–6, so no is 1–7 and exactly one branch below matches.
        int no = rand.nextInt(7) + 1;

        if (no == 1) {
            imageView.setImageResource(R.drawable.bebek1);
        } else if (no == 2) {
            imageView.setImageResource(R.drawable.bebek2);
        } else if (no == 3) {
            imageView.setImageResource(R.drawable.bebek3);
        } else if (no == 4) {
            imageView.setImageResource(R.drawable.bebek4);
        } else if (no == 5) {
            imageView.setImageResource(R.drawable.bebek5);
        } else if (no == 6) {
            imageView.setImageResource(R.drawable.bebek6);
        } else if (no == 7) {
            imageView.setImageResource(R.drawable.bebek7);
        }

        // Needs myDb and lst_tekme_sonuc, so it has to run after both are assigned.
        get_tekme();

        tv_tekme.setText(String.valueOf(tekme));

        btn_sure.setOnClickListener(v -> {
            // The running state is read from the label text, so these literals must match the
            // labels this listener sets exactly.
            if (btn_sure.getText().equals("Süreyi Başlat")) {
                btn_sure.setText("Sayımı Bitir");
                chr.setBase(SystemClock.elapsedRealtime());
                chr.start();
                // Taps are accepted only while the chronometer runs.
                btn_tekme.setEnabled(true);
            } else {
                btn_sure.setText("Süreyi Başlat");
                chr.stop();

                sure = SystemClock.elapsedRealtime() - chr.getBase(); // milisaniye cinsinden
                saniye = sure / 1000;
                dakika = saniye / 60;
                // Seconds left after whole minutes, e.g. 135 − 2·60 = 15.
                tam_saniye = saniye - (dakika * 60);
                btn_tekme.setEnabled(false);

                // Minutes and leftover seconds are stored separately, together with the tally.
                tekmeIsInserted = myDb.insert_tekme(current_day, current_month, current_year,
                        current_hour, current_minute, dakika, tam_saniye, tekme);

                if (tekmeIsInserted) {
                    // Relaunching and finishing rebuilds the list from the database and starts a
                    // fresh tally.
                    startActivity(new Intent(getApplicationContext(), TekmeSayar.class));
                    finish();

                    // Stays null when no_ads_mode skipped loadAd, when loading failed, or after an
                    // earlier show ended.
                    if (interstitialAd != null) {
                        interstitialAd.show(TekmeSayar.this);
                    }
                }
            }
        });

        btn_tekme.setOnClickListener(v -> {
            tekme++;
            tv_tekme.setText(String.valueOf(tekme));
        });

        btn_menu.setOnClickListener(v -> {
            // Preferences are written before leaving so MenuListe can read menu_sira.
            bilgileriYaz();

            startActivity(new Intent(getApplicationContext(), MenuListe.class));
            finish();
        });
    }

    /**
     * apply() writes asynchronously, so navigating away right after does not wait for it.
     */
    public void bilgileriYaz() {
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();

        editor.putInt("menu_sira", menu_sira);

        editor.apply();
    }

    public void bilgileriAl() {
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);

        // Defaults to false, so ads load unless the key was saved as true.
        no_ads_mode = prefs.getBoolean("no_ads_mode", false);
    }

    /**
     * Makes two passes over the query: the first counts rows to size the parallel arrays, and the
     * second fills them.
     */
    public void get_tekme() {
        sira = 0;
        Cursor cevap = myDb.get_tekme();
        while (cevap.moveToNext()) {
            sira++;
        }
        cevap.close();

        d = new int[sira];
        m = new int[sira];
        y = new int[sira];
        hour = new int[sira];
        minute = new int[sira];
        dak = new long[sira];
        san = new long[sira];
        tek = new int[sira];
        tarih = new String[sira];
        saat = new String[sira];
        sayim_sure = new String[sira];
        ort = new long[sira];

        for (int i = 0; i < sira; i++) {
            d[i] = 0;
            m[i] = 0;
            y[i] = 0;
            hour[i] = 0;
            minute[i] = 0;
            dak[i] = 0;
            san[i] = 0;
            tek[i] = 0;
            tarih[i] = "";
            saat[i] = "";
            sayim_sure[i] = "";
        }

        // Reset so it indexes the arrays; after the loop it again equals the row count.
        sira = 0;
        Cursor cevap1 = myDb.get_tekme();
        while (cevap1.moveToNext()) {

            sira++;
            // Columns are read by position 1–8 as day, month, year, hour, minute, minutes, seconds
            // and count; column 0 is skipped.
            d[sira - 1] = cevap1.getInt(1);
            m[sira - 1] = cevap1.getInt(2);
            y[sira - 1] = cevap1.getInt(3);
            hour[sira - 1] = cevap1.getInt(4);
            minute[sira - 1] = cevap1.getInt(5);
            dak[sira - 1] = cevap1.getLong(6);
            san[sira - 1] = cevap1.getLong(7);
            tek[sira - 1] = cevap1.getInt(8);
        }
        cevap1.close();

        for (int i = 0; i < sira; i++) {
            // Zero-pads single-digit day and month, e.g. day 5 and month 11 give "05-11-" followed
            // by the year.
            if (d[i] <= 9 && m[i] <= 9) {
                tarih[i] = "0" + d[i] + "-" + "0" + m[i] + "-" + y[i];
            } else if (d[i] <= 9) {
                tarih[i] = "0" + d[i] + "-" + m[i] + "-" + y[i];
            } else if (m[i] <= 9) {
                tarih[i] = d[i] + "-" + "0" + m[i] + "-" + y[i];
            } else {
                tarih[i] = d[i] + "-" + m[i] + "-" + y[i];
            }

            // Same padding for the time, e.g. hour 7 and minute 5 give "07:05".
            if (hour[i] <= 9 && minute[i] <= 9) {
                saat[i] = "0" + hour[i] + ":0" + minute[i];
            } else if (hour[i] <= 9) {
                saat[i] = "0" + hour[i] + ":" + minute[i];
            } else if (minute[i] <= 9) {
                saat[i] = hour[i] + ":0" + minute[i];
            } else {
                saat[i] = hour[i] + ":" + minute[i];
            }

            sayim_sure[i] = dak[i] + " dk " + san[i] + " sn";

            // Zero duration would divide by zero, so the rate is set to 0 instead.
            if (dak[i] == 0 && san[i] == 0) {
                ort[i] = 0;
            } else {
                // Kicks per minute as count·60 over total seconds in long integer division, e.g.
                // 12 kicks in 2 min 30 s give 720/150 = 4.
                ort[i] = tek[i] * 60 / (dak[i] * 60 + san[i]);
            }
        }

        // The adapter receives parallel arrays where index i describes one stored session.
        tekmeAdapter = new TekmeAdapter(TekmeSayar.this, tarih, saat, sayim_sure, tek, ort);
        lst_tekme_sonuc.setAdapter(tekmeAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back always opens GebelikHaftam and closes this screen.
        startActivity(new Intent(getApplicationContext(), GebelikHaftam.class));

        finish();
    }

    private void load_banner() {
        adView = new AdView(this);
        // The unit id comes from a string resource.
        adView.setAdUnitId(getString(R.string.reklam_kimligi));

        // Added to the banner container before the size is set and the request is sent.
        banner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Width in dp is pixels divided by density, e.g. 1080 px at density 2.625 gives 411. The
     * adaptive banner is sized for that width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixel = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixel / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd iAd) {
                // Kept in the field so the save handler can show it.
                interstitialAd = iAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared after dismissal so the same ad is not shown a second time.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the field null, so saving then shows no interstitial.
                interstitialAd = null;
            }
        });
    }
}
