// Stand-in for Google Play services sign-in, for running the app without Google's library.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String givenName;
    private final String displayName;
    private final String email;

    public GoogleSignInAccount(String givenName, String displayName, String email) {
        this.givenName = givenName;
        this.displayName = displayName;
        this.email = email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
