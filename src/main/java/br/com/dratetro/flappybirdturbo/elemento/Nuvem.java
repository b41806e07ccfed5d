/*
 * A single background cloud that starts at a random point off the right edge and drifts left. It
 * shows one randomly chosen frame from the cloud atlas. Its owner calls newImagem once isVisivel
 * turns false, to pick a new frame and position.
 */
package br.com.dratetro.flappybirdturbo.elemento;

import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class Nuvem implements State {

    private Vector3 posicao;
    private TextureAtlas textureAtlas;
    private Animation<TextureRegion> animation;
    private int idAnimacao = 0;
    private int maxWidth;
    private int maxHeight;
    /**
     * n is the cloud's index, which widens how far to the right the cloud can start.
     */
    private int n;
    private Random random;

    public Nuvem(int larguraTela, int alturaTela, int numero) {
        maxWidth = larguraTela;
        maxHeight = alturaTela;
        n = numero;
        random = new Random();
        random();
        textureAtlas = new TextureAtlas(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_CENARIO, "nuvem.txt")));
        // Each frame lasts 1.0 seconds, so using idAnimacao as the time in render picks the frame
        // at that index, counted modulo the number of regions because the lookup loops.
        animation = new Animation(1.0f, textureAtlas.getRegions());
    }

    private void random() {

        // The frame id runs from 1 to 8.
        idAnimacao = random.nextInt(8) + 1;
        // With a width of 1024 and n = 3, x is nextInt(512) * 3 + 1024, which lies between 1024
        // and 2557, always past the right edge. With a height of 768, y is nextInt(384) + 153,
        // which lies between 153 and 536. A width or height below 2 makes the bound 0, and nextInt
        // then throws IllegalArgumentException.
        posicao = new Vector3(
                random.nextInt(maxWidth / 2) * n + maxWidth,
                random.nextInt(maxHeight / 2) + maxHeight / 5,
                0
        );
    }


    public void newImagem() {
        random();
    }


    /**
     * deltaTime is subtracted as a raw distance, so the cloud moves deltaTime units per call.
     */
    @Override
    public void update(float deltaTime) {

        // atualiza a posicao
        posicao.set(
                posicao.x - deltaTime,
                posicao.y,
                posicao.z
        );
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        TextureRegion textureRegion = animation.getKeyFrame(idAnimacao, true);
        // The region is drawn at its own pixel size, with no scaling.
        spriteBatch.draw(textureRegion, posicao.x, posicao.y);
    }

    @Override
    public void dispose() {
        if (textureAtlas != null) {
            textureAtlas.dispose();
            textureAtlas = null;
        }
        animation = null;
    }


    /**
     * A cloud counts as gone only after x drops to -500, which leaves room for wide images to
     * finish scrolling out.
     */
    public boolean isVisivel() {
        return posicao.x > -500.0f;
    }

}
