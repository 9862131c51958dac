/*
 * Robolectric tests of the Google Play Games calls made through AppExport. googlePlayGamesSetup
 * starts a sign-in screen for result, and calls made while that screen is open are answered only
 * when it ends. Each Play Games screen answers the script only when it returns, never when it is
 * started. Saved data must load back escaped as JavaScript string text.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.c_2;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.r;
import com.google.android.gms.games.s;

import org.junit.Test;

public class PlayGamesTest extends LaunchedApp {
    @Test
    public void setupSignsInThroughTheSignInScreenOnce() {
        AppExport.googlePlayGamesSetup(true);
        // Sign-in is finished by ending the screen with RESULT_OK. After that, the unlock and the
        // score submit answer without starting a further screen, which is what the final null
        // check shows.
        assertEquals(c_2.ACTION_SIGN_IN, endScreen(Activity.RESULT_OK, new Intent()).getAction());

        AppExport.achievementsUnlock("first_win");
        AppExport.leaderboardsSubmitScore("best", 1200);
        assertEquals(asList("appAchievementsUnlockResult();", "appLeaderboardsSubmitSocreResult()"), scripts());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void canceledSignInAnswersEveryWaitingCall() {
        // Setup with false still starts a sign-in screen for result, since endScreen asserts that
        // one exists. The two calls made before that screen ends wait for it.
        AppExport.googlePlayGamesSetup(false);
        AppExport.achievementsShow();
        AppExport.cloudSaveData("key1", "{}");
        endScreen(Activity.RESULT_CANCELED, null);
        // After a canceled sign-in, the waiting show call gets its empty answer and the waiting
        // save answers false for its key.
        assertEquals(asList("appAchievementsShowResult();", "appCloudSaveDataResult(\"key1\", false);"), scripts());
    }

    @Test
    public void eachScreenAnswersTheScriptWhenItReturns() {
        signIn();
        assertScreenAnswer(AppExport::achievementsShow, AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, "appAchievementsShowResult();");
        assertScreenAnswer(AppExport::leaderboardsShow, LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, "appLeaderboardsShowResult();");
        assertScreenAnswer(() -> AppExport.leaderboardsShowSpecific("best"), LeaderboardsClient.ACTION_SHOW_LEADERBOARD,
                "appLeaderboardsShowSpecificResult();");
        assertScreenAnswer(AppExport::cloudShowSaves, r.ACTION_SHOW_SAVED_GAMES, "appCloudShowSavedGameDataResult();");
    }

    private void assertScreenAnswer(Runnable call, String action, String answer) {
        // The count taken before the call shows that starting the screen sends nothing. The answer
        // appears at that same index only once the screen has returned with RESULT_OK.
        int answered = scripts().size();
        call.run();
        assertEquals(answered, scripts().size());
        assertEquals(action, endScreen(Activity.RESULT_OK, new Intent()).getAction());
        assertEquals(answer, scripts().get(answered));
    }

    @Test
    public void savedTextLoadsBackEscaped() {
        signIn();
        // Quotes and backslashes in both the data and the key come back escaped for a JavaScript
        // string, while % is passed through unchanged. For example, a\b becomes a\\b and say "hi"
        // \ becomes say \"hi\" \\.
        AppExport.cloudSaveData("key1", "{\"name\": \"a\\b 100%\"}");
        AppExport.cloudLoadData();
        AppExport.cloudSaveData("say \"hi\" \\", "");
        assertEquals(asList(
                "appCloudSaveDataResult(\"key1\", true);",
                "appCloudLoadDataResult(\"key1\", \"{\\\"name\\\": \\\"a\\\\b 100%\\\"}\", true);",
                "appCloudSaveDataResult(\"say \\\"hi\\\" \\\\\", true);"), scripts());
    }

    @Test
    public void captureOverlayIsStartedAndItsStatesLogged() {
        signIn();
        AppExport.googlePlayGamesStartCaptureVideo();
        assertEquals(s.ACTION_SHOW_CAPTURE_OVERLAY, endScreen(Activity.RESULT_OK, new Intent()).getAction());
        // scripts() is called here only to run the main looper, so the overlay's state listener
        // runs and writes its line under Utils' log tag "AppActivity".
        scripts();
        assertTrue(logs("AppActivity").contains("[GooglePlayGamesService onCaptureOverlayStateChanged] CAPTURE_OVERLAY_STATE_SHOWN"));
    }
}
