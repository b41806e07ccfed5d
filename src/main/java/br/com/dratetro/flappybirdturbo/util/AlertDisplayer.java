/*
 * Shows a modal dialog with a single "OK" button. Pressing OK closes the dialog and, if an intent
 * was given, starts that activity from the given activity.
 */
package br.com.dratetro.flappybirdturbo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

public class AlertDisplayer {
    public static void create(final Activity activity, String title, String message, final Intent intent) {
        AlertDialog.Builder telaAlerta;
        telaAlerta = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // A null intent makes OK only close the dialog.
                        if (intent != null) {
                            activity.startActivity(intent);
                        }
                    }
                });
        telaAlerta.create().show();
    }

}
