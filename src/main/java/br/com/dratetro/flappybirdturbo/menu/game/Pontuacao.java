package br.com.dratetro.flappybirdturbo.menu.game;

/**
 * One line of the ranking: the points and the player's name.
 */
public class Pontuacao {

    private int ponto;
    private String nome;

    public Pontuacao(int ponto, String nome) {
        this.ponto = ponto;
        this.nome = nome;
    }

    public int getPonto() {
        return ponto;
    }

    public String getNome() {
        return nome;
    }
}
