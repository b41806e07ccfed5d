// Stand-in for Google Play services games services, for running the app without Google's library.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;

/**
 * Scores and achievements are kept per account in memory and logged (tag "Games") as
 * "submitScore <account> <leaderboardId> <score>", "increment <account> <id> <steps>"
 * and "unlock <account> <id>"; calls without a connected client are ignored.
 */
public final class Games {
    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();
    public static final PlayersApi Players = new PlayersApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private static final String TAG = "Games";

    public static String getCurrentAccountName(GoogleApiClient client) {
        return client == null ? null : client.getAccountName();
    }

    private static <V> Map<String, V> forAccount(Map<String, Map<String, V>> records, String account) {
        Map<String, V> own = records.get(account);
        if (own == null) {
            own = new HashMap<>();
            records.put(account, own);
        }
        return own;
    }

    public static final class PlayersApi {
        public Player getCurrentPlayer(GoogleApiClient client) {
            String account = getCurrentAccountName(client);
            // The player is built from the account name alone, not loaded from the games service
            // as in the library.
            return account == null ? null : new Player(account);
        }
    }

    public static final class LeaderboardsApi {
        private final Map<String, Map<String, Long>> scores = new HashMap<>();

        public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            String account = getCurrentAccountName(client);
            if (account == null) {
                return;
            }
            // Overwrites with the last score submitted, even a lower one; the library's
            // leaderboard keeps the player's best score.
            forAccount(scores, account).put(leaderboardId, score);
            Log.i(TAG, "submitScore " + account + " " + leaderboardId + " " + score);
        }
    }

    public static final class AchievementsApi {
        private final Map<String, Map<String, Long>> totals = new HashMap<>();
        private final Map<String, Map<String, Boolean>> unlocked = new HashMap<>();

        public synchronized void increment(GoogleApiClient client, String id, int steps) {
            String account = getCurrentAccountName(client);
            if (account == null) {
                return;
            }
            Map<String, Long> own = forAccount(totals, account);
            Long total = own.get(id);
            // Adds steps without limit and never unlocks the achievement; in the library, reaching
            // the achievement's step total unlocks it.
            own.put(id, (total == null ? 0 : total) + steps);
            Log.i(TAG, "increment " + account + " " + id + " " + steps);
        }

        public synchronized void unlock(GoogleApiClient client, String id) {
            String account = getCurrentAccountName(client);
            if (account == null) {
                return;
            }
            forAccount(unlocked, account).put(id, true);
            Log.i(TAG, "unlock " + account + " " + id);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }
}
