// Stand-in for the Google Mobile Ads banner view, which no registry here serves: a plain empty
// View that the layout's banner can hold. It loads nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** There is no ad network here: the request is taken and nothing is shown. */
    public void loadAd(AdRequest adRequest) {
    }
}
