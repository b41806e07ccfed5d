/*
 * Button that opens the settings screen and turns ads on. It registers its two images under names
 * that the style then looks up. Pressing it calls onClick, which builds a new ConfigurationScreen
 * for the shared game object.
 */
package br.com.dratetro.flappybirdturbo.menu.game;

import br.com.dratetro.flappybirdturbo.dratetro.button.BaseSimpleButton;
import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;
import br.com.dratetro.flappybirdturbo.menu.configuration.ConfigurationScreen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ButtonConfiguration extends BaseSimpleButton {
    private Jogo jogo;


    public ButtonConfiguration(Jogo jogo, Stage stage, Vector2 position) {
        super("buttonConfiguration", stage, position, 90, 90);
        this.jogo = jogo;
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "configuracao.png"), "configuracao", 80, 80);
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "configuracao_alfa.png"), "configuracao_alfa", 80, 80);
        // The regions have to be in the skin before the getDrawable calls below, because those
        // calls fetch the images by the same names given to addTexture.
        skin.addRegions(buttonAtlas);

        style.up = skin.getDrawable("configuracao");
        style.down = skin.getDrawable("configuracao_alfa");
        create();

    }

    @Override
    protected void onClick() {
        jogo.setScreen(new ConfigurationScreen(jogo));
        // The ad request comes after the screen switch, so it is made while the settings screen is
        // current.
        Jogo.handler.showAds(true);
    }
}
