/*
 * Shows a message for a chosen week of a spinner, together with one of seven pictures picked at
 * random, and adds ads unless they are switched off. onCreate first reads the week count and the
 * no-ads flag from the "MyData" preferences. It then builds one spinner label per week and selects
 * the last week. Each selection shows that week's message, picks a new picture and, if an
 * interstitial has loaded, sometimes shows it. The menu button saves menu_sira and opens
 * MenuListe, and back opens GebelikHaftam.
 */
package com.ixvolix.gebelik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import java.util.Random;

public class BebegimdenMesajlar extends AppCompatActivity {
    /**
     * Number of weeks read from preferences, which is also the spinner entry count; it must be at
     * most 40, because each spinner position indexes mesaj.
     */
    int hafta;
    String [] haftalar;
    Button btn_menu;
    Spinner sp_hafta;
    TextView tv_mesaj;
    /**
     * Holds 40 string resource ids, one per spinner position, so position 0 shows mesaj1 and
     * position 39 shows mesaj40.
     */
    int [] mesaj;
    ImageView imageView;
    /**
     * Holds the last 1 to 5 roll made in the selection listener; only a 5 tries to show the
     * interstitial.
     */
    int zar;
    /**
     * Fixed at 2 here and written under "menu_sira" when the menu button is pressed.
     */
    int menu_sira = 2;
    /**
     * When true, no banner or interstitial is loaded, so interstitialAd stays null and the show
     * step is skipped.
     */
    boolean no_ads_mode;
    LinearLayout banner;
    AdView adView;
    /**
     * Set by onAdLoaded and cleared on dismiss, show failure or load failure; loadAd runs only
     * from onCreate, so once cleared it stays null for this activity.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bebegimden_mesajlar);
        // Must run before the ad check and the label loop, because both depend on the values it
        // reads.
        bilgileriAl();

        if (!no_ads_mode){
        // banner is only looked up in ad mode, and load_banner is only called from here, so it is
        // never used while null.
        banner = findViewById(R.id.banner);
        load_banner();
        loadAd();
        }

        mesaj = new int [40];
        imageView = findViewById(R.id.imageView);
        Random rn = new Random();
        // nextInt(7) gives 0 to 6, so bebek_rnd is 1 to 7, and 7 falls through to the final else.
        int bebek_rnd = rn.nextInt(7)+1;
        if (bebek_rnd == 1){
            imageView.setImageResource(R.drawable.bebek1);
        }else if (bebek_rnd == 2){
            imageView.setImageResource(R.drawable.bebek2);
        }else if (bebek_rnd == 3){
            imageView.setImageResource(R.drawable.bebek3);
        }else if (bebek_rnd == 4){
            imageView.setImageResource(R.drawable.bebek4);
        }else if (bebek_rnd == 5){
            imageView.setImageResource(R.drawable.bebek5);
        }else if (bebek_rnd == 6){
            imageView.setImageResource(R.drawable.bebek6);
        }else {
            imageView.setImageResource(R.drawable.bebek7);
        }
        mesaj[0]= R.string.mesaj1;
        mesaj[1]= R.string.mesaj2;
        mesaj[2]= R.string.mesaj3;
        mesaj[3]= R.string.mesaj4;
        mesaj[4]= R.string.mesaj5;
        mesaj[5]= R.string.mesaj6;
        mesaj[6]= R.string.mesaj7;
        mesaj[7]= R.string.mesaj8;
        mesaj[8]= R.string.mesaj9;
        mesaj[9]= R.string.mesaj10;
        mesaj[10]= R.string.mesaj11;
        mesaj[11]= R.string.mesaj12;
        mesaj[12]= R.string.mesaj13;
        mesaj[13]= R.string.mesaj14;
        mesaj[14]= R.string.mesaj15;
        mesaj[15]= R.string.mesaj16;
        mesaj[16]= R.string.mesaj17;
        mesaj[17]= R.string.mesaj18;
        mesaj[18]= R.string.mesaj19;
        mesaj[19]= R.string.mesaj20;
        mesaj[20]= R.string.mesaj21;
        mesaj[21]= R.string.mesaj22;
        mesaj[22]= R.string.mesaj23;
        mesaj[23]= R.string.mesaj24;
        mesaj[24]= R.string.mesaj25;
        mesaj[25]= R.string.mesaj26;
        mesaj[26]= R.string.mesaj27;
        mesaj[27]= R.string.mesaj28;
        mesaj[28]= R.string.mesaj29;
        mesaj[29]= R.string.mesaj30;
        mesaj[30]= R.string.mesaj31;
        mesaj[31]= R.string.mesaj32;
        mesaj[32]= R.string.mesaj33;
        mesaj[33]= R.string.mesaj34;
        mesaj[34]= R.string.mesaj35;
        mesaj[35]= R.string.mesaj36;
        mesaj[36]= R.string.mesaj37;
        mesaj[37]= R.string.mesaj38;
        mesaj[38]= R.string.mesaj39;
        mesaj[39]= R.string.mesaj40;
        // One label per week, for example hafta 3 gives "1. Hafta", "2. Hafta" and "3. Hafta".
        haftalar = new String[hafta];
        for (int i=0; i<hafta;i++){
            haftalar[i] = (i+1) + ". Hafta";
        }


        btn_menu = findViewById(R.id.btn_menu);
        tv_mesaj = findViewById(R.id.tv_mesaj);
        sp_hafta = findViewById(R.id.sp_hafta);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(BebegimdenMesajlar.this, android.R.layout.simple_spinner_item, haftalar);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_hafta.setAdapter(adapter);
        // Preselects the current week, for example hafta 12 selects position 11; the spinner
        // reports this selection later to the listener set below, which fills in the first
        // message.
        sp_hafta.setSelection(hafta-1);
        sp_hafta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView)parent.getChildAt(0)).setTextSize(16);
                ((TextView)parent.getChildAt(0)).setTextColor(Color.parseColor("#00695C"));
                ((TextView)parent.getChildAt(0)).setGravity(Gravity.CENTER);
                ((TextView)parent.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);

                // The int overload of setText loads the string resource for this position.
                tv_mesaj.setText(mesaj[position]);
                Random rn = new Random();
                int bebek_rnd = rn.nextInt(7)+1;
                if (bebek_rnd == 1){
                    imageView.setImageResource(R.drawable.bebek1);
                }else if (bebek_rnd == 2){
                    imageView.setImageResource(R.drawable.bebek2);
                }else if (bebek_rnd == 3){
                    imageView.setImageResource(R.drawable.bebek3);
                }else if (bebek_rnd == 4){
                    imageView.setImageResource(R.drawable.bebek4);
                }else if (bebek_rnd == 5){
                    imageView.setImageResource(R.drawable.bebek5);
                }else if (bebek_rnd == 6){
                    imageView.setImageResource(R.drawable.bebek6);
                }else {
                    imageView.setImageResource(R.drawable.bebek7);
                }

                // Show the interstitial on roughly one in five selections
                zar = rn.nextInt(5)+1;
                // interstitialAd is null while loading, after a failure, after one showing, and in
                // no-ads mode, so the ad is shown at most once per load.
                if (zar == 5){
                    if (interstitialAd != null) {
                        interstitialAd.show(BebegimdenMesajlar.this);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_menu.setOnClickListener(v -> {
            // Saves menu_sira before the switch; finish then removes this screen from the back
            // stack.
            bilgileriYaz();
            startActivity(new Intent(getApplicationContext(),MenuListe.class));
            finish();
        });


    }

    public void bilgileriYaz() {
        SharedPreferences sp = getSharedPreferences("MyData",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("menu_sira",menu_sira);

        // apply writes to disk in the background, so the click handler does not wait for storage.
        editor.apply();
    }

    public void bilgileriAl() {
        SharedPreferences sp = getSharedPreferences("MyData",MODE_PRIVATE);
        // The default is the field's current value, which is still 0 because nothing assigns hafta
        // before this call.
        hafta = sp.getInt("hafta",hafta);
        no_ads_mode = sp.getBoolean("no_ads_mode",false);
    }

    @Override
    public void onBackPressed() {
        // Back opens GebelikHaftam instead of returning to whichever screen came before.
        startActivity(new Intent(getApplicationContext(),GebelikHaftam.class));
        finish();
    }

    private void load_banner() {
        adView = new AdView(this);
        // The ad view is attached to the banner layout first, and its size must be set before
        // loadAd is called.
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
        // Turns pixel width into dp, for example 1080 px at density 2.625 gives 411 dp for the
        // adaptive banner.
        int adWidth = (int)(widthPixels/density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously, so interstitialAd stays null until onAdLoaded runs.
        InterstitialAd.load(BebegimdenMesajlar.this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the reference after dismissal means the same ad object is never
                        // shown twice.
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
                // A failed load leaves no ad, so later 5 rolls show nothing.
                interstitialAd = null;

            }
        });

    }
}
