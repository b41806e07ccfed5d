// Stand-in for Google Play services ads, for running the app without Google's library.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
