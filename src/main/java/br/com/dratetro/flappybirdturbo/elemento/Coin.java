/*
 * An animated collectible coin whose position is a collision circle of radius size/2. The owner
 * moves it with move or restart, advances the animation with update and asks isCollision each
 * frame. isVisivel reports when the coin has scrolled past the left edge.
 */
package br.com.dratetro.flappybirdturbo.elemento;

import br.com.dratetro.flappybirdturbo.Util;
import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;

public class Coin implements State {

    private TextureAtlas textureAtlas;
    private Animation<TextureRegion> animation;
    private float deltaTime = 0;
    public float size = 1920 * 0.03125f;  // 60
    private Sound sound;
    private Circle areaColisao;


    public Coin(String arquivoAtlas, float x, float y) {

        sound = Gdx.audio.newSound(Gdx.files.internal(BaseGame.getPath(BaseGame.PATH_AUDIO, "coin.ogg")));
        areaColisao = new Circle();
        // The radius is half the drawn size, 30 for a size of 60.
        areaColisao.set(x, y, size / 2);

        textureAtlas = new TextureAtlas(Gdx.files.internal(arquivoAtlas));
        // Each region of the atlas is one frame shown for 0.05 seconds. Because render asks for a
        // looping key frame, the animation cycles through the regions without stopping.
        animation = new Animation(0.05f, textureAtlas.getRegions());

    }

    @Override
    public void update(float deltaTime) {
        this.deltaTime += deltaTime;
    }

    public void restart(float x, float y) {
        areaColisao.set(x, y, size / 2);
    }

    /**
     * The shift is applied once per call, so velocidade is the distance moved in one frame.
     */
    public void move(float velocidade) {
        // atualiza a posicao
        areaColisao.setX(areaColisao.x - velocidade);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        TextureRegion textureRegion = animation.getKeyFrame(deltaTime, true);
        spriteBatch.draw(textureRegion, areaColisao.x, areaColisao.y, size, size);
    }

    @Override
    public void dispose() {
        Util.dispose(textureAtlas);
        Util.dispose(sound);
        areaColisao = null;
        animation = null;
    }

    /**
     * The sound plays on every call that finds an overlap, so the caller must move the coin away
     * after a hit, or it keeps sounding.
     */
    public boolean isCollision(Circle bird) {
        boolean colisao = Intersector.overlaps(bird, areaColisao);
        if (colisao) {
            sound.play();
        }
        return colisao;
    }

    /**
     * The coin counts as visible until it is a full size past the left edge: it is visible at x =
     * -59 and not visible at x = -60.
     */
    public boolean isVisivel() {
        return areaColisao.x > -size;
    }

}
