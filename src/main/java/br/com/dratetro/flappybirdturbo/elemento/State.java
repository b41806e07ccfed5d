package br.com.dratetro.flappybirdturbo.elemento;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Contract for scene elements: update advances them, render draws them into the batch, and dispose
 * releases their resources.
 */
public interface State {

    /**
     * Método para atualizar o elemento.
     *
     * @param deltaTime
     */
    void update(float deltaTime);

    /**
     * Método para desenhar o elemento.
     *
     * @param spriteBatch
     */
    void render(SpriteBatch spriteBatch);

    /**
     * Método para limpar memória.
     */
    void dispose();

}
