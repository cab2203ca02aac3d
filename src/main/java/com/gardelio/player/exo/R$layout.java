package com.gardelio.player.exo;

/**
 * Holds layout resource ids; the private constructor prevents creating instances.
 */
public final class R$layout {
    public static int playerview = 2131558568;

    private R$layout() {
    }
}
