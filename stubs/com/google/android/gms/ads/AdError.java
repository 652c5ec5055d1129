// Stand-in for the Google Mobile Ads error type, named in the code's callbacks only.
package com.google.android.gms.ads;

public class AdError {
}
