/*
 * Data-binding identifier table holding only the `_all` entry, value 0.
 */
package com.gardelio.player.exo2;

@SuppressWarnings("ALL")
public class BR {
    public static final int _all = 0;
}
