package br.com.dratetro.flappybirdturbo.validate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ValidaInternet {
    private static String TAG = "ValidaInternet";
    /*
    *
    * ESTE MÈTODO TESTA A CONEXAO A INTERNET SEM FIO OU MOBILE.
    * RECEBE O CONTEXTO OU ACTIVITY.
    * RETORNO É UM BOOLEANO INFORMANDO SE HÁ UMA CONEXAO
    * */
    public static boolean isConexao(Context context) {
        boolean temConexao = false;
        ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without a ConnectivityManager the result stays false.
        if (cn != null) {
            NetworkInfo nf = cn.getActiveNetworkInfo();

            // No active network means no connection.
            if (nf == null)
                return false;

            int networkType = nf.getType();

            Log.i(TAG, "TIPO : " + nf.getTypeName());

            // Only Wi-Fi and mobile count. Any other connected type, such as Ethernet, returns
            // false.
            if (networkType == ConnectivityManager.TYPE_WIFI || networkType == ConnectivityManager.TYPE_MOBILE) {
                temConexao = nf.isConnected();
            }
        }
        return temConexao;
    }

}
