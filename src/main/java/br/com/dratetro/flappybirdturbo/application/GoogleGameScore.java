/*
 * Pushes a finished game's score to Google Play Games. Each update increments a per-mode play
 * achievement and a cumulative-score achievement and submits the score to one leaderboard. When
 * the score beats the best stored for that mode, it also unlocks every threshold achievement up to
 * that score and stores the new best. Achievement IDs are string resources looked up by names
 * built from the mode's description. The client lives in a static field, so every instance shares
 * whichever client the latest constructor or setter supplied.
 */
package br.com.dratetro.flappybirdturbo.application;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import br.com.dratetro.flappybirdturbo.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;

public class GoogleGameScore implements GoogleApiClient.OnConnectionFailedListener {
    private String TAG = "GoogleGameScore";

    private static GoogleApiClient mGoogleApiClient;
    private SharedPreferences sharedPreferences;
    private String ARQUIVO_PREFERENCIA = "TheRedBird";
    private int maxScore;
    private Activity activity;
    public static final String GOOGLE_GAME_PONTO = "googleGamePonto";
    /**
     * Must stay in ascending order, because update stops at the first threshold above the score.
     */
    private int[] listPointAchievement = new int[]{5, 10, 15, 20, 30, 50, 100, 200, 500
    };

    /**
     * Builds and connects its own client with only the Games API; connection failures are only
     * logged.
     */
    public GoogleGameScore(Activity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences(ARQUIVO_PREFERENCIA, Context.MODE_PRIVATE);


        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * enableAutoManage connects the client with the FragmentActivity's lifecycle, so no explicit
     * connect is made here; this constructor also adds the Drive app-folder scope.
     */
    public GoogleGameScore(Context context, FragmentActivity activity) {
        this.activity = activity;
        sharedPreferences = context.getSharedPreferences(ARQUIVO_PREFERENCIA, Context.MODE_PRIVATE);
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage(activity /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER)
                .build();
    }

    /**
     * Adopts a client built elsewhere; Main passes its own auto-managed client.
     */
    public GoogleGameScore(Activity activity, GoogleApiClient mGoogleApiClient) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences(ARQUIVO_PREFERENCIA, Context.MODE_PRIVATE);
        GoogleGameScore.mGoogleApiClient = mGoogleApiClient;
    }

    public void update(ModeGame modeGame, int valor) {
        // Without a connected client, the whole update is skipped, including the stored best.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            Log.i(TAG, "NULO ou NAO ESTA PRONTO");
            return;
        }

        // The key is the prefix plus the mode description, for example googleGamePontoeasy; it
        // reads 0 when no best is stored yet.
        maxScore = sharedPreferences.getInt(GOOGLE_GAME_PONTO + modeGame.getDescription(), 0);

        Log.d(TAG, "update | score : " + maxScore);
        Log.d(TAG, "update | max : " + valor);

        pushAchievementPlay(modeGame);
        pushAchievementScore(modeGame, valor);

        Games.Leaderboards.submitScore(mGoogleApiClient, activity.getString(R.string.id_score), valor);

        // With a stored best of 12 and a valor of 17, thresholds 5, 10 and 15 are unlocked, the
        // loop breaks at 20, and 17 is saved. A score equal to the best changes nothing here.
        if (maxScore < valor) {

            // unlock every score achievement reached
            for (int point : listPointAchievement) {
                if (point > valor) {
                    break;
                }
                pushAchievement(modeGame, point, valor);
            }

            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(GOOGLE_GAME_PONTO + modeGame.getDescription(), valor);
            edit.commit();


        }
    }


    private void pushAchievementPlay(ModeGame modeGame) {

        String description = modeGame.getDescription();

        String id_achievement_play = "id_achievement_10.000_play__" + description;


        // The built name must match a string resource exactly; otherwise getIdentifier returns 0
        // and getString throws Resources.NotFoundException.
        int idString_achievement_play = activity.getResources().
                getIdentifier(id_achievement_play, "string", activity.getPackageName());


        Log.i(TAG, "pushAchievementPlay id : " + id_achievement_play);
        Log.i(TAG, "pushAchievementPlay : " + activity.getString(idString_achievement_play));

        // Counts one step per finished game.
        Games.Achievements.increment(mGoogleApiClient, activity.getString(idString_achievement_play), 1);

    }

    private void pushAchievementScore(ModeGame modeGame, int valor) {

        String description = modeGame.getDescription();

        String id_achievement_score = "id_achievement_10.000__" + description;

        int idString_achievement_score = activity.getResources().
                getIdentifier(id_achievement_score, "string", activity.getPackageName());


        Log.i(TAG, "pushAchievementScore id : " + id_achievement_score);
        Log.i(TAG, "pushAchievementPlay : " + activity.getString(idString_achievement_score));

        // Increments by valor, so this achievement accumulates the total points scored across
        // games.
        Games.Achievements.increment(mGoogleApiClient, activity.getString(idString_achievement_score), valor);
    }


    private void pushAchievement(ModeGame modeGame, int point, int valor) {

        String description = modeGame.getDescription();

        // %03d pads the threshold to three digits: 5 gives id_achievement_005_score__easy, and 500
        // stays 500.
        String id_achievement_score = "id_achievement_" + String.format("%03d", point) + "_score__" + description;


        int idString_achievement_score = activity.getResources().
                getIdentifier(id_achievement_score, "string", activity.getPackageName());


        Log.i(TAG, "pushAchievement id : " + id_achievement_score);
        Log.i(TAG, "pushAchievement : " + activity.getString(idString_achievement_score));

        Games.Achievements.unlock(mGoogleApiClient, activity.getString(idString_achievement_score));
    }


    public GoogleApiClient getmGoogleApiClient() {
        return mGoogleApiClient;
    }

    public void setmGoogleApiClient(GoogleApiClient mGoogleApiClient) {
        GoogleGameScore.mGoogleApiClient = mGoogleApiClient;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(TAG, "onConnectionFaild : " + connectionResult.getErrorMessage());
    }


    public void showAchievements() {
        Log.d(TAG, "showAchievements: ");
        int RC_ACHIEVEMENT_UI = 5001;
        // The result comes back to this activity's onActivityResult with request code 5001.
        activity.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), RC_ACHIEVEMENT_UI);
    }
}
