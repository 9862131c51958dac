// Stand-in for the advert SDK's activity pause and resume hooks: with no ad SDK, nothing to pause.
package b.d.c;

import android.app.Activity;

public class x {
    /** The activity paused. */
    public static void a(Activity activity) {
    }

    /** The activity resumed. */
    public static void b(Activity activity) {
    }
}
