/*
 * Sends results back to script. Each public method formats a call to a global script function and
 * hands the text to jsInvoke, which evaluates it on the GL thread through
 * Cocos2dxJavascriptJavaBridge. String arguments are escaped before being placed inside
 * double-quoted literals, and booleans are rendered as true or false.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsExport {
    public static void jsLeaderboardsShowResult() {
        jsInvoke("appLeaderboardsShowResult();");
    }

    public static void jsLeaderboardsShowSpecificResult() {
        jsInvoke("appLeaderboardsShowSpecificResult();");
    }

    public static void jsLeaderboardsSubmitSocreResult() {
        jsInvoke("appLeaderboardsSubmitSocreResult()");
    }

    public static void jsAchievementsShowResult() {
        jsInvoke("appAchievementsShowResult();");
    }

    public static void jsAchievementsUnlockResult() {
        jsInvoke("appAchievementsUnlockResult();");
    }

    public static void jsCloudSaveDataResult(final String key, final boolean success) {
        // A key of my"save with success true produces appCloudSaveDataResult("my\"save", true);.
        jsInvoke(String.format("appCloudSaveDataResult(\"%s\", %s);", escape(key), ((success) ? "true" : "false")));
    }

    public static void jsCloudShowSavedGameDataResult() {
        jsInvoke("appCloudShowSavedGameDataResult();");
    }

    public static void jsCloudLoadDataResult(final String key, String data, final boolean success) {
        // escape passes null through, and String.format prints a null argument as the text null
        // inside the quotes, so script receives the string "null".
        jsInvoke(String.format("appCloudLoadDataResult(\"%s\", \"%s\", %s);", escape(key), escape(data), ((success) ? "true" : "false")));
    }

    public static void jsRatingOpenGameUI() {
        jsInvoke("appRatingOpenGameUI();");
    }

    public static void jsReplayStartCaptureResult(final boolean result) {
        jsInvoke(String.format("appReplayStartCaptureResult(%s);", ((result) ? "true" : "false")));
    }

    public static void jsReplayStopCaptureResult(final boolean result) {
        jsInvoke(String.format("appReplayStopCaptureResult(%s);", ((result) ? "true" : "false")));
    }

    public static void jsAdvertShowResult(final int state) {
        jsInvoke(String.format("appAdvertShowResult(%d);", state));
    }

    // escape the text so it stays inside the JS string literal
    private static String escape(final String text) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. For example, say "hi"\ becomes say \"hi\"\\.
        return text == null ? null : text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void jsInvoke(final String script) {
        // Posts evaluation to the GL thread, so these methods can be called from the UI thread;
        // failures there are only printed.
        Utils.runOnGLThread(() -> {
            try {
                Utils.log("[AppActivity jsInvoke] " + script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
