/*
 * Runs Main and the game against a parse-server that must already be running. Each test instance
 * makes a player name unique to this run, so sign-ups do not clash with users left on the server
 * by earlier runs. The tests cover a new player's sign-up and later logins, a sign-up whose
 * username is taken, and a finished run's score being saved to the rank class and ranked by
 * difficulty. Harness.waitParse is called after each step that talks to the server, so its
 * callbacks have arrived before anything is checked.
 */
package br.com.dratetro.flappybirdturbo;

import static br.com.dratetro.flappybirdturbo.Harness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.com.dratetro.flappybirdturbo.activity.Main;
import br.com.dratetro.flappybirdturbo.application.AndroidLauncher;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;
import br.com.dratetro.flappybirdturbo.menu.game.GameScreen;
import br.com.dratetro.flappybirdturbo.menu.game.Jogo;
import br.com.dratetro.flappybirdturbo.menu.game.Pontuacao;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Against the parse-server of server/, which must be running. */
@RunWith(RobolectricTestRunner.class)
public class ParseTest {

    /**
     * The base-36 form of System.nanoTime keeps the name short and different on each run.
     */
    private final String nome = "ana" + Long.toString(System.nanoTime(), 36);

    /** Main started the game once, beside its permission request, and closed. */
    private static void assertOpensGame(Main main) {
        int games = 0;
        // The permission request can also appear among the started activities, so every started
        // intent is looked at and only those naming AndroidLauncher are counted.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            // Implicit intents have no component, hence the null check before reading the class
            // name.
            games += started.getComponent() != null && started.getComponent().getClassName().equals(AndroidLauncher.class.getName()) ? 1 : 0;
        }
        assertEquals(1, games);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newPlayerIsSignedUpThenGoesStraightToTheGame() {
        // The account's email is built from nome: Main is expected to use the part before the @ as
        // the username and the whole address as the email.
        Harness.addGoogleAccount(nome + "@example.com");
        assertOpensGame(Harness.launchMain());
        ParseUser user = ParseUser.getCurrentUser();
        assertEquals(nome, user.getUsername());
        assertEquals(nome + "@example.com", user.getEmail());
        // Main signs the player up with a password of its own, so a login with this fixed one must
        // fail.
        assertThrows(ParseException.class, () -> ParseUser.logIn(nome, "@12345678"));

        // On a second launch the user is still current: Main goes to the game with the same object
        // id and signs up no one.
        assertOpensGame(Harness.launchMain());
        assertEquals(user.getObjectId(), ParseUser.getCurrentUser().getObjectId());
        // Logged out, the player logs in again with the password this device keeps.
        ParseUser.logOut();
        assertOpensGame(Harness.launchMain());
        assertEquals(user.getObjectId(), ParseUser.getCurrentUser().getObjectId());
    }

    @Test
    public void takenNameDoesNotCrashMain() throws ParseException {
        // Another user takes the same username first and is logged out, so Main's own sign-up then
        // finds the name in use.
        ParseUser other = new ParseUser();
        other.setUsername(nome);
        other.setPassword("outra");
        other.setEmail(nome + "@outro.com");
        other.signUp();
        ParseUser.logOut();

        Harness.addGoogleAccount(nome + "@example.com");
        Main main = Harness.launchMain();
        // The failed sign-up leaves no current user.
        assertNull(ParseUser.getCurrentUser());
        // The failure is shown, and the game opens without a login.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertOpensGame(main);
    }

    @Test
    public void finalScoreIsSavedAndRankedByDifficulty() throws ParseException {
        Harness.addGoogleAccount(Harness.EMAIL);
        ParseUser user = new ParseUser();
        user.setUsername(nome);
        user.setPassword("senha");
        user.setEmail(nome + "@example.com");
        user.signUp();
        AndroidLauncher launcher = Harness.launch();
        Jogo jogo = Harness.jogo(launcher);
        // Level 10 is saved before a new GameScreen is opened, so the run plays at that level.
        GameSetting.save(10);
        GameSetting.pontuacao = 0;
        jogo.setScreen(new GameScreen(jogo));
        Harness.frames(launcher, 2);

        Harness.playToGameOver(launcher);
        int pontos = GameSetting.pontuacao;
        assertTrue(pontos > 0);
        Harness.waitParse();
        assertEquals(pontos, GameSetting.loadScore());
        assertEquals(pontos, GameSetting.loadMaxScore());
        // The run's row in rank_producao is found by the user's object id, and holds the points,
        // the level in "difficuly" and "1.0" in "bd".
        ParseObject row = ParseQuery.getQuery("rank_producao").whereEqualTo("userId", user.getObjectId()).getFirst();
        assertEquals(pontos, row.getInt("ponto"));
        assertEquals(10, row.getInt("difficuly"));
        assertEquals("1.0", row.getString("bd"));
        assertTrue(Harness.games().contains("submitScore " + Harness.EMAIL + " placar_pontos " + pontos));

        // The score is in the top three for level 10 but not for level 5, so the ranking is per
        // difficulty.
        assertTrue(ranked(jogo, pontos));
        GameSetting.save(5);
        assertFalse(ranked(jogo, pontos));

        // Back on 10 the local record is cleared, and a new menu takes it from Parse.
        GameSetting.save(10);
        // Moving from 5 back to 10 is a change of level, so the local best is cleared.
        assertEquals(0, GameSetting.loadMaxScore());
        jogo.setScreen(new GameScreen(jogo));
        Harness.waitParse();
        assertEquals(pontos, GameSetting.loadMaxScore());
    }

    /** Whether a new menu's top three hold this player's score. */
    private boolean ranked(Jogo jogo, int pontos) {
        // The rank field is read only after waitParse, since a new menu fetches it from the
        // server.
        jogo.setScreen(new GameScreen(jogo));
        Harness.waitParse();
        List<Pontuacao> rank = field(jogo.getScreen(), "rank");
        for (Pontuacao pontuacao : rank) {
            if (pontuacao.getNome().equals(nome) && pontuacao.getPonto() == pontos) {
                return true;
            }
        }
        return false;
    }
}
