// Stand-in for the Play Games leaderboards client: the screens, and scores that are accepted.
package com.google.android.gms.games;

import android.content.Intent;

import b.c.b.a.g.h;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    /** All leaderboards. */
    public h<Intent> i() {
        return h.success(new Intent(ACTION_SHOW_LEADERBOARDS));
    }

    /** One leaderboard. */
    public h<Intent> a(String id) {
        return h.success(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id));
    }

    /** Submits the score. */
    public h<Void> a(String id, long score) {
        return h.success(null);
    }
}
