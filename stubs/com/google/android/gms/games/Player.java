// Stand-in for Google Play services games services, for running the app without Google's library.
package com.google.android.gms.games;

/** The player of a signed-in account, named after the account. */
public final class Player {
    private final String accountName;

    public Player(String accountName) {
        this.accountName = accountName;
    }

    public String getDisplayName() {
        int at = accountName.indexOf('@');
        return at < 0 ? accountName : accountName.substring(0, at);
    }

    public String getName() {
        return getDisplayName();
    }

    public String getPlayerId() {
        return accountName;
    }
}
