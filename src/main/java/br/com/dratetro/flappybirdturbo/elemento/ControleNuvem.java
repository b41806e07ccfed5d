/*
 * Keeps up to 16 drifting clouds. Each update moves every cloud and gives a new random image and
 * position to any cloud that has left the screen. The list is static, so all instances share it,
 * and an instance built with tocandoFundo false never reads it.
 */
package br.com.dratetro.flappybirdturbo.elemento;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class ControleNuvem implements State {

    private int qtdNuvem = 16;
    private static ArrayList<Nuvem> lista;

    public ControleNuvem(int larguraTela, int alturaTela, boolean tocandoFundo) {

        int count = 0;
        if (tocandoFundo) {
            lista = new ArrayList<>();
            while (count < qtdNuvem) {
                // The pre-increment passes the numbers 1 to 16, so no cloud receives 0, which
                // would collapse its x spread in Nuvem.
                lista.add(new Nuvem(larguraTela, alturaTela, ++count));
            }

        } else {
            // Setting the count to zero makes the update, render and dispose loops skip entirely.
            qtdNuvem = 0;
        }
    }


    private void validaUpdate(Nuvem nuvem, float deltaTime) {

        // The cloud moves first and is then checked, so one that crosses -500 on this frame is
        // recycled at once.
        nuvem.update(deltaTime);
        if (!nuvem.isVisivel()) {
            nuvem.newImagem();
        }
    }


    @Override
    public void update(float deltaTime) {

        for (int count = 0; count < qtdNuvem; count++) {

            validaUpdate(lista.get(count), deltaTime);

        }
    }


    @Override
    public void render(SpriteBatch spriteBatch) {

        for (int count = 0; count < qtdNuvem; count++) {
            lista.get(count).render(spriteBatch);
        }

    }

    @Override
    public void dispose() {

        for (int count = 0; count < qtdNuvem; count++) {
            lista.get(count).dispose();
        }

    }


}
