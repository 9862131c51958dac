package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.ViewGroup;
import android.view.WindowInsets;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The running activity and what the services and the script's calls reach through it: its threads,
 * resources, layout and screen.
 */
public class Utils {
    private static final String TAG = "AppActivity";

    private static Cocos2dxActivity activity = null;

    public static void setActivity(Cocos2dxActivity activity) {
        Utils.activity = activity;
    }

    public static Cocos2dxActivity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }

    public static String getPackageName() {
        return activity.getPackageName();
    }

    public static String getResString(int id) {
        return activity.getString(id);
    }

    /** The layout standing for the game view, which the banner is added to. */
    public static ViewGroup getViewGroup() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    public static void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public static void runOnGLThread(Runnable runnable) {
        activity.runOnGLThread(runnable);
    }

    public static void runDelayedTask(Runnable runnable, float seconds) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, (long) (seconds * 1000));
    }

    /**
     * Formats only when args are given: callers also pass finished text, such as a whole script,
     * which may hold a '%'.
     */
    public static void log(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    /** Top, bottom, left and right insets in pixels that the display cutout leaves safe; zeros without one. */
    public static float[] getSafeArea() {
        float[] edges = new float[4];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                edges[0] = cutout.getSafeInsetTop();
                edges[1] = cutout.getSafeInsetBottom();
                edges[2] = cutout.getSafeInsetLeft();
                edges[3] = cutout.getSafeInsetRight();
            }
        }
        return edges;
    }
}
