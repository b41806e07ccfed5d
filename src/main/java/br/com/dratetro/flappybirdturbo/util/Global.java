/*
 * Static holder for one GoogleGameScore instance shared across the app.
 */
package br.com.dratetro.flappybirdturbo.util;

import br.com.dratetro.flappybirdturbo.application.GoogleGameScore;

public class Global {
    public static GoogleGameScore googleGameScore;
}
