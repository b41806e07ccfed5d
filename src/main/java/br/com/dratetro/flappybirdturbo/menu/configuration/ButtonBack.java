/*
 * Back button, 80 by 80, for the configuration menu; the names given to addTexture are the ones
 * the skin lookups use for the idle and pressed looks, and onClick hands the shared Jogo a newly
 * built GameScreen.
 */
package br.com.dratetro.flappybirdturbo.menu.configuration;

import br.com.dratetro.flappybirdturbo.dratetro.button.BaseSimpleButton;
import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;
import br.com.dratetro.flappybirdturbo.menu.game.GameScreen;
import br.com.dratetro.flappybirdturbo.menu.game.Jogo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ButtonBack extends BaseSimpleButton {
    private Jogo game;

    public ButtonBack(Stage stage, Vector2 v, Jogo jogo) {
        super("buttonBack", stage, v, 80, 80);
        this.game = jogo;
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO, "back.png"), "back");
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO, "back_alfa.png"), "back_alfa");
        skin.addRegions(buttonAtlas);
        this.style.up = skin.getDrawable("back");
        this.style.down = skin.getDrawable("back_alfa");
        create();
    }

    @Override
    protected void onClick() {
        // Each call constructs a separate GameScreen rather than reusing one.
        game.setScreen(new GameScreen(game));
    }
}
