/*
 * Shows long toasts, and turns Parse error codes into text through a shared ParseErros table.
 */
package br.com.dratetro.flappybirdturbo.util;

import android.content.Context;
import android.widget.Toast;

/*
*
* CLASSE AUXILIAR PARA EXIBIR MENSAGENS DE TELA
* */
public class Mensagem {
    private static ParseErros parseErro = new ParseErros();

    public static void show(Context context, String mensagem) {
        Toast.makeText(context, mensagem, Toast.LENGTH_LONG).show();
    }

    public static void parseErro(Context context, int codigo) {
        // Unknown codes get -1 from getErro. For those, the raw number is shown, for example "ERRO
        // : 999", instead of a string resource.
        if(parseErro.getErro(codigo) < 0){
            show(context, "ERRO : " + codigo);
        }
        else{
            show(context, context.getString(parseErro.getErro(codigo)));
        }

    }

}
