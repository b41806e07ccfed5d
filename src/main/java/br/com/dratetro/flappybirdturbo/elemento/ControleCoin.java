/*
 * Base owner of one Coin that parks it off screen and turns a hit into a collisionUpdate hook.
 * Subclasses supply the movement rules and the scoring.
 */
package br.com.dratetro.flappybirdturbo.elemento;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;

import java.util.Random;

public class ControleCoin implements State {

    protected Random random;
    protected Coin coin;
    protected boolean ativo;
    protected boolean colisao;
    protected int coinValue;


    public ControleCoin(String arquivoTexto) {
        random = new Random();
        this.coinValue = 1;
        // An x of -800 is below -size, so the coin starts out not visible and isVisivel is false.
        coin = new Coin(arquivoTexto, -800, 0);
    }


    /**
     * The method does nothing here, and subclasses drive the coin through their own three-argument
     * update overloads.
     */
    @Override
    public void update(float deltaTime) {
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        coin.render(spriteBatch);
    }


    @Override
    public void dispose() {
        coin.dispose();
        random = null;
    }


    /**
     * On a hit, collisionUpdate runs before hideCoin, so subclasses can still read the state from
     * before the hit. The flag colisao keeps the result of the last check.
     */
    public boolean isCollision(Circle bird) {

        colisao = coin.isCollision(bird);
        if (colisao) {
            collisionUpdate();
            hideCoin();
        }
        return colisao;
    }

    /**
     * The coin keeps its animation time, and only its position moves to the parking spot.
     */
    protected void hideCoin() {
        coin.restart(-800, 0);
    }


    protected void collisionUpdate() {
    }


}
