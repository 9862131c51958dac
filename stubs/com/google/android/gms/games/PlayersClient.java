// Stand-in for the Play Games players client: the signed-in player.
package com.google.android.gms.games;

import b.c.b.a.g.h;

public class PlayersClient {
    public h<k> i() {
        return h.success(new k());
    }
}
