/*
 * Button that starts a match on the game screen that is already showing.
 */
package br.com.dratetro.flappybirdturbo.menu.game;

import br.com.dratetro.flappybirdturbo.dratetro.button.BaseSimpleButton;
import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ButtonPlayGame extends BaseSimpleButton {

    private final Jogo jogo;

    public ButtonPlayGame(Jogo jogo, Stage stage, Vector2 position) {
        super("buttonPlayGame", stage, position, 90, 90);
        this.jogo = jogo;
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "play.png"), "play", 80, 80);
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "play_alfa.png"), "play_alfa", 80, 80);
        // These regions have to be registered before the "play" and "play_alfa" lookups below.
        skin.addRegions(buttonAtlas);
        style.up = skin.getDrawable("play");
        style.down = skin.getDrawable("play_alfa");
        create();

    }
    /**
     * The current screen must be a GameScreen, or the cast throws ClassCastException. This button
     * does not switch screens; it only tells the running screen to begin.
     */
    @Override
    protected void onClick() {
        ((GameScreen)jogo.getScreen()).startGame();
    }
}
