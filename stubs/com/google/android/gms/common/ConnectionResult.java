// Stand-in for Google Play services sign-in, for running the app without Google's library.
package com.google.android.gms.common;

public final class ConnectionResult {
    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ConnectionResult{" + errorMessage + "}";
    }
}
