// Stand-in for the Play Games saved-games (snapshots) client, in memory: committed snapshots keep
// their bytes by name for the life of the process; conflicts never arise.
package com.google.android.gms.games;

import android.content.Intent;

import b.c.b.a.g.h;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.games.z.g;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class r {
    public static final String ACTION_SHOW_SAVED_GAMES = "com.google.android.gms.games.SHOW_SAVED_GAMES";
    public static final String EXTRA_TITLE = "title";
    private static final int STATUS_SNAPSHOT_NOT_FOUND = 26570;

    private static final Map<String, byte[]> saved = new HashMap<>();

    /** Opens the snapshot; a missing one is made empty when create is set. */
    public h<a_2> a(String name, boolean create) {
        byte[] data = saved.get(name);
        if (data == null && !create) {
            return h.failure(new b_2(STATUS_SNAPSHOT_NOT_FOUND));
        }
        return h.success(new a_2(new com.google.android.gms.games.z.a_2(name, data == null ? new byte[0] : data)));
    }

    /** The saved-games screen. */
    public h<Intent> a(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots) {
        return h.success(new Intent(ACTION_SHOW_SAVED_GAMES).putExtra(EXTRA_TITLE, title));
    }

    /** Resolves a conflict with the snapshot given. */
    public h<a_2> a(String conflictId, com.google.android.gms.games.z.a_2 snapshot) {
        return h.success(new a_2(snapshot));
    }

    /** Commits the snapshot's contents. */
    public h<Void> a(com.google.android.gms.games.z.a_2 snapshot, g change) {
        try {
            saved.put(snapshot.name(), snapshot.i0().k0());
            return h.success(null);
        } catch (IOException e) {
            return h.failure(e);
        }
    }

    /** An opened snapshot, or a conflict (never, here). */
    public static class a_2 {
        private final com.google.android.gms.games.z.a_2 snapshot;

        a_2(com.google.android.gms.games.z.a_2 snapshot) {
            this.snapshot = snapshot;
        }

        public com.google.android.gms.games.z.a_2 a() {
            return snapshot;
        }

        /** Whether this is a conflict. */
        public boolean b() {
            return false;
        }
    }
}
