/*
 * Maps a fixed set of Parse error codes to string resource ids, so that callers can show readable
 * messages.
 */
package br.com.dratetro.flappybirdturbo.util;

import br.com.dratetro.flappybirdturbo.R;

import com.parse.ParseException;

import java.util.HashMap;

public class ParseErros {
    private HashMap<Integer, Integer> erros;

    public ParseErros() {
        erros = new HashMap<>();
        erros.put(ParseException.OTHER_CAUSE, R.string.parse_menos_um);
        erros.put(ParseException.OBJECT_NOT_FOUND, R.string.parse_101);
        erros.put(ParseException.INVALID_EMAIL_ADDRESS, R.string.parse_125);
        erros.put(ParseException.USERNAME_MISSING, R.string.parse_200);
        erros.put(ParseException.PASSWORD_MISSING, R.string.parse_201);
        erros.put(ParseException.USERNAME_TAKEN, R.string.parse_202);
        erros.put(ParseException.EMAIL_TAKEN, R.string.parse_203);
    }

    /**
     * Returns -1 for any code not in the table, so callers can test for a value below zero instead
     * of handling null from the map.
     */
    public Integer getErro(int codigo){
        if(!erros.containsKey(codigo)){
            return -1;
        }
        return erros.get(codigo);
    }
}
