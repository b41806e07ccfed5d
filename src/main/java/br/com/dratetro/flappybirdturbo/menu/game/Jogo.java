package br.com.dratetro.flappybirdturbo.menu.game;

import br.com.dratetro.flappybirdturbo.AdHandler;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The libGDX game: keeps the launcher's handler and version for the screens, makes the one
 * SpriteBatch they share and opens the menu.
 */
public class Jogo extends Game {

    public static AdHandler handler;
    public static String versao;
    public static SpriteBatch batch;

    public Jogo(AdHandler handler, String versao) {
        Jogo.handler = handler;
        Jogo.versao = versao;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        setScreen(new GameScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
    }
}
