/*
 * Shows a menu screen of ten icon-and-title rows, with an adaptive ad banner unless the no-ads
 * flag is set. onCreate first loads the saved menu position, the saved adet date and the no-ads
 * flag from the "MyData" preferences. It then formats that date into the title of the eighth row
 * before building the adapter. The close button reopens the screen whose number is stored under
 * "menu_sira" and finishes this one.
 */
package com.ixvolix.gebelik;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class MenuListe extends AppCompatActivity {
    ListView lst_liste;
    Button btn_menu_kapat;

    /**
     * Icons for the rows. The title array built in onCreate also has ten entries in the same
     * order, and both go to the adapter together, so an entry added or removed here needs its
     * partner there.
     */
    int[] ikonlar = {R.drawable.home,R.drawable.week_to_week,R.drawable.messages,R.drawable.notes,R.drawable.kilo,R.drawable.list,R.drawable.kick2,R.drawable.edit_info,R.drawable.other_apps,R.drawable.no_ads_icon};
    /**
     * menu_sira picks the screen the close button returns to. The adet_ fields hold the stored
     * date, with the month counted from zero.
     */
    int adet_day,adet_month,adet_year,menu_sira;
    String tarih,adet;

    boolean no_ads_mode;

    AdView adView;
    LinearLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_liste);

        // Must run before the ad check and the date formatting below, since both read fields it
        // fills.
        bilgileriAl();

        if (!no_ads_mode){
            banner = findViewById(R.id.banner);
            load_banner();
        }

        // Pads day and shown month to two digits; the shown month is the stored one plus 1.
        // Example: day 5 and stored month 2 give "05-03-" plus the year; day 12 and stored month
        // 10 give "12-11-".
        if (adet_day <= 9 && (adet_month+1) <= 9)
            tarih = "0"+adet_day+"-0"+(adet_month+1)+"-"+adet_year;
        else if (adet_day <= 9)
            tarih = "0"+adet_day+"-"+(adet_month+1)+"-"+adet_year;
        else if ((adet_month+1) <= 9)
            tarih = adet_day+"-0"+(adet_month+1)+"-"+adet_year;
        else
            tarih = adet_day+"-"+(adet_month+1)+"-"+adet_year;

        adet = "Son Adet Tarihimi Değiştir ("+tarih+")";


        String[] liste = {"Gebelik Haftam","Hafta Hafta Gebelik","Bebeğimden Mesajlar","Bebeğime Notlar","Kilo Takibim","İhtiyaç Listem","Tekme Sayar",
                adet,"Diğer Uygulamalarımız","Reklamları Kaldır"};
        lst_liste = findViewById(R.id.lst_liste);
        btn_menu_kapat = findViewById(R.id.btn_menu_kapat);

        MenuAdapter menuAdapter = new MenuAdapter(this,liste,ikonlar);
        lst_liste.setAdapter(menuAdapter);


        // Values 0 to 8 each start a screen and finish this one, so the menu leaves no entry on
        // the back stack. Any other value makes the click do nothing.
        btn_menu_kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu_sira == 0){
                    Intent i = new Intent(getApplicationContext(), GebelikHaftam.class);
                    startActivity(i);
                    finish();
                }else if (menu_sira == 1){
                    Intent i = new Intent(getApplicationContext(), HaftaHaftaGebelik.class);
                    startActivity(i);
                    finish();
                }else if (menu_sira == 2){
                    Intent i = new Intent(getApplicationContext(), BebegimdenMesajlar.class);
                    startActivity(i);
                    finish();
                }else if (menu_sira == 3){
                    Intent i = new Intent(getApplicationContext(), BebegimeNotlar.class);
                    startActivity(i);
                    finish();
                }else if (menu_sira == 4){
                    Intent i = new Intent(getApplicationContext(), KiloTakibi.class);
                    startActivity(i);
                    finish();
                }else if (menu_sira == 5){
                    Intent i = new Intent(getApplicationContext(), IhtiyacListesi.class);
                    startActivity(i);
                    finish();
                }else if (menu_sira == 6){
                    Intent i = new Intent(getApplicationContext(), TekmeSayar.class);
                    startActivity(i);
                    finish();
                }else if (menu_sira == 7){
                    Intent i = new Intent(getApplicationContext(), TekmeSayar.class);
                    startActivity(i);
                    finish();
                }else if (menu_sira == 8){
                    Intent i = new Intent(getApplicationContext(), GebelikHaftam.class);
                    startActivity(i);
                    finish();
                }
            }
        });
    }

    public void bilgileriAl(){
        SharedPreferences prefs;
        prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        // Month, day and year fall back to the fields' current values, which are 0 on a fresh
        // activity when nothing was saved.
        menu_sira = prefs.getInt("menu_sira", 0);
        adet_year = prefs.getInt("adet_year", adet_year);
        adet_month = prefs.getInt("adet_month", adet_month);
        adet_day = prefs.getInt("adet_day", adet_day);
        no_ads_mode = prefs.getBoolean("no_ads_mode",false);
    }

    /**
     * Expects banner to be looked up first, as onCreate does before calling this, because the new
     * view is added to it.
     */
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
        // Converts the screen width to density-independent units, which the adaptive size call
        // takes. For example, 1080 px at density 2.625 gives 411 after truncation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
