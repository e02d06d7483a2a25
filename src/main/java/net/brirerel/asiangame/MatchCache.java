package net.brirerel.asiangame;

import android.content.Context;

/**
 * ResultActivity keeps one for its screen; nothing is cached in it yet.
 */
public class MatchCache {

    /**
     * Takes a context but keeps nothing of it.
     */
    public MatchCache(Context context) {
    }
}
