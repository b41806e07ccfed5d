// Stand-in for Google Play services sign-in, for running the app without Google's library.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
