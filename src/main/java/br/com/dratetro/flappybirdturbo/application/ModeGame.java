/*
 * Maps each difficulty level number to a lowercase description used to build score keys and
 * achievement resource names; get finds the mode for a level.
 */
package br.com.dratetro.flappybirdturbo.application;

public enum ModeGame {

    EASY(1,"easy"), MEDIUM(5,"medium"), DIFFICULT(10,"difficult");

    private int level;
    private String description;

    ModeGame(int level,String description) {

        this.level = level;
        this.description = description;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Linear scan over the three modes; any level other than 1, 5 or 10 throws
     * IllegalArgumentException.
     */
    public static ModeGame get(int level){
        for(ModeGame modeGame: values()){
            if(modeGame.getLevel() == level) return modeGame;
        }
        throw new IllegalArgumentException("codigo invalido");
    }
}
