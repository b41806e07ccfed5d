/*
 * Null-tolerant disposal helpers: each overload calls dispose only when its argument is non-null,
 * and otherwise does nothing.
 */
package br.com.dratetro.flappybirdturbo;

import br.com.dratetro.flappybirdturbo.elemento.State;

import com.badlogic.gdx.utils.Disposable;

public class Util {
    public static void dispose (Disposable disposable){
        if (disposable != null){
            disposable.dispose();
        }
    }

    public static void dispose (State state){
        if (state != null){
            state.dispose();
        }
    }
}
