package br.com.dratetro.flappybirdturbo.util;

import br.com.dratetro.flappybirdturbo.R;

import java.util.HashMap;

public class ParseErros {
    /**
     * Error code to string resource id.
     */
    private HashMap<Integer, Integer> erros;

    public ParseErros() {
        erros = new HashMap<>();
        erros.put(-1, R.string.parse_menos_um);
        erros.put(101, R.string.parse_101);
        erros.put(125, R.string.parse_125);
        erros.put(200, R.string.parse_200);
        erros.put(201, R.string.parse_201);
        erros.put(202, R.string.parse_202);
        erros.put(203, R.string.parse_203);
    }

    /**
     * Returns -1 for unmapped codes. Code -1 is itself mapped, so getErro(-1) returns a resource
     * id.
     */
    public Integer getErro(int codigo){
        if(!erros.containsKey(codigo)){
            return -1;
        }
        return erros.get(codigo);
    }
}
