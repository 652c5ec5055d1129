/*
 * Shows the saved notes as a list with the newest first, in an activity that may also show a
 * banner ad. onCreate first reads the no-ads flag from the "MyData" preferences and loads the ad
 * only when that flag is false. get_not then pulls every row of the notes table through
 * DatabaseHelper, sorts the rows in memory and passes parallel arrays to NotlarAdapter. Each way
 * off the screen starts another activity and finishes this one, so the list is rebuilt from the
 * database whenever the screen is created again.
 */
package com.ixvolix.gebelik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BebegimeNotlar extends AppCompatActivity {

    Button btn_not_ekle, btn_menu;
    ListView lst_notlar;
    DatabaseHelper myDb;
    /**
     * sira first holds the row count and then the number of rows filled; the t_ fields are scratch
     * slots used only while two entries are swapped during the sort.
     */
    int sira, t_id, t_d, t_m, t_y, t_hour, t_minute;
    /**
     * Parallel arrays: index k in id, d, m, y, hour, minute, tarih, saat and not describes the
     * same note, so every fill or swap must touch all of them together.
     */
    int[] id, d, m, y, hour, minute;
    String t_not;
    String[] tarih, saat, not;
    NotlarAdapter notlarAdapter;
    /**
     * Set by bilgileriAl; when true the banner is never created, so banner and adView stay null.
     */
    boolean no_ads_mode;
    /**
     * Value stored under "menu_sira" when the user leaves through the menu button.
     */
    int menu_sira = 3;

    // banner reklam
    LinearLayout banner;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bebegime_notlar);

        // Must run before the ad check below, because no_ads_mode keeps its default false until
        // this loads it.
        bilgileriAl();

        if (!no_ads_mode) {
            // banner reklam
            banner = findViewById(R.id.banner);
            load_banner();
        }

        myDb = new DatabaseHelper(this);

        btn_not_ekle = findViewById(R.id.btn_not_ekle);
        lst_notlar = findViewById(R.id.lst_notlar);
        btn_menu = findViewById(R.id.btn_menu);

        // Needs myDb and lst_notlar, which are assigned above.
        get_not();
        
        btn_not_ekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent yeni_not = new Intent(getApplicationContext(), YeniNot.class);
                startActivity(yeni_not);
                // Finishing here keeps this list off the back stack, so coming back creates a new
                // instance whose get_not includes the added note.
                finish();
            }
        });

        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before leaving so the preference is already in place when the next screen
                // starts.
                bilgileriYaz();
                Intent menu_liste = new Intent(getApplicationContext(), MenuListe.class);
                startActivity(menu_liste);
                finish();
            }
        });

    }
    
    /**
     * Builds the list in four steps: count the rows, copy them into arrays, sort them newest
     * first, then format date and time strings for the adapter. With an empty table every array
     * has length zero and the adapter receives empty arrays.
     */
    public void get_not() {
        sira = 0;

        // This first pass only counts rows so the arrays can be sized exactly; the cursor is then
        // closed, and a second query reads the values.
        Cursor res = myDb.get_not();
        while (res.moveToNext()) {
            sira = sira + 1;
        }
        res.close();

        id = new int[sira];
        d = new int[sira];
        m = new int[sira];
        y = new int[sira];
        hour = new int[sira];
        minute = new int[sira];
        tarih = new String[sira];
        saat = new String[sira];
        not = new String[sira];

        // ilk önce dizileri sıfırlayalım
        for (int i = 0; i < sira; i++) {
            id[i] = 0;
            d[i] = 0;
            m[i] = 0;
            y[i] = 0;
            hour[i] = 0;
            minute[i] = 0;
            // Strings start as empty text rather than null; tarih and saat are overwritten after
            // sorting.
            tarih[i] = "";
            saat[i] = "";
            not[i] = "";
        }

        // veritabanındaki verileri dizilere aktar
        sira = 0;
        // Column indexes 0 to 6 follow the CREATE TABLE order in DatabaseHelper (id, day, month,
        // year, hour, minute, text), so changing that table's column order breaks these reads.
        res = myDb.get_not();
        while (res.moveToNext()) {

            // Incremented before use, so sira-1 is the slot for the current row and sira ends
            // equal to the row count again.
            sira = sira + 1;
            id[sira-1] = res.getInt(0);
            d[sira-1] = res.getInt(1);
            m[sira-1] = res.getInt(2);
            y[sira-1] = res.getInt(3);
            hour[sira-1] = res.getInt(4);
            minute[sira-1] = res.getInt(5);
            not[sira-1] = res.getString(6);
        }
        res.close();

        // verileri sıralayalım
        for (int i = 0; i < sira; i++) {
            // Every pair (i, j) over the full range is compared, and the two are swapped when
            // entry i ranks above entry j; this exchange pattern leaves the arrays in descending
            // order. Example with years [1, 2]: at i=1, j=0, 2 is greater than 1, so they swap to
            // [2, 1]. The cost is n squared comparisons.
            for (int j = 0; j < sira; j++) {

                if (y[i] > y[j]) {
                    t_id = id[i];
                    t_d = d[i];
                    t_m = m[i];
                    t_y = y[i];
                    t_hour = hour[i];
                    t_minute = minute[i];
                    t_not = not[i];

                    id[i] = id[j];
                    d[i] = d[j];
                    m[i] = m[j];
                    y[i] = y[j];
                    hour[i] = hour[j];
                    minute[i] = minute[j];
                    not[i] = not[j];

                    id[j] = t_id;
                    d[j] = t_d;
                    m[j] = t_m;
                    y[j] = t_y;
                    hour[j] = t_hour;
                    minute[j] = t_minute;
                    not[j] = t_not;
                }
                else if (y[i] == y[j] && m[i] > m[j]) {
                    t_id = id[i];
                    t_d = d[i];
                    t_m = m[i];
                    t_y = y[i];
                    t_hour = hour[i];
                    t_minute = minute[i];
                    t_not = not[i];

                    id[i] = id[j];
                    d[i] = d[j];
                    m[i] = m[j];
                    y[i] = y[j];
                    hour[i] = hour[j];
                    minute[i] = minute[j];
                    not[i] = not[j];

                    id[j] = t_id;
                    d[j] = t_d;
                    m[j] = t_m;
                    y[j] = t_y;
                    hour[j] = t_hour;
                    minute[j] = t_minute;
                    not[j] = t_not;
                }
                else if (y[i] == y[j] && m[i] == m[j] && d[i] > d[j]) {
                    t_id = id[i];
                    t_d = d[i];
                    t_m = m[i];
                    t_y = y[i];
                    t_hour = hour[i];
                    t_minute = minute[i];
                    t_not = not[i];

                    id[i] = id[j];
                    d[i] = d[j];
                    m[i] = m[j];
                    y[i] = y[j];
                    hour[i] = hour[j];
                    minute[i] = minute[j];
                    not[i] = not[j];

                    id[j] = t_id;
                    d[j] = t_d;
                    m[j] = t_m;
                    y[j] = t_y;
                    hour[j] = t_hour;
                    minute[j] = t_minute;
                    not[j] = t_not;
                }
                else if (y[i] == y[j] && m[i] == m[j] && d[i] == d[j] && hour[i] > hour[j]) {
                    t_id = id[i];
                    t_d = d[i];
                    t_m = m[i];
                    t_y = y[i];
                    t_hour = hour[i];
                    t_minute = minute[i];
                    t_not = not[i];

                    id[i] = id[j];
                    d[i] = d[j];
                    m[i] = m[j];
                    y[i] = y[j];
                    hour[i] = hour[j];
                    minute[i] = minute[j];
                    not[i] = not[j];

                    id[j] = t_id;
                    d[j] = t_d;
                    m[j] = t_m;
                    y[j] = t_y;
                    hour[j] = t_hour;
                    minute[j] = t_minute;
                    not[j] = t_not;
                }
                else if (y[i] == y[j] && m[i] == m[j] && d[i] == d[j] && hour[i] == hour[j] && minute[i] > minute[j]) {
                    t_id = id[i];
                    t_d = d[i];
                    t_m = m[i];
                    t_y = y[i];
                    t_hour = hour[i];
                    t_minute = minute[i];
                    t_not = not[i];

                    id[i] = id[j];
                    d[i] = d[j];
                    m[i] = m[j];
                    y[i] = y[j];
                    hour[i] = hour[j];
                    minute[i] = minute[j];
                    not[i] = not[j];

                    id[j] = t_id;
                    d[j] = t_d;
                    m[j] = t_m;
                    y[j] = t_y;
                    hour[j] = t_hour;
                    minute[j] = t_minute;
                    not[j] = t_not;
                }
                else if (y[i] == y[j] && m[i] == m[j] && d[i] == d[j] && hour[i] == hour[j] && minute[i] == minute[j] && id[i] > id[j]) {
                    t_id = id[i];
                    t_d = d[i];
                    t_m = m[i];
                    t_y = y[i];
                    t_hour = hour[i];
                    t_minute = minute[i];
                    t_not = not[i];

                    id[i] = id[j];
                    d[i] = d[j];
                    m[i] = m[j];
                    y[i] = y[j];
                    hour[i] = hour[j];
                    minute[i] = minute[j];
                    not[i] = not[j];

                    id[j] = t_id;
                    d[j] = t_d;
                    m[j] = t_m;
                    y[j] = t_y;
                    hour[j] = t_hour;
                    minute[j] = t_minute;
                    not[j] = t_not;
                }

            }
        }

        // tarih ve saat değişkenlerini oluştur
        for (int i = 0; i < sira; i++) {

            // Day and month are padded to two digits and the year is used as stored: a day of 5
            // becomes "05", a month of 11 stays "11", and the parts are joined with dashes before
            // the year.
            if (d[i] <= 9 && m[i] <= 9) {
                tarih[i] = "0" + d[i]  + "-" + "0" + m[i]  + "-" + y[i];
            }
            else if (d[i] <= 9) {
                tarih[i] = "0" + d[i]  + "-" + m[i]  + "-" + y[i];
            }
            else if (m[i] <= 9) {
                tarih[i] = d[i] + "-" + "0" + m[i]  + "-" + y[i];
            }
            else {
                tarih[i] = d[i] + "-" + m[i]  + "-" + y[i];
            }

            // Same padding for the time: hour 7 and minute 5 give "07:05", and hour 14 and minute
            // 30 give "14:30".
            if (hour[i] <= 9 && minute[i] <= 9) {
                saat[i] = "0" + hour[i] + ":" + "0" + minute[i];
            }
            else if (hour[i] <= 9) {
                saat[i] = "0" + hour[i] + ":" + minute[i];
            }
            else if (minute[i] <= 9) {
                saat[i] = hour[i] + ":" + "0" + minute[i];
            }
            else {
                saat[i] = hour[i] + ":" + minute[i];
            }

        }

        // The adapter receives the sorted id array with the display strings, so list position k
        // maps to database id id[k].
        notlarAdapter = new NotlarAdapter(this, id, tarih, saat, not);
        lst_notlar.setAdapter(notlarAdapter);

    }

    /**
     * Writes to the same "MyData" file that bilgileriAl reads, in private mode.
     */
    public void bilgileriYaz() {
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("menu_sira", menu_sira);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
    
    @Override
    public void onBackPressed() {
        // Back always opens GebelikHaftam and finishes this activity, instead of returning to
        // whichever screen opened it.
        Intent gebelik_haftam = new Intent(getApplicationContext(), GebelikHaftam.class);
        startActivity(gebelik_haftam);
        finish();
    }

    // banner reklam
    private void load_banner() {
        // The view is created in code and added to the banner container, so banner must already be
        // assigned; onCreate assigns it just before calling here.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The ad size has to be set before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units and truncates: 1080 px at density 2.75
        // gives 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void bilgileriAl() {
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // A missing key reads as false, so ads show until the flag is stored as true.
        no_ads_mode = prefs.getBoolean("no_ads_mode", false);
    }

}
