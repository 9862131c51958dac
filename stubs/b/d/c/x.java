// Stand-in for the advert SDK's activity pause and resume hooks: with no ad SDK, they only log
// under the tag "AdSdk".
package b.d.c;

import android.app.Activity;
import android.util.Log;

public class x {
    public static final String TAG = "AdSdk";

    /** The activity paused. */
    public static void a(Activity activity) {
        Log.i(TAG, "pause");
    }

    /** The activity resumed. */
    public static void b(Activity activity) {
        Log.i(TAG, "resume");
    }
}
