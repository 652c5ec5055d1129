// Stand-in for the Google Mobile Ads banner view, which no registry here serves: an empty
// FrameLayout that the layout's banner can hold. It loads nothing, shows nothing and, being empty,
// takes no room under wrap_content.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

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

    /** Nothing was loaded, so there is nothing to release. */
    public void destroy() {
    }
}
