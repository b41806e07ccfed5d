package br.com.dratetro.flappybirdturbo.elemento;

import br.com.dratetro.flappybirdturbo.configuracao.BaseGame;
import br.com.dratetro.flappybirdturbo.menu.configuration.GameSetting;

/**
 * A coin worth 1 point that stays centred on a moving sprite while it is active. After a hit it is
 * switched off until the sprite's x passes 400.
 */
public class ControleScore extends ControleCoin {


    public ControleScore() {

        super(BaseGame.getPath(BaseGame.PATH_ELEMENTO, "bronze.txt"));
        ativo = true;
        coinValue = 1;
    }


    /**
     * spritePosX and spritePosY are the point the coin centres on. While the coin is inactive,
     * these calls only watch for the moment spritePosX goes past 400.
     */
    public void update(float spritePosX, float spritePosY, float deltaTime) {

        if (ativo) {

            // atualiza animacao
            coin.update(deltaTime);
            // The coin is centred on (spritePosX, spritePosY) by shifting it half its size (30) on
            // each axis.
            coin.restart(spritePosX - coin.size / 2f, spritePosY - coin.size / 2f);
        } else {
            ativo = (spritePosX > 400.0f);
        }
    }


    /**
     * The point is added only if the coin was active, so a hit while it is inactive scores
     * nothing. Either way the coin ends up inactive.
     */
    @Override
    protected void collisionUpdate() {

        super.collisionUpdate();
        if (ativo) {
            GameSetting.pontuacao += coinValue;
        }
        ativo = false;
    }


}
