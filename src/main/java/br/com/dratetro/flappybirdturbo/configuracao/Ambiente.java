/*
 * Two deployment environments, each carrying a lowercase name string returned by getName.
 */
package br.com.dratetro.flappybirdturbo.configuracao;

public enum Ambiente {

    PRODUCAO("producao"),
    HOMOLG("homologacao");

    private String name;

    Ambiente(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
