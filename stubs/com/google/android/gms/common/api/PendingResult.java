// Stand-in for Google Play services sign-in, for running the app without Google's library.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result known already; the callback gets it on the main looper. */
public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
