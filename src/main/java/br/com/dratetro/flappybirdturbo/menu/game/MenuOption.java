/*
 * Screen that draws the in-game menu: a background box and a row of three buttons on one stage.
 * The constructor builds the stage on the given viewport, takes over input, and creates the
 * buttons. The lifecycle calls pass show, hide, pause, resume, render and dispose on to every
 * button. The visivel flag, set by show and cleared by hide, only controls whether the box is
 * drawn.
 */
package br.com.dratetro.flappybirdturbo.menu.game;

import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MenuOption implements Screen{

	private Stage stage;
	private Texture fundo;
	private final Jogo jogo;
	private Camera camera;
	private Viewport viewport;
    public final float VIRTUAL_WIDTH = 768, VIRTUAL_HEIGHT=1024;
    private boolean visivel;
    private ButtonGoogle buttonGoogle;
    private ButtonPlayGame buttonPlayGame;
    private ButtonConfiguration buttonConfiguration;

    public MenuOption(Jogo jogo, Camera camera, Viewport viewport) {
        this.jogo = jogo;
        this.camera = camera;
        this.viewport = viewport;
        stage = new Stage(viewport);
        // Input is taken over as soon as the menu is built, so clicks go to this stage's buttons
        // from then on.
        Gdx.input.setInputProcessor(stage);
        createButtonGoogle();
        createButtonPlayGame();
        createButtonConfiguration();
        fundo = new Texture(BaseGame.getPath(BaseGame.PATH_BOTAO_MENU, "box.png"));
        visivel = true;
    }

    private void createButtonGoogle() {
        // The three buttons share y 299.33 and are 90 wide. At VIRTUAL_WIDTH 768 the x values are
        // 219, 339 and 459, which leaves a 30-unit gap between buttons.
        buttonGoogle = new ButtonGoogle(stage, new Vector2(VIRTUAL_WIDTH/2-165, 299.33334f));
    }

    private void createButtonPlayGame() {
        buttonPlayGame = new ButtonPlayGame(jogo, stage, new Vector2(VIRTUAL_WIDTH/2 - 45, 299.33334f));
    }

    private void createButtonConfiguration() {
        buttonConfiguration = new ButtonConfiguration(jogo, stage, new Vector2(VIRTUAL_WIDTH/2+75, 299.33334f));
    }

    @Override
    public void resize(int width, int height) { }

    @Override
    public void show() {
        visivel = true;
        buttonConfiguration.show();
        buttonPlayGame.show();
        buttonGoogle.show();
    }

    @Override
    public void render(float delta) {
        stage.draw();
        if(visivel){
            Jogo.batch.begin();
            // The 400 by 170 box starts at x 184 and y 256.33, so it frames the buttons from x 184
            // to 584. It is drawn after stage.draw, so it sits on top of whatever the stage drew.
            Jogo.batch.draw(fundo, VIRTUAL_WIDTH/2-200, 256.33334f, 400, 170);
            Jogo.batch.end();
        }
        // Each button's own render runs after the box, so anything it draws appears above the box.
        buttonGoogle.render(delta);
        buttonPlayGame.render(delta);
        buttonConfiguration.render(delta);
    }
    @Override
    public void pause() {
        buttonConfiguration.pause();
        buttonPlayGame.pause();
        buttonGoogle.pause();
    }

    @Override
    public void resume() {
        buttonConfiguration.resume();
        buttonPlayGame.resume();
        buttonGoogle.resume();
    }

    @Override
    public void hide() {
        visivel = false;
        buttonConfiguration.hide();
        buttonPlayGame.hide();
        buttonGoogle.hide();
    }

    @Override
    public void dispose() {
        buttonConfiguration.dispose();
        buttonPlayGame.dispose();
        buttonGoogle.dispose();
        // The box texture was created with new Texture, so it has to be released here along with
        // the stage.
        fundo.dispose();
        stage.dispose();
    }
}
