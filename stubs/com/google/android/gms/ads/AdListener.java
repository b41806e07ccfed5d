// Stand-in for Google Play services ads, for running the app without Google's library.
package com.google.android.gms.ads;

/** Never called: the stand-in loads no ads. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
