package br.com.dratetro.flappybirdturbo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import br.com.dratetro.flappybirdturbo.activity.Main;
import br.com.dratetro.flappybirdturbo.application.AndroidLauncher;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: the app as a user starts it, with its log on the console. Main
 * signs in the device's Google account, the permission is granted, and the game it opens shows
 * the menu and plays one run to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

    @Test
    public void iniciar() {
        ShadowLog.stream = System.out;
        Harness.addGoogleAccount(Harness.EMAIL);
        Main main = Harness.launchMain();
        assertEquals(AndroidLauncher.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AndroidLauncher launcher = Harness.launch();
        Harness.frames(launcher, 60);
        Harness.playToGameOver(launcher);
        Harness.waitParse();
        System.out.println("Fim de jogo: " + GameSetting.pontuacao + " pontos, recorde " + GameSetting.loadMaxScore());
    }
}
