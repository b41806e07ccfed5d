package br.com.dratetro.flappybirdturbo.util;

import android.app.Activity;

/*
* CLASSE AUXILIAR PARA IMPRIMIR O LOG TAG NO LOGCAT
* */
public class Log {

    /**
     * Tags the message with the activity's fully qualified class name.
     */
    private void show(Activity context, String msg){
        android.util.Log.i(TAG.create(context), msg);
    }
}
