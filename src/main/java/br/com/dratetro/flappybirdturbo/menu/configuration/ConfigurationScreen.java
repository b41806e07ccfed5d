/*
 * Shows the level selection menu: a background, an overlay box, three level buttons and a back
 * button, all placed in a fixed 768 by 1024 virtual space. The constructor builds camera,
 * viewport, stage and buttons and routes input to the stage; render paints both textures, draws
 * the stage, then lets each button run its own render, which for the level buttons syncs the
 * checked state with GameSetting. dispose frees everything and leaves the fields null.
 */
package br.com.dratetro.flappybirdturbo.menu.configuration;

import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;
import br.com.dratetro.flappybirdturbo.menu.game.Jogo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ConfigurationScreen implements Screen {
    //Game variables
    private SpriteBatch batch;
    private String modo_jogo;

    //Camera variables
    private OrthographicCamera camera;
    private Viewport viewport;

    //Objetos Stage
    private Stage stage;
    private ButtonBack buttonBack;

    private ButtonLevelEasy buttonLevelEasy;
    private ButtonLevelMedium buttonLevelMedium;
    private ButtonLevelDifficult buttonLevelDifficult;

    //FormaGeometry
    private Texture box;

    //Assets
    private Texture fundo;

    public ConfigurationScreen(final Jogo j) {
        batch = new SpriteBatch();

        camera = new OrthographicCamera();
        // Centers the camera at 384, 512, the middle of the virtual space; resize never recenters
        // it, so this is the only place the position is set.
        camera.position.set(GameSetting.VIRTUAL_WIDTH / 2, GameSetting.VIRTUAL_HEIGHT / 2, 0);

        viewport = new StretchViewport(GameSetting.VIRTUAL_WIDTH, GameSetting.VIRTUAL_HEIGHT, camera);
        stage = new Stage(viewport);
        // Input is routed to this stage as soon as the screen is constructed, not when show is
        // called.
        Gdx.input.setInputProcessor(stage);

        buttonBack = new ButtonBack(stage, new Vector2(344, 276), j);
        // Level buttons are 215 wide at x 277, so their centers sit at 384.5, and they step down
        // by 90 units, leaving 21 units between 69-high buttons; the 80-wide back button at 344 is
        // centered at 384.
        buttonLevelEasy = new ButtonLevelEasy(stage, new Vector2(277, 542));
        buttonLevelMedium = new ButtonLevelMedium(stage, new Vector2(277, 452));
        buttonLevelDifficult = new ButtonLevelDifficult(stage, new Vector2(277, 362));

        box = new Texture(BaseGame.getPath(BaseGame.PATH_CENARIO, "menu_level.png"));
        fundo = new Texture(BaseGame.getPath(BaseGame.PATH_CENARIO, "fundo_novo.png"));
    }

    @Override
    public void show() {
        buttonLevelEasy.show();
        buttonLevelMedium.show();
        buttonLevelDifficult.show();
    }

    @Override
    public void render(final float delta) {
        batch.setProjectionMatrix(camera.combined);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(fundo, 0, 0, GameSetting.VIRTUAL_WIDTH, GameSetting.VIRTUAL_HEIGHT);
        batch.draw(box, 0, 0, GameSetting.VIRTUAL_WIDTH, GameSetting.VIRTUAL_HEIGHT);

        batch.end();

        stage.draw();

        buttonLevelEasy.render(delta);
        buttonLevelMedium.render(delta);
        buttonLevelDifficult.render(delta);
        buttonBack.render(delta);
    }

    @Override
    public void resize(final int width, final int height) {
        // StretchViewport scales each axis on its own: a 1080 by 1920 window gives factors of
        // about 1.41 and 1.875.
        viewport.update(width, height);
    }

    @Override
    public void pause() {
        buttonLevelEasy.pause();
    }

    @Override
    public void resume() {
        buttonLevelEasy.resume();
    }

    @Override
    public void hide() {
        buttonLevelEasy.hide();
    }

    @Override
    public void dispose() {
        batch.dispose();
        batch = null;

        buttonLevelEasy.dispose();
        buttonLevelEasy = null;

        buttonLevelMedium.dispose();
        buttonLevelMedium = null;

        buttonLevelDifficult.dispose();
        buttonLevelDifficult = null;

        buttonBack.dispose();
        buttonBack = null;

        stage.dispose();
        stage = null;

        modo_jogo = null;

        box.dispose();
        box = null;

        fundo.dispose();
        fundo = null;
    }
}
