/*
 * Sells a one-time in-app product that turns ads off. The button starts a fresh Play Billing
 * connection, queries the product's details and launches the purchase flow. The outcome arrives in
 * onPurchasesUpdated because this activity is the client's listener. A successful or already-owned
 * purchase sets no_ads_mode and saves it under the same "MyData" key that this and the other
 * screens read in onCreate to decide whether to load a banner. Back and Up both lead to
 * GebelikHaftam.
 */
package com.ixvolix.gebelik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class NoAdScreen extends AppCompatActivity implements PurchasesUpdatedListener {

    Button btn_remove_ads;
    boolean no_ads_mode;

    AdView adView;
    LinearLayout banner;

    private BillingClient mBillingClient;
    /**
     * Shared by every acknowledgePurchase call in onPurchasesUpdated. It is assigned in onCreate,
     * before the button can start a purchase.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_ad_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Reklamları Kaldır");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        bilgileriAl();

        // The flag is read only here, so buying on this screen leaves its banner in place until a
        // screen is created again.
        if (!no_ads_mode){
            banner = findViewById(R.id.banner);
            load_banner();
        }

        // setListener(this) is what routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        acknowledgePurchaseResponseListener = billingResult -> {
            Toast.makeText(NoAdScreen.this,"Ürün satın alındı ve reklamlar uygulamadan kaldırıldı.",Toast.LENGTH_SHORT).show();
        };

        btn_remove_ads = findViewById(R.id.btn_remove_ads);
        btn_remove_ads.setOnClickListener(view -> {
            // The product id has to match the in-app product set up in the Play Console. An empty
            // string makes buy_product do nothing after connecting.
            buy_product("no_ads_mode");
        });
    }

    public void bilgileriYaz(){
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        editor = prefs.edit();

        editor.putBoolean("no_ads_mode",no_ads_mode);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read in this process already sees the new flag.
        editor.apply();
    }

    public void bilgileriAl(){
        SharedPreferences prefs;
        prefs = getSharedPreferences("MyData", MODE_PRIVATE);
        no_ads_mode = prefs.getBoolean("no_ads_mode",false);
    }

    @Override
    public void onBackPressed() {
        // Finishing after the start means this screen is not left on the back stack.
        Intent i = new Intent(getApplicationContext(), GebelikHaftam.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent i = new Intent(getApplicationContext(), GebelikHaftam.class);
            startActivity(i);
            finish();
        }

        // super still runs after the Up item finishes the screen, so other items keep the default
        // handling.
        return super.onOptionsItemSelected(item);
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
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Connects anew on each call. Only when setup succeeds and the id is non-empty does it query
     * details of that one INAPP product. The query callback launches a purchase flow for each
     * returned detail; an error code or a null list ends silently.
     */
    private void buy_product(final String productID){
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (!productID.equals("")) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add(productID);
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                        mBillingClient.querySkuDetailsAsync(params.build(),
                                (billingResult1, skuDetailsList) -> {
                                    if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                                            skuDetailsList != null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            skuDetails.getPrice();

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetails)
                                                    .build();
                                            mBillingClient.launchBillingFlow(NoAdScreen.this, billingFlowParams);
                                        }
                                    }
                                }
                        );
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Any other outcome, such as a cancelled flow, leaves the flag unchanged. That includes OK
     * with a null list and every code except ITEM_ALREADY_OWNED.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each purchase in the list sets the flag, saves it and is acknowledged with its
                // own token; Play refunds purchases that stay unacknowledged.
                no_ads_mode = true;
                bilgileriYaz();

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            no_ads_mode = true;
            bilgileriYaz();
        }
    }
}
