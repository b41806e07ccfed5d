/*
 * Scrolls a ground strip leftward forever by drawing two screen-sized copies of one image side by
 * side. Each update moves both copies left, and any copy that has slid fully off the left edge is
 * placed right after the other one. The two positions depend on each other, so they must be
 * updated together in update.
 */
package br.com.dratetro.flappybirdturbo.elemento;

import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class CenarioFrente implements State {

    private float largura;
    private float altura;
    private Texture terraA;
    private Texture terraB;
    private Vector2 corA;
    private Vector2 corB;


    public CenarioFrente(float larguraTela, float alturaTela) {

        largura = larguraTela;
        altura = alturaTela;

        terraA = new Texture(BaseGame.getPath(BaseGame.PATH_CENARIO, "fundo_terra.png"));
        // The second copy is a separate Texture loaded from the same file, and dispose releases
        // each one.
        terraB = new Texture(BaseGame.getPath(BaseGame.PATH_CENARIO, "fundo_terra.png"));

        corA = new Vector2(0.0f, 0.0f);
        // The second copy starts exactly one screen width to the right, so the two tile the view
        // from the start.
        corB = new Vector2(larguraTela, 0.0f);
    }


    /**
     * With largura 800, a central.x of -800.5 gives -0.5, which is below 1, so it jumps to
     * lateral.x + 800 and follows the other copy seamlessly.
     */
    private void valida(Vector2 central, Vector2 lateral) {
        if (central.x + largura < 1) {
            central.x = lateral.x + largura;
        }
    }


    @Override
    public void update(float delta) {
        // delta is used directly as a distance in world units per call, not scaled by a speed.
        // corA is wrapped against corB, which has already moved, so both copies shift the same
        // amount before either one wraps.
        corA.sub(delta, 0.0f);
        corB.sub(delta, 0.0f);
        valida(corA, corB);
        valida(corB, corA);
    }


    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.draw(terraA, corA.x, corA.y, largura, altura);
        spriteBatch.draw(terraB, corB.x, corB.y, largura, altura);
    }

    @Override
    public void dispose() {
        if (terraA != null) {
            terraA.dispose();
            terraA = null;
        }
        if (terraB != null) {
            terraB.dispose();
            terraB = null;
        }
    }


}
