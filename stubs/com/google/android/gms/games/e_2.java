// Stand-in for the Play Games client that places the games pop-ups: there are no pop-ups here.
package com.google.android.gms.games;

import android.view.View;

public class e_2 {
    /** Gravity of the pop-ups. */
    public void a(int gravity) {
    }

    /** View the pop-ups are shown over. */
    public void a(View view) {
    }
}
