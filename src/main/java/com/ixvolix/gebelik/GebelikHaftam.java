/*
 * Shows the current pregnancy week, the due date, the days left, a picture and text for the week,
 * and a label picked from the due date. All of these come from a last-period date that bilgileriAl
 * reads from the "MyData" preferences. onCreate does the whole calculation once: it counts the
 * days since that date, splits them into whole weeks and leftover days, and adds 280 minus the
 * elapsed days to today to get the due date. bilgileriYaz writes the week number back to the same
 * preferences. Unless no_ads_mode is set, a banner and an interstitial are loaded, and the two
 * navigation buttons either show the interstitial and navigate once it is dismissed, or navigate
 * at once.
 */
package com.ixvolix.gebelik;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;

public class GebelikHaftam extends AppCompatActivity {

    /**
     * Calendars for today, the computed due date and the last-period date; calendar_adet is also
     * reused as scratch when the years differ.
     */
    Calendar calendar_current, calendar_dogum, calendar_adet;
    int days_current, current_day, current_month, current_year;
    int adet_day, adet_month, adet_year, dogum_gun, dogum_ay, dogum_yil;
    /**
     * days is the count from the last period to today; hafta and gun split it into whole weeks and
     * remaining days, and kalan_gun is what is left of 280.
     */
    int days, days_adet, temp_adet, temp_all, temp_days, hafta, gun, kalan_gun;
    /**
     * ad_direction remembers which button opened the interstitial, so the dismiss callback knows
     * which screen to start.
     */
    String dogum_tarihi, burc, ad_direction;
    TextView tv_hafta, tv_dt, tv_kg, tv_bebek_gelisim, tv_burc;
    Button btn_mesajlar, btn_menu, btn_notlar;
    ImageView iv_bebek;
    LinearLayout banner;
    AdView adView;
    /**
     * Starts at 0 and is only written to preferences, by bilgileriYaz.
     */
    int menu_sira = 0;
    /**
     * Read from preferences; when true, neither ad is requested and banner stays unset.
     */
    boolean no_ads_mode;

    /**
     * Holds a loaded interstitial, or null when none is ready; the buttons check it to choose
     * between showing the ad and navigating directly.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gebelik_haftam);

        // Must run before the date math below, because the adet fields start at 0 and are filled
        // only from preferences here.
        bilgileriAl();

        if (!no_ads_mode) {
            banner = findViewById(R.id.banner);
            load_banner();
            loadAd();
        }

        bilgileriAl();

        // From API 33 on, posting notifications needs a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!shouldShowRequestPermissionRationale("112")) {
                getNotificationPermission();
            }
        }

        tv_hafta = findViewById(R.id.tv_hafta);
        tv_dt = findViewById(R.id.tv_dt);
        tv_kg = findViewById(R.id.tv_kg);
        iv_bebek = findViewById(R.id.iv_bebek);
        tv_bebek_gelisim = findViewById(R.id.tv_bebek_gelisim);
        tv_burc = findViewById(R.id.tv_burc);
        btn_mesajlar = findViewById(R.id.btn_mesajlar);
        btn_menu = findViewById(R.id.btn_menu);
        btn_notlar = findViewById(R.id.btn_notlar);

        calendar_current = Calendar.getInstance();
        current_year = calendar_current.get(Calendar.YEAR);
        current_month = calendar_current.get(Calendar.MONTH);
        current_day = calendar_current.get(Calendar.DAY_OF_MONTH);
        // Day of year (1 to 365 or 366) is what the elapsed-day count below is built from.
        days_current = calendar_current.get(Calendar.DAY_OF_YEAR);

        calendar_adet = Calendar.getInstance();
        // Only year, month and day are replaced; the time of day stays that of getInstance.
        calendar_adet.set(adet_year, adet_month, adet_day);

        // The same-year case subtracts days of year directly: a period on day 100 and today on day
        // 130 give 30 days.
        if (current_year == adet_year) {
            days_adet = calendar_adet.get(Calendar.DAY_OF_YEAR);
            days = days_current - days_adet;
        } else {
            // The different-year case counts the days after the period date up to 31 December of
            // its year, then adds today's day of year. A period on day 350 of a 365-day year and
            // today on day 10 give 15 + 10 = 25 days.
            temp_adet = calendar_adet.get(Calendar.DAY_OF_YEAR);
            calendar_adet.set(adet_year, Calendar.DECEMBER, 31);
            temp_all = calendar_adet.get(Calendar.DAY_OF_YEAR);
            temp_days = temp_all - temp_adet;
            days = temp_days + days_current;
        }

        // Integer division keeps whole weeks, so 25 days gives hafta 3.
        hafta = days / 7;

        // Saves hafta as soon as it is known, so the stored week matches what this screen
        // displays.
        bilgileriYaz();

        // The remainder after whole weeks is 0 to 6; 25 days gives gun 4.
        gun = days - (hafta*7);

        // A full-term pregnancy is counted as 280 days from the last period
        kalan_gun = 280 - days;

        calendar_dogum = Calendar.getInstance();

        // The due date starts from today's date and rolls forward by kalan_gun days, with Calendar
        // carrying over month and year ends. With 25 days elapsed, that is today plus 255 days.
        calendar_dogum.set(current_year, current_month, current_day);
        calendar_dogum.add(Calendar.DAY_OF_MONTH,kalan_gun);

        // A week count with no leftover days is shown without the day part, e.g. "3 Hafta" versus
        // "3 Hafta 4 Gün".
        if (gun == 0) {
            tv_hafta.setText(hafta + " Hafta");
        } else {
            tv_hafta.setText(hafta + " Hafta " + gun + " Gün");
        }

        dogum_gun = calendar_dogum.get(Calendar.DAY_OF_MONTH);
        // MONTH is zero-based, which is why the formatting below adds 1 and the label chain tests
        // 0 to 11.
        dogum_ay = calendar_dogum.get(Calendar.MONTH);
        dogum_yil = calendar_dogum.get(Calendar.YEAR);

        // Zero-pads day and month to two digits, so day 5 of month index 2 becomes "05 - 03 - "
        // followed by the year.
        if (dogum_gun <= 9 && dogum_ay+1 <= 9) {
            dogum_tarihi = "0" + dogum_gun + " - 0" + (dogum_ay + 1) + " - " + dogum_yil;
        } else if (dogum_gun <= 9) {
            dogum_tarihi = "0" + dogum_gun + " - " + (dogum_ay + 1) + " - " + dogum_yil;
        } else if (dogum_ay+1 <= 9) {
            dogum_tarihi = dogum_gun + " - 0" + (dogum_ay + 1) + " - " + dogum_yil;
        } else {
            dogum_tarihi = dogum_gun + " - " + (dogum_ay + 1) + " - " + dogum_yil;
        }

        tv_dt.setText(dogum_tarihi);

        // Shown as a bare number; once more than 280 days have passed it is negative.
        tv_kg.setText(String.valueOf(kalan_gun));

        // Weeks 0 to 3 share the first picture and text, and weeks 4 to 40 each have their own
        // pair. For any larger week no branch matches, so neither view is set here.
        if (hafta == 0 || hafta == 1 || hafta == 2 || hafta == 3) {
            iv_bebek.setBackgroundResource(R.drawable.hafta1);
            tv_bebek_gelisim.setText(R.string.hafta1);
        } else if (hafta == 4) {
            iv_bebek.setBackgroundResource(R.drawable.hafta4);
            tv_bebek_gelisim.setText(R.string.hafta4);
        } else if (hafta == 5) {
            iv_bebek.setBackgroundResource(R.drawable.hafta5);
            tv_bebek_gelisim.setText(R.string.hafta5);
        } else if (hafta == 6) {
            iv_bebek.setBackgroundResource(R.drawable.hafta6);
            tv_bebek_gelisim.setText(R.string.hafta6);
        } else if (hafta == 7) {
            iv_bebek.setBackgroundResource(R.drawable.hafta7);
            tv_bebek_gelisim.setText(R.string.hafta7);
        } else if (hafta == 8) {
            iv_bebek.setBackgroundResource(R.drawable.hafta8);
            tv_bebek_gelisim.setText(R.string.hafta8);
        } else if (hafta == 9) {
            iv_bebek.setBackgroundResource(R.drawable.hafta9);
            tv_bebek_gelisim.setText(R.string.hafta9);
        } else if (hafta == 10) {
            iv_bebek.setBackgroundResource(R.drawable.hafta10);
            tv_bebek_gelisim.setText(R.string.hafta10);
        } else if (hafta == 11) {
            iv_bebek.setBackgroundResource(R.drawable.hafta11);
            tv_bebek_gelisim.setText(R.string.hafta11);
        } else if (hafta == 12) {
            iv_bebek.setBackgroundResource(R.drawable.hafta12);
            tv_bebek_gelisim.setText(R.string.hafta12);
        } else if (hafta == 13) {
            iv_bebek.setBackgroundResource(R.drawable.hafta13);
            tv_bebek_gelisim.setText(R.string.hafta13);
        } else if (hafta == 14) {
            iv_bebek.setBackgroundResource(R.drawable.hafta14);
            tv_bebek_gelisim.setText(R.string.hafta14);
        } else if (hafta == 15) {
            iv_bebek.setBackgroundResource(R.drawable.hafta15);
            tv_bebek_gelisim.setText(R.string.hafta15);
        } else if (hafta == 16) {
            iv_bebek.setBackgroundResource(R.drawable.hafta16);
            tv_bebek_gelisim.setText(R.string.hafta16);
        } else if (hafta == 17) {
            iv_bebek.setBackgroundResource(R.drawable.hafta17);
            tv_bebek_gelisim.setText(R.string.hafta17);
        } else if (hafta == 18) {
            iv_bebek.setBackgroundResource(R.drawable.hafta18);
            tv_bebek_gelisim.setText(R.string.hafta18);
        } else if (hafta == 19) {
            iv_bebek.setBackgroundResource(R.drawable.hafta19);
            tv_bebek_gelisim.setText(R.string.hafta19);
        } else if (hafta == 20) {
            iv_bebek.setBackgroundResource(R.drawable.hafta20);
            tv_bebek_gelisim.setText(R.string.hafta20);
        } else if (hafta == 21) {
            iv_bebek.setBackgroundResource(R.drawable.hafta21);
            tv_bebek_gelisim.setText(R.string.hafta21);
        } else if (hafta == 22) {
            iv_bebek.setBackgroundResource(R.drawable.hafta22);
            tv_bebek_gelisim.setText(R.string.hafta22);
        } else if (hafta == 23) {
            iv_bebek.setBackgroundResource(R.drawable.hafta23);
            tv_bebek_gelisim.setText(R.string.hafta23);
        } else if (hafta == 24) {
            iv_bebek.setBackgroundResource(R.drawable.hafta24);
            tv_bebek_gelisim.setText(R.string.hafta24);
        } else if (hafta == 25) {
            iv_bebek.setBackgroundResource(R.drawable.hafta25);
            tv_bebek_gelisim.setText(R.string.hafta25);
        } else if (hafta == 26) {
            iv_bebek.setBackgroundResource(R.drawable.hafta26);
            tv_bebek_gelisim.setText(R.string.hafta26);
        } else if (hafta == 27) {
            iv_bebek.setBackgroundResource(R.drawable.hafta27);
            tv_bebek_gelisim.setText(R.string.hafta27);
        } else if (hafta == 28) {
            iv_bebek.setBackgroundResource(R.drawable.hafta28);
            tv_bebek_gelisim.setText(R.string.hafta28);
        } else if (hafta == 29) {
            iv_bebek.setBackgroundResource(R.drawable.hafta29);
            tv_bebek_gelisim.setText(R.string.hafta29);
        } else if (hafta == 30) {
            iv_bebek.setBackgroundResource(R.drawable.hafta30);
            tv_bebek_gelisim.setText(R.string.hafta30);
        } else if (hafta == 31) {
            iv_bebek.setBackgroundResource(R.drawable.hafta31);
            tv_bebek_gelisim.setText(R.string.hafta31);
        } else if (hafta == 32) {
            iv_bebek.setBackgroundResource(R.drawable.hafta32);
            tv_bebek_gelisim.setText(R.string.hafta32);
        } else if (hafta == 33) {
            iv_bebek.setBackgroundResource(R.drawable.hafta33);
            tv_bebek_gelisim.setText(R.string.hafta33);
        } else if (hafta == 34) {
            iv_bebek.setBackgroundResource(R.drawable.hafta34);
            tv_bebek_gelisim.setText(R.string.hafta34);
        } else if (hafta == 35) {
            iv_bebek.setBackgroundResource(R.drawable.hafta35);
            tv_bebek_gelisim.setText(R.string.hafta35);
        } else if (hafta == 36) {
            iv_bebek.setBackgroundResource(R.drawable.hafta36);
            tv_bebek_gelisim.setText(R.string.hafta36);
        } else if (hafta == 37) {
            iv_bebek.setBackgroundResource(R.drawable.hafta37);
            tv_bebek_gelisim.setText(R.string.hafta37);
        } else if (hafta == 38) {
            iv_bebek.setBackgroundResource(R.drawable.hafta38);
            tv_bebek_gelisim.setText(R.string.hafta38);
        } else if (hafta == 39) {
            iv_bebek.setBackgroundResource(R.drawable.hafta39);
            tv_bebek_gelisim.setText(R.string.hafta39);
        } else if (hafta == 40) {
            iv_bebek.setBackgroundResource(R.drawable.hafta40);
            tv_bebek_gelisim.setText(R.string.hafta40);
        }

        // Picks one of twelve labels from the due date. Each month has a cutoff day between 20 and
        // 23: days before it take the label shared with the previous month, and days from it on
        // take the next. So month 0 day 25 gives "Kova" and day 10 gives "Oğlak".
        if (dogum_ay == 0) {
            if (dogum_gun >= 22) {
                burc = "Kova";
            } else {
                burc = "Oğlak";
            }
        } else if (dogum_ay == 1) {
            if (dogum_gun >= 20) {
                burc = "Balık";
            } else {
                burc = "Kova";
            }
        } else if (dogum_ay == 2) {
            if (dogum_gun >= 21) {
                burc = "Koç";
            } else {
                burc = "Balık";
            }
        } else if (dogum_ay == 3) {
            if (dogum_gun >= 21) {
                burc = "Boğa";
            } else {
                burc = "Koç";
            }
        } else if (dogum_ay == 4) {
            if (dogum_gun >= 22) {
                burc = "İkizler";
            } else {
                burc = "Boğa";
            }
        } else if (dogum_ay == 5) {
            if (dogum_gun >= 23) {
                burc = "Yengeç";
            } else {
                burc = "İkizler";
            }
        } else if (dogum_ay == 6) {
            if (dogum_gun >= 23) {
                burc = "Aslan";
            } else {
                burc = "Yengeç";
            }
        } else if (dogum_ay == 7) {
            if (dogum_gun >= 23) {
                burc = "Başak";
            } else {
                burc = "Aslan";
            }
        } else if (dogum_ay == 8) {
            if (dogum_gun >= 23) {
                burc = "Terazi";
            } else {
                burc = "Başak";
            }
        } else if (dogum_ay == 9) {
            if (dogum_gun >= 23) {
                burc = "Akrep";
            } else {
                burc = "Terazi";
            }
        } else if (dogum_ay == 10) {
            if (dogum_gun >= 22) {
                burc = "Yay";
            } else {
                burc = "Akrep";
            }
        } else if (dogum_ay == 11) {
            if (dogum_gun >= 22) {
                burc = "Oğlak";
            } else {
                burc = "Yay";
            }
        }

        tv_burc.setText(burc);

        // ad_direction is set before showing the ad, because in that path navigation happens only
        // in onAdDismissedFullScreenContent. Without a loaded ad, the handler starts the messages
        // screen and closes this one at once.
        btn_mesajlar.setOnClickListener(view -> {
            ad_direction = "mesajlar";

            if (interstitialAd != null) {
                interstitialAd.show(GebelikHaftam.this);
            } else {
                startActivity(new Intent(getApplicationContext(), BebegimdenMesajlar.class));
                finish();
            }
        });

        // Follows the same pattern as the messages button, with the notes screen as the target.
        btn_notlar.setOnClickListener(view -> {
            ad_direction = "notlar";

            if (interstitialAd != null) {
                interstitialAd.show(GebelikHaftam.this);
            } else {
                startActivity(new Intent(getApplicationContext(), BebegimeNotlar.class));
                finish();
            }
        });

        btn_menu.setOnClickListener(view -> {
            // Menu navigation never shows the interstitial; it saves the week first and then
            // replaces this screen with the menu.
            bilgileriYaz();
            startActivity(new Intent(getApplicationContext(), MenuListe.class));
            finish();
        });
    }

    public void bilgileriAl() {
        // A missing key falls back to the field's current value, which is 0 on first launch; the
        // adet keys are the ones the entry screen writes.
        SharedPreferences prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        adet_year = prefs.getInt("adet_year", adet_year);
        adet_month = prefs.getInt("adet_month", adet_month);
        adet_day = prefs.getInt("adet_day", adet_day);
        no_ads_mode = prefs.getBoolean("no_ads_mode", false);
    }

    public void bilgileriYaz() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
        editor.putInt("menu_sira", menu_sira);
        editor.putInt("hafta", hafta);
        editor.apply();
    }

    private void load_banner() {
        // Builds the banner in code and adds it to the banner container; its size is set before
        // loadAd is called.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Width in density-independent pixels is pixels divided by density, e.g. 1080 px at
        // density 2.75 gives 392 after truncation. The adaptive banner then picks its height for
        // that width and the current orientation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int)(widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void loadAd() {
        // Loads one interstitial, which is only usable after onAdLoaded. A tap before that finds
        // interstitialAd null and navigates without an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;

                                // The reference has just been cleared, since an interstitial is
                                // shown once. ad_direction is always set by the button that showed
                                // the ad, and it chooses the target; the week is saved and this
                                // screen closes.
                                if (ad_direction.equals("mesajlar")) {
                                    Intent intent = new Intent(getApplicationContext(), BebegimdenMesajlar.class);
                                    bilgileriYaz();
                                    startActivity(intent);
                                    finish();
                                } else if (ad_direction.equals("notlar")) {
                                    Intent intent = new Intent(getApplicationContext(), BebegimeNotlar.class);
                                    bilgileriYaz();
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            // If showing fails, the reference is dropped and no navigation
                            // happens, so the user stays here and the next tap navigates directly.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A load failure leaves interstitialAd null, so both buttons take the
                        // direct path.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Asks for the notification permission only on API 33 and up, using request code 112; any
     * exception from the request is swallowed.
     */
    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(GebelikHaftam.this,new String[] {Manifest.permission.POST_NOTIFICATIONS}, 112);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 112 matches the request made in getNotificationPermission; the result array can
        // come back empty when the request is cancelled, hence the length check.
        if (requestCode == 112) {
            if (grantResults.length > 0) {
                boolean notification_permission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }
}
