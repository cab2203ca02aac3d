package com.gardelio.player.exo;

public final class R {
    private R() {
    }

    /**
     * Holds layout resource ids; the private constructor prevents creating instances.
     */
    public static final class layout {
        public static int playerview = 2131558568;

        private layout() {
        }
    }
}
