package br.com.dratetro.flappybirdturbo.util;

/*
* CLASSE MANIPULATION PARA TRABALHAR COM DADOS NA TELA PRINCIPAL
* */
public final class StatusMain {
    /**
     * Static, so it starts false again whenever the process restarts.
     */
    public static boolean isLogado = false;
}
