/*
 * Shows one image and one text resource for the position picked in a spinner built from the
 * haftalar array, with AdMob banner and interstitial ads around it. onCreate reads stored
 * preferences first, because no_ads_mode decides whether the banner is built and an interstitial
 * is requested, and the stored hafta value sets the spinner's starting entry. Each selection swaps
 * the image and text and rolls a number from 1 to 5, showing the loaded interstitial on a 5. The
 * interstitialAd field links the load callback, which fills it, to the selection handler, which
 * reads it, and it returns to null once the ad is dismissed or fails to show. The menu button
 * stores menu_sira and opens MenuListe, while Back opens GebelikHaftam, and both finish this
 * activity.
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

/**
 * Holds the views, the values read from the MyData preferences and the ad objects for one screen
 * instance; no field is static, so each new instance starts with no interstitial loaded.
 */
public class HaftaHaftaGebelik extends AppCompatActivity
{
    /**
     * Drop-down whose position, 0 to 39 in the handler below, picks which drawable and string are
     * shown.
     */
    Spinner sp_hafta;
    Button btn_menu;
    /**
     * hafta is read from preferences and treated as 1-based (position = hafta - 1); zar keeps the
     * latest roll from 1 to 5; menu_sira is fixed at 1 here and is only written out by
     * bilgileriYaz.
     */
    int hafta,zar,menu_sira=1;
    /**
     * Container that receives the AdView; it is looked up only when ads are on, so it stays null
     * in no-ads mode.
     */
    LinearLayout banner;
    /**
     * Null until the load callback delivers an ad, and set back to null after the ad is dismissed
     * or fails to show; every show call checks it first, so null just means no full-screen ad this
     * time.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created by load_banner and released in onDestroy; stays null when ads are off.
     */
    AdView adView;
    /**
     * Read with a default of false, so ads are on unless the preferences hold true.
     */
    boolean no_ads_mode;
    TextView tv_bebek_gelisim;
    ImageView iv_bebek;
    /**
     * Replaced with a fresh Random in each branch of the selection handler and used only for the
     * 1-to-5 roll.
     */
    Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the banner lookup inside
        // the ads branch.
        setContentView(R.layout.activity_hafta_hafta_gebelik);

        // Has to run before the ad check, because no_ads_mode keeps its field default of false
        // until the preferences are read.
        bilgileriAl();

        if(!no_ads_mode)
        {
            // The banner container is found only on this path, and load_banner needs it to attach
            // its AdView; in no-ads mode neither the banner nor the interstitial is requested.
            banner = findViewById(R.id.banner);
            load_banner();
            // Starts the interstitial load in the background; the selection handler can show it
            // only after onAdLoaded has stored it, so a selection made before then skips the ad.
            loadAd();
        }

        // Views are looked up once here; the spinner handler and the button listener use these
        // fields directly.
        sp_hafta = findViewById(R.id.sp_hafta);
        tv_bebek_gelisim = findViewById(R.id.tv_bebek_gelisim);
        iv_bebek = findViewById(R.id.iv_bebek);
        btn_menu = findViewById(R.id.btn_menu);

        // Reads the same two preferences again; hafta is what matters next, because it picks the
        // spinner's starting entry.
        bilgileriAl();

        // Entries come from the haftalar array resource; the handler expects positions 0 to 39,
        // and any other position matches no branch and leaves the image and text unchanged.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.haftalar,android.R.layout.simple_spinner_item);
        // The open list uses the app's own row layout, while the closed spinner uses the
        // platform's simple_spinner_item, which the handler restyles on each selection.
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp_hafta.setAdapter(adapter);
        // Turns the 1-based stored value into a 0-based position. For example, a stored 12 selects
        // position 11, which the handler maps to the hafta12 drawable and string.
        sp_hafta.setSelection(hafta-1);
        // Registered after setSelection; the spinner still reports its starting selection to this
        // listener once it is laid out, which fills the image and text when the screen opens. That
        // first call also rolls for an interstitial.
        sp_hafta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // First restyles the closed spinner's visible text view through getChildAt(0): 16 sp,
            // colour rgb(0,105,92), centred and bold. It then picks the image and text for the
            // position. Positions 0, 1 and 2 all share hafta1, and each later position p uses
            // hafta(p+1). Every branch ends with the same interstitial roll.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                ((TextView) adapterView.getChildAt(0)).setTextSize(16);
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.rgb(0, 105, 92));
                ((TextView) adapterView.getChildAt(0)).setGravity(Gravity.CENTER);
                ((TextView) adapterView.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);

                // Three positions share the first image and text, so positions 0 to 2 look the
                // same; from position 3 on, each position gets its own pair.
                if(position==0||position==1||position==2)
                {
                    // setBackgroundResource sets the ImageView's background rather than its source
                    // drawable, so the picture is stretched to the view's bounds as a background.
                    iv_bebek.setBackgroundResource(R.drawable.hafta1);
                    // Takes a string resource id, so the text follows the device's locale
                    // resources.
                    tv_bebek_gelisim.setText(R.string.hafta1);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    // nextInt(5) yields 0 to 4, so zar runs from 1 to 5 and equals 5 with
                    // probability 1 in 5; changing the bound or the compared value changes how
                    // often the interstitial appears.
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        // Null when ads are off, when the ad has not loaded yet, or when it was
                        // already shown; in each case a roll of 5 does nothing.
                        if (interstitialAd != null)
                        {
                            // Showing triggers the FullScreenContentCallback set in loadAd, which
                            // clears the field on dismiss, so the same ad object is not shown a
                            // second time.
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==3)
                {
                    // Position 3 is the first with its own resources, hafta4, one above the
                    // position. The rest of the chain keeps that offset up to position 39 and
                    // hafta40.
                    iv_bebek.setBackgroundResource(R.drawable.hafta4);
                    tv_bebek_gelisim.setText(R.string.hafta4);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==4)
                {
                    // Each remaining branch repeats the same three steps with only the resource
                    // names changed, so adding or reordering entries in haftalar means editing
                    // this chain to match.
                    iv_bebek.setBackgroundResource(R.drawable.hafta5);
                    tv_bebek_gelisim.setText(R.string.hafta5);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==5)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta6);
                    tv_bebek_gelisim.setText(R.string.hafta6);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==6)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta7);
                    tv_bebek_gelisim.setText(R.string.hafta7);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==7)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta8);
                    tv_bebek_gelisim.setText(R.string.hafta8);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==8)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta9);
                    tv_bebek_gelisim.setText(R.string.hafta9);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==9)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta10);
                    tv_bebek_gelisim.setText(R.string.hafta10);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==10)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta11);
                    tv_bebek_gelisim.setText(R.string.hafta11);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==11)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta12);
                    tv_bebek_gelisim.setText(R.string.hafta12);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==12)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta13);
                    tv_bebek_gelisim.setText(R.string.hafta13);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==13)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta14);
                    tv_bebek_gelisim.setText(R.string.hafta14);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==14)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta15);
                    tv_bebek_gelisim.setText(R.string.hafta15);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==15)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta16);
                    tv_bebek_gelisim.setText(R.string.hafta16);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==16)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta17);
                    tv_bebek_gelisim.setText(R.string.hafta17);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==17)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta18);
                    tv_bebek_gelisim.setText(R.string.hafta18);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==18)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta19);
                    tv_bebek_gelisim.setText(R.string.hafta19);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==19)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta20);
                    tv_bebek_gelisim.setText(R.string.hafta20);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==20)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta21);
                    tv_bebek_gelisim.setText(R.string.hafta21);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==21)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta22);
                    tv_bebek_gelisim.setText(R.string.hafta22);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==22)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta23);
                    tv_bebek_gelisim.setText(R.string.hafta23);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==23)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta24);
                    tv_bebek_gelisim.setText(R.string.hafta24);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==24)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta25);
                    tv_bebek_gelisim.setText(R.string.hafta25);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==25)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta26);
                    tv_bebek_gelisim.setText(R.string.hafta26);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==26)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta27);
                    tv_bebek_gelisim.setText(R.string.hafta27);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==27)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta28);
                    tv_bebek_gelisim.setText(R.string.hafta28);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==28)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta29);
                    tv_bebek_gelisim.setText(R.string.hafta29);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==29)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta30);
                    tv_bebek_gelisim.setText(R.string.hafta30);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==30)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta31);
                    tv_bebek_gelisim.setText(R.string.hafta31);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==31)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta32);
                    tv_bebek_gelisim.setText(R.string.hafta32);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==32)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta33);
                    tv_bebek_gelisim.setText(R.string.hafta33);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==33)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta34);
                    tv_bebek_gelisim.setText(R.string.hafta34);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==34)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta35);
                    tv_bebek_gelisim.setText(R.string.hafta35);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==35)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta36);
                    tv_bebek_gelisim.setText(R.string.hafta36);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==36)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta37);
                    tv_bebek_gelisim.setText(R.string.hafta37);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==37)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta38);
                    tv_bebek_gelisim.setText(R.string.hafta38);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==38)
                {
                    iv_bebek.setBackgroundResource(R.drawable.hafta39);
                    tv_bebek_gelisim.setText(R.string.hafta39);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
                else if(position==39)
                {
                    // Last handled position; the haftalar array needs at least 40 entries for this
                    // branch to be reachable.
                    iv_bebek.setBackgroundResource(R.drawable.hafta40);
                    tv_bebek_gelisim.setText(R.string.hafta40);

                    // *** ZAR TUTMA KODLARI BAŞLANGIÇ ***
                    random = new Random();
                    zar = random.nextInt(5)+1;
                    // MAKS 5

                    if(zar==5)
                    {
                        if (interstitialAd != null)
                        {
                            interstitialAd.show(HaftaHaftaGebelik.this);
                        }
                    }
                    // *** ZAR TUTMA KODLARI BİTİŞ ***
                }
            }

            // Nothing happens when the selection is cleared; the image and text keep whatever was
            // last shown.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The menu button saves menu_sira before leaving, and finish() keeps this screen off the
        // back stack.
        btn_menu.setOnClickListener(v -> {
            // apply() updates the in-memory preferences at once, so the value is readable by the
            // time the next activity starts, even though the disk write happens later.
            bilgileriYaz();
            // The application context is used only to build the explicit Intent; the activity
            // itself starts it.
            startActivity(new Intent(getApplicationContext(), MenuListe.class));
            finish();
        });
    }
    /**
     * Reads hafta and no_ads_mode from the private MyData preferences file; onCreate calls it
     * twice.
     */
    public void bilgileriAl()
    {
        // MODE_PRIVATE limits the file to this app; bilgileriYaz writes to the same file name.
        SharedPreferences sharedPreferences = getSharedPreferences("MyData",MODE_PRIVATE);
        // The default is the field's current value, so a missing key leaves hafta unchanged, which
        // is 0 on the first call of a new instance.
        hafta = sharedPreferences.getInt("hafta",hafta);
        // A missing key counts as ads on.
        no_ads_mode = sharedPreferences.getBoolean("no_ads_mode",false);
    }
    /**
     * Stores menu_sira, which is always 1 from this screen, in the same MyData file that
     * bilgileriAl reads.
     */
    public void bilgileriYaz()
    {
        SharedPreferences.Editor editor = getSharedPreferences("MyData",MODE_PRIVATE).edit();
        editor.putInt("menu_sira",menu_sira);
        // apply() writes in the background, so the click handler is not blocked by disk I/O.
        editor.apply();
    }

    /**
     * Back opens GebelikHaftam directly instead of returning to the previous screen in the stack,
     * then finishes this one; unlike the menu button, it writes no preferences.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), GebelikHaftam.class));
        finish();
    }

    /** Releases the banner, which is only built when ads are on, so its ad stops with this screen. */
    @Override
    protected void onDestroy() {
        // adView is null when no_ads_mode was true, and this check keeps onDestroy from calling
        // destroy on it in that case.
        if (adView != null) {
            adView.destroy();
        }
        // The superclass call comes after the ad cleanup so the activity's own teardown runs last.
        super.onDestroy();
    }

    /**
     * Builds the banner in code. banner must already be found, because the AdView is added to it,
     * and the size from getAdSize is set before loadAd, which needs a size.
     */
    private void load_banner()
    {
        adView = new AdView(this);
        // The ad unit id comes from the reklam_kimligi string resource, while the interstitial's
        // id is written inline in loadAd.
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        banner.addView(adView);
        // A default request with no extras; the same kind of request is built separately for the
        // interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    /**
     * Finds the screen width in density-independent pixels and asks for an anchored adaptive
     * banner of that width. For example, a 1080-pixel-wide screen at density 2.625 gives 1080 /
     * 2.625 = 411.4, which truncates to 411 dp.
     */
    private AdSize getAdSize()
    {
        // The default display's metrics give the width in pixels for the current orientation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        // density is the pixels-per-dp factor, so dividing by it converts pixels to dp.
        float density = outMetrics.density;

        // The int cast rounds down, so the requested width never exceeds the screen's width in dp.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //Interstital
    public void loadAd()
    {
        // A fresh, default request used only for this interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Asynchronous, and only one of the two callbacks runs for this request; nothing in this
        // code requests a new interstitial after one is used or fails, so at most one is shown per
        // onCreate.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Stored in the activity field so the selection handler can find it; the callback
                // parameter has the same name, so the field is reached through the qualified this.
                HaftaHaftaGebelik.this.interstitialAd = interstitialAd;
                // The content callback is attached before any show call can run, since show
                // requires the field set on the line above.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared after dismissal so that the next roll of 5 finds null instead of
                        // re-showing a used ad.
                        HaftaHaftaGebelik.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Also cleared when showing fails, so later rolls skip the ad rather than
                        // retrying the same object.
                        HaftaHaftaGebelik.this.interstitialAd = null;

                    }

                    // No action while the ad is on screen; the field is cleared only when the ad
                    // goes away.
                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the field null, so every later roll of 5 is skipped for
                // this instance.
                HaftaHaftaGebelik.this.interstitialAd = null;
            }
        });
    }
}
