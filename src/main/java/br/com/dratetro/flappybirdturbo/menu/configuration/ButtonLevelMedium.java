/*
 * Medium option of the level picker: onClick stores level 5, and each frame the button is checked
 * exactly when the stored level equals 5.
 */
package br.com.dratetro.flappybirdturbo.menu.configuration;

import br.com.dratetro.flappybirdturbo.dratetro.button.BaseSimpleButton;
import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ButtonLevelMedium extends BaseSimpleButton {
    private final int value = 5;

    public ButtonLevelMedium(Stage stage, Vector2 pos) {
        super("buttonMedium", stage, pos, 215, 69);
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_LEVEL, "medium.png"), "medium");
        addTexture(BaseGame.getPath(BaseGame.PATH_BOTAO_LEVEL, "medium_select.png"), "medium_select");

        skin.addRegions(buttonAtlas);
        this.style.up = skin.getDrawable("medium");
        this.style.down = skin.getDrawable("medium_select");
        this.style.checked = skin.getDrawable("medium_select");
        create();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        button.setChecked(GameSetting.load() == value);
    }

    @Override
    protected void onClick() {
        // GameSetting.save compares with the stored level: going from 1 to 5 zeroes score and
        // maxScore before storing 5, while saving 5 when 5 is already stored only rewrites the
        // value.
        GameSetting.save(value);
    }
}
