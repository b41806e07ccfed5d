package br.com.dratetro.flappybirdturbo.menu.configuration;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

//Classe para prover as configurações padrões para todo o jogo, pode ser salva e resgatada em qualquer um dos jogos.
public class GameSetting {

    //Variaveis do Jogo
    public static final float VIRTUAL_WIDTH = 768f;
    public static final float VIRTUAL_HEIGHT = 1024f;

    public static int pontuacao;

    @Deprecated
    public static final String TABLE = "game_setting";
    public static final String COLUMN = "difficuly";

    /**
     * Gdx.app must exist when this class first loads, so no member can be used before the libGDX
     * application starts.
     */
    private static final Preferences prefs = Gdx.app.getPreferences("TheRedBird");

    public static int load() {
        // Returns 1 (easy) when no level has been saved.
        return prefs.getInteger(COLUMN, 1);
    }

    public static void save(int resource){
        // Compares against load's default of 1, so saving 1 before any level was saved keeps the
        // scores.
        if (resource != load()){
            clearScore();
            clearMaxScore();
        }
        prefs.putInteger(COLUMN, resource);
        prefs.flush();
    }

    public static int loadMaxScore() {
        return prefs.getInteger("maxScore", 0);
    }

    public static int loadScore() {
        return prefs.getInteger("score", 0);
    }

    public static void clearScore(){
        prefs.putInteger("score", 0);
        prefs.flush();
    }

    public static void clearMaxScore(){
        prefs.putInteger("maxScore", 0);
        prefs.flush();
    }

    public static void saveMaxScore(int resource){
        prefs.putInteger("maxScore",resource);
        prefs.flush();
    }

    public static void saveScore(int resource){
        // The max score only rises. An equal score does not rewrite it.
        if(loadMaxScore() < resource){
            saveMaxScore(resource);
        }
        prefs.putInteger("score",resource);
        prefs.flush();
    }
}
