// Stand-in for the Play Games achievements client: its screen, and unlocks that are accepted.
package com.google.android.gms.games;

import android.content.Intent;

import b.c.b.a.g.h;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public h<Intent> i() {
        return h.success(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }

    /** Unlocks the achievement. */
    public void a(String id) {
    }
}
