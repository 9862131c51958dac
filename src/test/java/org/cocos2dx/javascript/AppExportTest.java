/*
 * Robolectric tests of the AppExport entry points the script calls, together with Storage and
 * FileUtil. They cover opening the store page, both rating paths, the replay capture answers,
 * crash reports, the system language, the game config, screen metrics, stored preferences, and
 * folder, copy and asset reading. Started screens are read from Robolectric's queue of started
 * activities, and crash reports from the log under a_2.TAG, in the order they were made.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;

import com.crashlytics.android.a_2;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.service.CrashlyticsService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class AppExportTest extends LaunchedApp {
    /**
     * TemporaryFolder gives each test a new directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * getNextStartedActivity removes the intent it returns, so each check looks at the next screen
     * the app started.
     */
    private void assertStorePageOpened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=game.starpuzzle.popstar", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void openAppStoreShowsTheStorePage() {
        AppExport.openAppStore();
        assertStorePageOpened();
    }

    @Test
    public void ratingGoesThroughTheGameUiOrStraightToTheStore() {
        // The game-UI path only sends appRatingOpenGameUI and starts no activity, which is why the
        // started-activity queue is still empty here.
        AppExport.openRating(true);
        assertEquals(asList("appRatingOpenGameUI();"), scripts());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppExport.ratingResult();
        assertStorePageOpened();
        // Without the game UI, RatingService.open goes straight to AppExport.openAppStore.
        AppExport.openRating(false);
        assertStorePageOpened();
    }

    @Test
    public void replayCaptureAnswersFalse() {
        // Start and stop are each answered false, whatever the arguments.
        AppExport.replayStartCapture(true, 1, 2);
        AppExport.replayStopCapture();
        assertEquals(asList("appReplayStartCaptureResult(false);", "appReplayStopCaptureResult(false);"), scripts());
    }

    @Test
    public void crashReportsReachTheCrashReporter() {
        // No sign-in happens in this test, and leaderboardsShow still answers the script right
        // away; that answer is the only script expected.
        AppExport.crashReportLog("level 3");
        AppExport.crashReportJSError("main.js", "boom", "at a\nat b");
        AppExport.leaderboardsShow();
        CrashlyticsService crashlytics = SDKWrapper.getInstance().getService(CrashlyticsService.class);
        crashlytics.setInt("level", 3);
        crashlytics.setUserId("player");
        assertThrows(RuntimeException.class, crashlytics::testCrash);

        assertEquals(asList("appLeaderboardsShowResult();"), scripts());
        // Expected report order: first the log line prefixed "log ", then the JS error with
        // location and message in its throwable. The stack text "at a\nat b" becomes two frames,
        // the third report carries a NullPointerException, and then come the key and user lines.
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag(a_2.TAG);
        assertEquals("log level 3", reports.get(0).msg);
        assertTrue(reports.get(1).throwable.getMessage().contains("location:main.js message:boom"));
        assertEquals(2, reports.get(1).throwable.getStackTrace().length);
        assertTrue(reports.get(2).throwable instanceof NullPointerException);
        assertEquals(asList("key level=3", "user player"), asList(reports.get(3).msg, reports.get(4).msg));
    }

    @Test
    public void systemLanguageIsLanguageDashCountry() {
        // Locale.setDefault changes the default for the whole JVM, so the original locale is
        // restored in finally to keep later tests unaffected.
        Locale locale = Locale.getDefault();
        try {
            assertEquals("en-us", AppExport.getSystemLanguage());
            Locale.setDefault(new Locale("fr"));
            // A locale with no country still keeps the dash, so "fr" gives "fr-" while en_US gives
            // "en-us".
            assertEquals("fr-", AppExport.getSystemLanguage());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void gameConfigIsTheRemoteGameSetting() {
        // The expected value is compact JSON with no spaces, the text JSONObject.toString
        // produces.
        assertEquals("{\"version\":1}", AppExport.getGameConfig());
    }

    @Test
    public void safeAreaWithoutCutoutIsZero() {
        // With no display cutout, Utils.getSafeArea returns four zeros, and each one is written as
        // an integer.
        assertEquals("{\"top\":0,\"bottom\":0,\"left\":0,\"right\":0}", AppExport.getScreenSafeArea());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void screenResolutionIsTheRealSizeInPixels() {
        // At xhdpi, a density of 2, a screen of 400 by 700 dp measures 800 by 1400 pixels.
        assertEquals("{\"width\":800,\"height\":1400}", AppExport.getScreenResolution());
    }

    @Test
    public void preferencesKeepEachType() {
        Storage.setInt("best", 1200);
        Storage.setFloat("volume", 0.5f);
        Storage.setBoolea("music", false);
        Storage.setString("name", "star");
        assertEquals(1200, Storage.getInt("best", 0));
        assertEquals(0.5f, Storage.getFloat("volume", 1f), 0f);
        assertFalse(Storage.getBoolean("music", true));
        assertEquals("star", Storage.getString("name", ""));
    }

    @Test
    public void filesAreMadeCopiedAndReadFromAssets() throws Exception {
        File dir = new File(folder.getRoot(), "saves");
        assertTrue(FileUtil.createFolder(dir.getPath()));
        // createFolder also returns true when the folder already exists. It returns false when the
        // parent is missing, because it does not create parents.
        assertTrue(FileUtil.createFolder(dir.getPath()));
        assertFalse(FileUtil.createFolder(new File(folder.getRoot(), "missing/saves").getPath()));

        File source = new File(dir, "a.txt");
        Files.write(source.toPath(), "data".getBytes());
        File copy = new File(dir, "b.txt");
        assertTrue(FileUtil.copyFile(source.getPath(), copy.getPath()));
        assertEquals("data", new String(Files.readAllBytes(copy.toPath())));
        // Copying from a source that does not exist returns false rather than throwing.
        assertFalse(FileUtil.copyFile(new File(dir, "none.txt").getPath(), copy.getPath()));

        AssetManager assets = Utils.getContext().getAssets();
        // The AssetManager reference count is recorded here and compared at the end, which checks
        // that every asset read, the failed missing.json one included, closes what it opened.
        int openAssets = ReflectionHelpers.getField(assets, "mNumRefs");
        assertTrue(FileUtil.readFile("advert_config.json").contains("\"advert_banner\""));
        assertTrue(FileUtil.readJsonFile("remote_config.json").has("game_setting"));
        // A missing asset gives null, which RemoteConfigService treats as having no values.
        assertNull(FileUtil.readJsonFile("missing.json"));
        assertEquals(openAssets, (int) ReflectionHelpers.getField(assets, "mNumRefs"));
    }
}
