// Stand-in for Google Play services ads, for running the app without Google's library.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: it loads no ad and calls no listener. */
public final class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
