/*
 * Checks the ad-removal flow end to end. Clicking the remove button with no store behind it leaves
 * the "no_ads_mode" flag false. A purchase reported straight to onPurchasesUpdated sets the flag,
 * and a screen built afterwards then leaves its banner container empty.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.idle;
import static com.ixvolix.gebelik.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NoAdScreenTest {

    @Test
    public void withoutAStoreNothingIsBoughtAndAReportedPurchaseRemovesTheAds() throws Exception {
        NoAdScreen screen = Robolectric.buildActivity(NoAdScreen.class).setup().get();
        screen.findViewById(R.id.btn_remove_ads).performClick();
        // Runs any work posted to the main looper before the flag is read.
        idle();
        assertFalse(prefs().getBoolean("no_ads_mode", false));

        // Passes an OK result and a purchase whose JSON names the product "no_ads_mode", as the
        // billing library would report it.
        screen.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"no_ads_mode\",\"purchaseToken\":\"t\"}", "")));
        idle();
        assertTrue(prefs().getBoolean("no_ads_mode", false));

        GebelikHaftam haftam = Robolectric.buildActivity(GebelikHaftam.class).setup().get();
        // With the flag set, no view is added to the banner container, so it has zero children.
        assertEquals(0, ((LinearLayout) haftam.findViewById(R.id.banner)).getChildCount());
    }
}
