/*
 * Holds the app's custom permission name as a string constant.
 */
package br.com.dratetro.flappybirdturbo;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "br.com.dratetro.flappybirdturbo.permission.C2D_MESSAGE";

    }

}
