/*
 * Checks the Google Play Games side of the app. The tests cover Main's GET_ACCOUNTS request when
 * the device has a Google account, scores sent through both GoogleGameScore constructors, the
 * menu's achievements button, and what AndroidLauncher.showAds pushes for each difficulty. Calls
 * to the games service are read back through Harness.games as log lines tagged "Games", one per
 * call, in the form "call email id value". The main looper is idled after each action, so work
 * posted to it has run before any assertion.
 */
package br.com.dratetro.flappybirdturbo;

import static br.com.dratetro.flappybirdturbo.Harness.EMAIL;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import br.com.dratetro.flappybirdturbo.activity.Main;
import br.com.dratetro.flappybirdturbo.application.AndroidLauncher;
import br.com.dratetro.flappybirdturbo.application.GoogleGameScore;
import br.com.dratetro.flappybirdturbo.application.ModeGame;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GoogleTest {

    @Test
    public void mainAsksForAccountsOnceConnected() throws ReflectiveOperationException {
        // The account has to exist before Main is built. Without one, as mainWithoutAccountStays
        // checks, no permission is asked for.
        Harness.addGoogleAccount(EMAIL);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Idling lets the posted connection work run; the permission request comes only after it.
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Main.PERMISSION_CODE_GET_ACCOUNTS, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.GET_ACCOUNTS}, request.requestedPermissions);

        // Denied once: asked again. Denied with "don't ask again": no new request.
        for (boolean askAgain : new boolean[]{true, false}) {
            // A rationale of true stands for a plain denial, after which Main asks again; false
            // stands for "don't ask again".
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, askAgain);
            // The system's answer ends the request in flight, then tells the activity.
            Field inFlight = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
            inFlight.setAccessible(true);
            // While this flag is set, the activity does not start another request, so the
            // re-request could not be seen.
            inFlight.setBoolean(main, false);
            request = shadowOf(main).getLastRequestedPermission();
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            // A new request shows up as a different last-request object, so the identity
            // comparison tells whether Main asked again.
            assertEquals(askAgain, request != shadowOf(main).getLastRequestedPermission());
        }
        // Neither kind of denial closes Main.
        assertFalse(main.isFinishing());
    }

    @Test
    public void scoresFromEveryConstructorReachGames() {
        Harness.addGoogleAccount(EMAIL);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Main's own instance is already usable once setup returns, whereas the second one below
        // is connected by hand before it is used.
        GoogleGameScore fromMain = Harness.field(main, "googleGameScore");
        fromMain.update(ModeGame.EASY, 3);
        GoogleGameScore fromFragment = new GoogleGameScore(main.getApplicationContext(), main);
        fromFragment.getmGoogleApiClient().connect();
        fromFragment.update(ModeGame.EASY, 4);
        // Only submitScore lines are compared, since other calls may be logged too; both scores
        // reach the same leaderboard under the device's account.
        assertEquals(Arrays.asList("submitScore " + EMAIL + " placar_pontos 3", "submitScore " + EMAIL + " placar_pontos 4"),
                Harness.games().stream().filter(line -> line.startsWith("submitScore")).collect(Collectors.toList()));
    }

    @Test
    public void mainWithoutAccountStays() {
        // With no Google account, Main requests no permission, starts nothing and stays open.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void googleButtonOpensAchievements() {
        AndroidLauncher launcher = Harness.launch();
        Harness.frames(launcher, 2);
        // On the menu, a tap at (264, 344) is expected to start the games app's achievements
        // intent; the extra frame lets the tap be handled.
        Harness.tap(launcher, 264, 344);
        Harness.frames(launcher, 1);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void showAdsPushesTheSavedScore() {
        Harness.addGoogleAccount(EMAIL);
        AndroidLauncher launcher = Harness.launch();
        // Level 1 is easy. A saved score of 12 passes both the 5 and the 10 thresholds.
        GameSetting.save(1);
        GameSetting.saveScore(12);
        // Pushing a score yields, in order: one play added, the score added to the points total, a
        // leaderboard submit, then an unlock for each threshold passed.
        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(
                "increment " + EMAIL + " conquista_10000_jogadas_easy 1",
                "increment " + EMAIL + " conquista_10000_pontos_easy 12",
                "submitScore " + EMAIL + " placar_pontos 12",
                "unlock " + EMAIL + " conquista_005_pontos_easy",
                "unlock " + EMAIL + " conquista_010_pontos_easy"), Harness.games());

        // Not above the best pushed so far: submitted, nothing unlocked.
        ShadowLog.reset();
        // 11 is not above the best pushed so far for easy (12): the two increments and the submit
        // happen, but nothing is unlocked.
        GameSetting.saveScore(11);
        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, Harness.games().size());
        assertEquals("submitScore " + EMAIL + " placar_pontos 11", Harness.games().get(2));

        // Each mode has its own best: a lower score on medium still unlocks medium's.
        ShadowLog.reset();
        // Level 5 is medium and has its own best. Its unlocks for 5 and 10 follow the three other
        // calls, at positions 3 and 4.
        GameSetting.save(5);
        GameSetting.saveScore(10);
        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("unlock " + EMAIL + " conquista_005_pontos_medium",
                "unlock " + EMAIL + " conquista_010_pontos_medium"), Harness.games().subList(3, 5));

        ShadowLog.reset();
        // With the score cleared, showAds pushes nothing at all.
        GameSetting.clearScore();
        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Harness.games().isEmpty());
    }
}
