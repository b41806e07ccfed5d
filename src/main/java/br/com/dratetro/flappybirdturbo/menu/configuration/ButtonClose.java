/*
 * Close button, 90 by 90, whose two images come from a prebuilt atlas file rather than from
 * addTexture; onClick switches the Jogo to a newly created GameScreen.
 */
package br.com.dratetro.flappybirdturbo.menu.configuration;

import br.com.dratetro.flappybirdturbo.dratetro.button.BaseSimpleButton;
import br.com.dratetro.flappybirdturbo.menu.game.GameScreen;
import br.com.dratetro.flappybirdturbo.menu.game.Jogo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ButtonClose extends BaseSimpleButton {
    private Jogo game;

    public ButtonClose(Stage stage, Vector2 v, Jogo jogo) {
        super("buttonClose", stage, v, 90, 90);
        this.game = jogo;
        // Replaces buttonAtlas with the atlas from botao/botoes.txt, which must hold regions named
        // x and x_select, or Skin.getDrawable throws.
        buttonAtlas = new TextureAtlas(Gdx.files.internal("botao/botoes.txt"));
        skin.addRegions(buttonAtlas);
        this.style.up = skin.getDrawable("x");
        this.style.down = skin.getDrawable("x_select");
        create();
    }

    @Override
    protected void onClick() {
        game.setScreen(new GameScreen(game));
    }
}
