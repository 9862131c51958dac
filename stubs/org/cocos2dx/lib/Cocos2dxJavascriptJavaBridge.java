// Stand-in for the engine's Java-to-script bridge: there is no script engine here, so each script
// is written to logcat under the tag "JsBridge"; that line is what reached the script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JsBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
