// Stand-in for the Play Games player.
package com.google.android.gms.games;

public class k {
}
