/*
 * Drives the game under Robolectric through Harness. Each test gets a new AndroidLauncher with no
 * Parse user, difficulty level 1 and a run score of zero, and draws two frames before its first
 * tap. It then taps at points of the 768x1024 layout (y up) and reads private fields by
 * reflection. The tests cover the menu's idle state, a run that loses all three lives, the
 * settings screen changing the level, the close and reload buttons, and the score rules of
 * GameSetting, ControleScore, ControleBonus and ModeGame. GameSetting.pontuacao is static, so
 * start sets it back to zero and no test begins with a score left by another.
 */
package br.com.dratetro.flappybirdturbo;

import static br.com.dratetro.flappybirdturbo.Harness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.dratetro.flappybirdturbo.application.AndroidLauncher;
import br.com.dratetro.flappybirdturbo.application.ModeGame;
import br.com.dratetro.flappybirdturbo.elemento.ControleBonus;
import br.com.dratetro.flappybirdturbo.elemento.ControleScore;
import br.com.dratetro.flappybirdturbo.menu.configuration.ButtonClose;
import br.com.dratetro.flappybirdturbo.menu.configuration.ButtonReload;
import br.com.dratetro.flappybirdturbo.menu.configuration.ConfigurationScreen;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;
import br.com.dratetro.flappybirdturbo.menu.game.GameScreen;
import br.com.dratetro.flappybirdturbo.menu.game.Jogo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private AndroidLauncher launcher;

    @Before
    public void start() {
        // With no player signed in, a finished run is expected to keep no score: the run test
        // reads loadScore as 0 after game over.
        ParseUser.logOut();
        launcher = Harness.launch();
        // Level 1 is also what load gives before any save, so this save leaves the stored scores
        // as they are.
        GameSetting.save(1);
        GameSetting.pontuacao = 0;
        // Two frames let libGDX create the game and open the menu before any tap reaches it.
        Harness.frames(launcher, 2);
    }

    @Test
    public void menuIsIdleWithMusic() {
        GameScreen screen = (GameScreen) Harness.jogo(launcher).getScreen();
        // State 0 is the menu, which the last tap of a run also returns to.
        assertEquals(0, (int) field(screen, "estadoJogo"));
        assertTrue(field(field(screen, "menuOption"), "visivel"));
        assertTrue(((Music) field(screen, "musicBegin")).isPlaying());
    }

    @Test
    public void runLosesThreeLivesThenEnds() {
        // Taps play and keeps the bird in the first gap until pontuacao reaches at least 1.
        GameScreen screen = Harness.playUntilPoint(launcher);
        assertTrue(GameSetting.pontuacao >= 1);
        assertFalse(field(field(screen, "menuOption"), "visivel"));
        float low = field(screen, "posicaoY");
        // A tap near the top of the screen makes the bird climb, so after five frames posicaoY is
        // above the value read before the tap.
        Harness.tap(launcher, 384, 900);
        Harness.frames(launcher, 5);
        assertTrue((float) field(screen, "posicaoY") > low);

        // crash waits for state 2 and then draws one more frame, in which the crash is counted:
        // lives go from 3 to 2.
        Harness.crash(launcher, screen);
        assertEquals(2, (int) field(screen, "estadoJogo"));
        assertEquals(2, (int) field(screen, "qtdVida"));
        // A tap in state 2 continues the run (state 1) with the lives that are left.
        Harness.tap(launcher, 384, 900);
        assertEquals(1, (int) field(screen, "estadoJogo"));
        Harness.crash(launcher, screen);
        Harness.tap(launcher, 384, 900);
        // No ad is shown while the player still has lives.
        assertFalse(field(launcher, "isPropaganda"));
        Harness.crash(launcher, screen);
        assertEquals(0, (int) field(screen, "qtdVida"));
        // The frame after the third crash, with qtdVida at 0, is the one that sets isPropaganda.
        Harness.frames(launcher, 1);
        assertTrue(field(launcher, "isPropaganda"));
        // No signed-in player: the score is kept nowhere.
        assertEquals(0, GameSetting.loadScore());

        // After game over a tap goes back to the menu and clears the run score.
        Harness.tap(launcher, 384, 900);
        assertEquals(0, (int) field(screen, "estadoJogo"));
        assertEquals(0, GameSetting.pontuacao);
    }

    @Test
    public void settingsChangeDifficulty() {
        GameSetting.saveScore(7);
        // On the menu, a tap at (504, 344) opens ConfigurationScreen.
        Harness.tap(launcher, 504, 344);
        Jogo jogo = Harness.jogo(launcher);
        assertTrue(jogo.getScreen() instanceof ConfigurationScreen);
        // This tap is expected to save level 10; moving to a level other than the one saved clears
        // both the last score (7 here) and the best score.
        Harness.tap(launcher, 384, 396);
        Harness.frames(launcher, 3);
        assertEquals(10, GameSetting.load());
        assertEquals(0, GameSetting.loadScore());
        assertEquals(0, GameSetting.loadMaxScore());

        // The reference is kept so the screen can be disposed of after it has been left.
        ConfigurationScreen configuration = (ConfigurationScreen) jogo.getScreen();
        // This tap opens a game screen whose velocidadeMax is 10, matching the level saved before.
        Harness.tap(launcher, 384, 316);
        assertEquals(10f, (float) field(jogo.getScreen(), "velocidadeMax"), 0f);
        // Disposing the left screen and its buttons leaves the new menu's buttons working.
        configuration.dispose();
        Harness.tap(launcher, 504, 344);
        assertTrue(jogo.getScreen() instanceof ConfigurationScreen);
    }

    @Test
    public void closeAndReloadOpenNewGameScreen() {
        Jogo jogo = Harness.jogo(launcher);
        // Built with the same 768x1024 stretch viewport as the game, so taps given in layout
        // coordinates land on the buttons placed here.
        Stage stage = new Stage(new StretchViewport(768, 1024));
        stage.getViewport().update(768, 1024, true);
        new ButtonClose(stage, new Vector2(0, 0), jogo);
        new ButtonReload(stage, new Vector2(100, 0), jogo);
        // x = 45 hits the close button placed at 0, and x = 145 the reload button placed at 100;
        // each tap must open a new GameScreen instance.
        for (float x : new float[]{45, 145}) {
            // Set again on every pass, since the screen opened by the previous tap may have taken
            // over input.
            Gdx.input.setInputProcessor(stage);
            Object before = jogo.getScreen();
            Harness.tap(launcher, x, 45);
            assertTrue(jogo.getScreen() instanceof GameScreen);
            assertNotSame(before, jogo.getScreen());
        }
    }

    @Test
    public void scoreRules() {
        Preferences prefs = field(GameSetting.class, "prefs");
        // Clearing the preferences makes load return its default before the scores are saved.
        prefs.clear();
        GameSetting.saveScore(7);
        // Level 1 is what load gives before any save: saving it keeps the scores.
        GameSetting.save(1);
        assertEquals(7, GameSetting.loadScore());
        // saveScore always replaces the last score, but the best score only rises: after 7 and
        // then 3, last is 3 and best stays 7.
        GameSetting.saveScore(3);
        assertEquals(3, GameSetting.loadScore());
        assertEquals(7, GameSetting.loadMaxScore());

        ControleScore score = new ControleScore();
        // The first update places the score zone on the bird's circle (radius 35 at the same
        // point), so they collide.
        score.update(300, 500, 0.1f);
        Circle bird = new Circle(300, 500, 35);
        assertTrue(score.isCollision(bird));
        // A second update at the same place no longer collides: the zone scores only once, so
        // pontuacao is 1.
        score.update(300, 500, 0.1f);
        assertFalse(score.isCollision(bird));
        assertEquals(1, GameSetting.pontuacao);

        GameSetting.pontuacao = 5;
        // The circle of radius 600 is wide enough to reach the bonus wherever update places it; a
        // hit adds 3, taking the score from 5 to 8.
        ControleBonus bonus = new ControleBonus();
        bonus.update(0, 0, 0.1f);
        assertTrue(bonus.isCollision(new Circle(1344, 512, 600)));
        assertEquals(8, GameSetting.pontuacao);

        // Level 5 maps to MEDIUM, while 2 is not a level, so get throws IllegalArgumentException.
        assertEquals(ModeGame.MEDIUM, ModeGame.get(5));
        assertThrows(IllegalArgumentException.class, () -> ModeGame.get(2));
    }
}
