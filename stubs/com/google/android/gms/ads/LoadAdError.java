// Stand-in for the Google Mobile Ads load error type, named in the code's callbacks only.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
