/*
 * A bonus coin worth 3 points that appears only while the score is a multiple of 5. It enters from
 * the right at a random height and scrolls left until it is hit or leaves the screen.
 */
package br.com.dratetro.flappybirdturbo.elemento;

import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;

public class ControleBonus extends ControleCoin {

    private int metadeTela = 512;


    public ControleBonus() {

        super(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "bonus.txt"));
        coinValue = 3;

    }


    /**
     * Gives a height between 256 and 767: 512/2 plus nextInt(512), whose result runs from 0 to
     * 511.
     */
    public int geraEixoY() {

        return metadeTela / 2 + random.nextInt(metadeTela);
    }

    public void update(float spritePosX, float velocidadeHorizontal, float deltaTime) {

        // Whether the coin is active is read again from its position on every call, so a coin that
        // scrolls off screen turns inactive by itself.
        ativo = coin.isVisivel();

        // A score of 0 also passes the modulo test. The coin spawns at x 1344 only on the call
        // where spritePosX has dropped below 1.
        if (GameSetting.pontuacao % 5 == 0 && !ativo) {
            if (spritePosX < 1) {
                ativo = true;
                coin.restart(1344.0f, geraEixoY());
            }
        } else if (ativo) {
            // atualiza a posicao
            coin.move(velocidadeHorizontal);
            // atualiza animacao
            coin.update(deltaTime);

        } else {
            hideCoin();
        }

    }


    /**
     * The base isCollision hides the coin again after this method returns.
     */
    @Override
    protected void collisionUpdate() {

        super.collisionUpdate();
        GameSetting.pontuacao += coinValue;
        hideCoin();
    }


}
