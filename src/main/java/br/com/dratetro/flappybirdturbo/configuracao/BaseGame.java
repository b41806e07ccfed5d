/*
 * Asset folder prefixes, relative to the internal file root, that the game elements join to file
 * names when loading assets. The button subfolders nest under PATH_BOTAO, so PATH_BOTAO_MENU is
 * "botao/menu/".
 */
package br.com.dratetro.flappybirdturbo.configuracao;

public class BaseGame {

    public final static String PATH_FONTE = "fonte/";
    public final static String PATH_AUDIO = "audio/";
    public final static String PATH_PERSONAGEM = "personagem/";
    public final static String PATH_CENARIO = "cenario/";
    public final static String PATH_ELEMENTO = "elemento/";
    public final static String PATH_BOTAO = "botao/";
    public final static String PATH_BOTAO_MENU = PATH_BOTAO + "menu/";
    public final static String PATH_BOTAO_LEVEL = PATH_BOTAO + "level/";

    /**
     * Plain concatenation with no separator added, so the prefix must end in "/":
     * getPath(PATH_CENARIO, "nuvem.txt") gives "cenario/nuvem.txt".
     */
    public static String getPath(String path, String file) {
        return path + file;
    }

}
