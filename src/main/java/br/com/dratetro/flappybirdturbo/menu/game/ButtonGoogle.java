/*
 * Button that asks the platform handler to show achievements. It uses the same up and down image
 * setup as the other menu buttons.
 */
package br.com.dratetro.flappybirdturbo.menu.game;

import br.com.dratetro.flappybirdturbo.dratetro.button.BaseSimpleButton;
import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ButtonGoogle extends BaseSimpleButton {



    public ButtonGoogle(Stage stage, Vector2 position) {
        super("buttonGoogle", stage, position, 90, 90);
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "google.png"), "google", 80, 80);
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "google_alfa.png"), "google_alfa", 80, 80);
        // The skin needs these regions before getDrawable can find "google" and "google_alfa".
        skin.addRegions(buttonAtlas);

        style.up = skin.getDrawable("google");
        style.down = skin.getDrawable("google_alfa");
        create();
    }
    @Override
    protected void onClick() {
            // No screen change happens here; this only calls the static handler on Jogo.
            Jogo.handler.showAchievement(true);
    }
}
