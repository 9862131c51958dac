// Replacement for the crash-reporting SDK: custom keys, the user id, log lines and reported
// throwables (with their stack) go to logcat under the tag "CrashReport"; q() crashes the app.
package com.crashlytics.android;

import android.util.Log;

public class a_2 {
    public static final String TAG = "CrashReport";
    private static final a_2 instance = new a_2();

    /** Sets a custom key. */
    public static void a(String key, Object value) {
        Log.i(TAG, "key " + key + "=" + value);
    }

    /** Sets the user id. */
    public static void b(String userId) {
        Log.i(TAG, "user " + userId);
    }

    /** Logs a line. */
    public static void a(String message) {
        Log.i(TAG, "log " + message);
    }

    /** Reports a throwable that did not crash the app. */
    public static void a(Throwable throwable) {
        Log.e(TAG, "non-fatal " + throwable, throwable);
    }

    public static a_2 s() {
        return instance;
    }

    /** Crashes the app. */
    public void q() {
        throw new RuntimeException("crash requested through the crash-report replacement");
    }
}
