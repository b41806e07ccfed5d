// Stand-in for Google Play services ads, for running the app without Google's library.
package com.google.android.gms.ads;

import android.content.Context;

/** Loads no ad and calls no listener. */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }
}
