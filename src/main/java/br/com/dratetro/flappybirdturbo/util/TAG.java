package br.com.dratetro.flappybirdturbo.util;

import android.app.Activity;

/*
* CLASSE AUXILIAR PARA IMPRIMIR UMA TAG NO LOGCAT
* */
public class TAG {
    public static String create(Activity context){
        // Uses the runtime subclass's full name, so each activity gets its own tag.
        return context.getClass().getName();
    }
}
