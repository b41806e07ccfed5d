package br.com.dratetro.flappybirdturbo.dratetro.button;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 *
 * Criada para atender a necessidade de criar vários botões na aplicação.
 * Desenvolvido em LibGDX utilizando o stage para gerenciar os eventos.
 *
 * Para utilizar esta classe, é preciso extendê-la.
 * A classe deve carregar as suas texturas utilizando
 * o método addTexture.
 * A classe deve implementar a ação após o click do botão,
 * através do método onClick.
 *
 *
 * Métodos disponiveis
 *
 * hide - Método já implementado.
 *  Torna a visibilidade do botão para false.
 *  Exemplo: b.hide();
 *
 *
 * show - Método já implementado.
 *  Torna a visibilidade do botão para true.
 *  Exemplo: b.show();
 *
 *
 * render - Método já implementado.
 *  Desenha o stage que contém o botão.
 *
 *
 * A classes filhas devem implementar o método obrigatório
 * onClick - Não implementado
 *  É o método onclick, ou seja, o que fazer após clicar.
 *
 *
 * addTexture - Método para carregar texturas ao objeto.
 *
 *
 * Tamanho e posição
 * O tamanho e posição do botão são geridos através das variaveis (int)width,(int)height
 * e da posição informada no construtor.
 *
 */

public abstract class BaseSimpleButton implements Screen {
    /**
     * The stage passed in; the screen that made it disposes it.
     */
    protected Stage stage;
    protected Button button;
    protected TextButton.TextButtonStyle textButtonStyle;
    private String name;
    private Vector2 posicao;
    private int width;
    private int height;
    private boolean visivel;
    private BitmapFont font;
    protected Skin skin;
    private TextureAtlas textureAtlas;
    protected TextureAtlas buttonAtlas;
    protected Button.ButtonStyle style;

    public BaseSimpleButton(
            String name,
            Stage stage,
            Vector2 posicao,
            int width,
            int height) {
        this.stage = stage;
        this.name = name;
        this.posicao = posicao;
        this.width = width;
        this.height = height;
        visivel = true;

        font = new BitmapFont();
        skin = new Skin();
        textureAtlas = new TextureAtlas();
        buttonAtlas = new TextureAtlas();
        style = new Button.ButtonStyle();
    }

    /**
     * Call this after the subclass has loaded its textures and filled in style. The Button is
     * built from style at this point, and show and hide rely on button, which only exists once
     * this has run.
     */
    protected void create() {

        button = new Button(style);
        button.setX(posicao.x);
        button.setY(posicao.y);
        button.setWidth(width);
        button.setHeight(height);

        stage.addActor(button);

        // A Button fires a ChangeEvent when it is clicked, so onClick runs once per click.
        button.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onClick();
            }
        });
    }


    @Override
    public void show() {
        button.setVisible(true);
    }

    @Override
    public void render(float delta) {
        // Only draws the stage; stage.act is not called here.
        stage.draw();
    }

    @Override
    public void hide() {
        button.setVisible(false);
    }

    @Override
    public void dispose() {
        font.dispose();
        skin.dispose();
        textureAtlas.dispose();
        buttonAtlas.dispose();
        button = null;
        textButtonStyle = null;
        font = null;
        skin = null;
        buttonAtlas = null;
        stage = null;
    }

    /**
     * Ação executada após o click no botão
     */
    protected abstract void onClick();

    /**
     * The region is cut from the texture's origin (0, 0) with the given width and height.
     */
    protected void addTexture(String texturePath, String regionName, int regionWidth, int regionHeight) {
        buttonAtlas.addRegion(regionName, new Texture(texturePath), 0, 0, regionWidth, regionHeight);
    }

    // Usa o tamanho do botão como tamanho da região
    protected void addTexture(String texturePath, String regionName) {
        addTexture(texturePath, regionName, width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

}
