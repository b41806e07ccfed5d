// Stand-in for Google Play services sign-in, for running the app without Google's library.
package com.google.android.gms.common.api;

/** The stand-in only produces successful results. */
public final class Status {
    public boolean isSuccess() {
        return true;
    }
}
