// Stand-in for Google Play services sign-in, for running the app without Google's library.
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    /** Sign-out and revoke succeed at once and leave the client as it is. */
    public static final class SignInApi {
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(new Status());
        }

        public PendingResult<Status> revokeAccess(GoogleApiClient client) {
            return new PendingResult<>(new Status());
        }
    }
}
