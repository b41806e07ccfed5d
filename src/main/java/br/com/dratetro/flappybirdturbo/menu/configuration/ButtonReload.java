/*
 * Reload button, 90 by 90, for the configuration menu; its two menu textures are added with extra
 * 80, 80 arguments to addTexture, and onClick hands the Jogo a newly built GameScreen.
 */
package br.com.dratetro.flappybirdturbo.menu.configuration;

import br.com.dratetro.flappybirdturbo.dratetro.button.BaseSimpleButton;
import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;
import br.com.dratetro.flappybirdturbo.menu.game.GameScreen;
import br.com.dratetro.flappybirdturbo.menu.game.Jogo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ButtonReload extends BaseSimpleButton {
    private Jogo game;

    public ButtonReload(Stage stage, Vector2 v, Jogo jogo) {
        super("buttonReload", stage, v, 90, 90);
        this.game = jogo;
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "reload.png"), "reload", 80, 80);
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "reload_alfa.png"), "reload_alfa", 80, 80);
        skin.addRegions(buttonAtlas);
        this.style.up = skin.getDrawable("reload");
        this.style.down = skin.getDrawable("reload_alfa");
        create();
    }

    @Override
    protected void onClick() {
        // No state carries between calls; each one constructs its own GameScreen.
        game.setScreen(new GameScreen(game));
    }
}
