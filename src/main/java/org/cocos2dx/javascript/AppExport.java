/*
 * Static bridge methods that expose Android services and device queries. Most of them post a task
 * to the UI thread with Utils.runOnUiThread, fetch a service from the SDKWrapper singleton and
 * forward their arguments. Failures are caught inside the posted task and printed, and most
 * failure paths also go to Crashlytics through reportException. Some leaderboard and advert
 * methods also fire a JsExport callback on failure, so script still gets a result. The query
 * methods (banner height, language, config, safe area, resolution) run on the caller's thread and
 * return a value, falling back to 0 or "{}". The replay and talkingdata methods post empty or
 * fixed-result tasks.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

import org.cocos2dx.javascript.service.AdvertService;
import org.cocos2dx.javascript.service.CrashlyticsService;
import org.cocos2dx.javascript.service.GooglePlayGamesService;
import org.cocos2dx.javascript.service.RatingService;
import org.cocos2dx.javascript.service.RemoteConfigService;
import org.json.JSONObject;

public class AppExport {
    /**
     * Returns as soon as the task is posted, so the service is not yet configured when this method
     * comes back.
     */
    public static void googlePlayGamesSetup(final boolean debug) {
        Utils.runOnUiThread(() -> {
            try {
                // If getService yields null, this call throws NullPointerException; the catch
                // below prints and reports it instead of letting it escape the UI-thread task.
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).setup(debug);
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });
    }

    public static void googlePlayGamesStartCaptureVideo() {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });
    }

    public static void achievementsShow() {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).showAchievements();
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });
    }

    public static void achievementsUnlock(final String idsJson) {
        Utils.runOnUiThread(() -> {
            try {
                // idsJson is forwarded as the raw string, and parsing it is left to the service.
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).unlockAchievements(idsJson);
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });
    }

    public static void leaderboardsShow() {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).leaderboardsShow();
            } catch (Exception e) {
                e.printStackTrace();
                // The result callback is also sent on the failure path, so script hears back even
                // when the native call throws.
                JsExport.jsLeaderboardsShowResult();
                reportException(e);
            }
        });
    }

    public static void leaderboardsShowSpecific(final String id) {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).leaderboardsShowSpecific(id);
            } catch (Exception e) {
                e.printStackTrace();
                JsExport.jsLeaderboardsShowSpecificResult();
                reportException(e);
            }
        });
    }

    public static void leaderboardsSubmitScore(final String id, final int score) {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).leaderboardsSubmitScore(id, score);
            } catch (Exception e) {
                e.printStackTrace();
                JsExport.jsLeaderboardsSubmitSocreResult();
                reportException(e);
            }
        });
    }

    public static void cloudShowSaves() {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).showSavedGameData();
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });
    }


    public static void cloudLoadData() {
        Utils.runOnUiThread(() -> {
            try {
                // Always requests the fixed key "key1"; cloudSaveData, by contrast, takes its key
                // from the caller.
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).loadGameData("key1");
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }

        });
    }

    public static void cloudSaveData(final String key, final String value) {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(GooglePlayGamesService.class).saveGameData(key, value);
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });

    }

    public static void openAppStore() {
        Utils.runOnUiThread(() -> {
            try {
                String packageName = Utils.getPackageName();
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.setPackage("com.android.vending");
                // NEW_TASK opens the store in its own task rather than stacking it on the game's
                // activity.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getActivity().startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });
    }

    public static void openRating(boolean isShowUI) {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(RatingService.class).open(isShowUI);
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });
    }

    public static void ratingResult() {
        Utils.runOnUiThread(() -> {
            try {
                // Passes the constant 5 to the rating service; no caller input reaches it.
                SDKWrapper.getInstance().getService(RatingService.class).setResult(5);
            } catch (Exception e) {
                e.printStackTrace();
                reportException(e);
            }
        });
    }

    /**
     * Replay capture has no service behind it. Setup posts an empty task, and start and stop
     * report false to script straight away.
     */
    public static void replaySetup() {
        Utils.runOnUiThread(() -> {
        });
    }

    public static void replayStartCapture(final boolean isExtralistyl, final int suspect, final int gotRightCoin) {
        Utils.runOnUiThread(() -> {
            // All three parameters are ignored. The false result travels to script through
            // JsExport on the GL thread.
            JsExport.jsReplayStartCaptureResult(false);
        });
    }

    public static void replayStopCapture() {
        Utils.runOnUiThread(() -> {
            JsExport.jsReplayStopCaptureResult(false);
        });
    }

    /**
     * Does nothing, not even posting a task to the UI thread.
     */
    public static void wxSetup(final String appId) {
    }

    public static void adsShowAdvert(final String advertType) {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(AdvertService.class).showAdvert(advertType);
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the game-services wrappers, this path sends nothing to Crashlytics; it
                // only passes state 5 to script through appAdvertShowResult.
                JsExport.jsAdvertShowResult(5);
            }
        });
    }

    /**
     * Runs synchronously on the calling thread. The service's height is multiplied by the display
     * density and truncated toward zero, so 50 at density 2.75 gives 137. Returns 0 when the
     * service is absent or any step throws.
     */
    public static int adsGetBannerHeight() {
        int bannerHeight = 0;
        try {
            WindowManager wm = (WindowManager) Utils.getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            AdvertService advertService = SDKWrapper.getInstance().getService(AdvertService.class);
            if (advertService != null)
                bannerHeight = (int) (advertService.getBannerHeight() * displayMetrics.density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerHeight;
    }

    public static void crashReportLog(final String msg) {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(CrashlyticsService.class).reportLog(msg);
            } catch (Exception e) {
                // The crash-reporting wrappers only print their own failures, because
                // reportException would route back into the same Crashlytics service.
                e.printStackTrace();
            }
        });
    }

    public static void crashReportJSError(final String type, final String message, final String stack) {
        Utils.runOnUiThread(() -> {
            try {
                SDKWrapper.getInstance().getService(CrashlyticsService.class).reportJSException(type, message, stack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void talkingdataSetup(final String appId, final String channelId, final boolean debugMode) {
        Utils.runOnUiThread(() -> {
        });
    }

    public static void talkingdataSetDefaultAccount() {
        Utils.runOnUiThread(() -> {
        });
    }

    /**
     * Lowercases language and country joined by a hyphen, so en and US give "en-us". A locale with
     * no country gives a trailing hyphen, as in "fr-".
     */
    public static String getSystemLanguage() {
        try {
            Locale locale = Locale.getDefault();
            return (locale.getLanguage() + "-" + locale.getCountry()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            reportException(e);
            // Falls back to "{}", the same value the JSON getters below return on failure.
            return "{}";
        }
    }

    public static String getGameConfig() {
        try {
            // Returns the remote config value stored under "game_setting" as a string. Any
            // failure, including a missing service, yields "{}".
            return SDKWrapper.getInstance().getService(RemoteConfigService.class).getConfig("game_setting");
        } catch (Exception e) {
            e.printStackTrace();
            reportException(e);
            return "{}";
        }
    }

    public static String getScreenSafeArea() {
        try {
            // Reads the safe-area array by position, with indices 0 to 3 mapped to top, bottom,
            // left and right. An array shorter than four throws, and the method returns "{}".
            float[] edges = Utils.getSafeArea();
            JSONObject json = new JSONObject();
            json.put("top", edges[0]);
            json.put("bottom", edges[1]);
            json.put("left", edges[2]);
            json.put("right", edges[3]);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            reportException(e);
            return "{}";
        }
    }

    public static String getScreenResolution() {
        try {
            Display display = Utils.getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // On API 17 and later, getRealSize includes the system bars; older releases use
            // getSize, the app's usable area. The result is serialized like
            // {"width":1080,"height":2340}.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }
            JSONObject json = new JSONObject();
            json.put("width", size.x);
            json.put("height", size.y);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            reportException(e);
            return "{}";
        }
    }

    /**
     * Shared failure sink that forwards to Crashlytics. It swallows any exception from the
     * reporter, so that exception cannot escape the caller's own catch block.
     */
    private static void reportException(final Exception e) {
        try {
            SDKWrapper.getInstance().getService(CrashlyticsService.class).reportException(e);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
