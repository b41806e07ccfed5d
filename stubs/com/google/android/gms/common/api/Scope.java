// Stand-in for Google Play services sign-in, for running the app without Google's library.
package com.google.android.gms.common.api;

/** A scope a client may ask for; the stand-in accepts and ignores it. */
public final class Scope {
}
