/*
 * Callbacks the game calls into Android: ads, play and achievements.
 */
package br.com.dratetro.flappybirdturbo;

public interface AdHandler {

    public void showAds(boolean show);

    public void play();

    public void showAchievement(boolean show);

}
