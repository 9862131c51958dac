package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Launches AppActivity as Android does before each test, and reads what reached the script. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper's due and delayed work, then lists the scripts the engine got so far. */
    protected static List<String> scripts() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Ends the next screen started for result as given and returns the Intent that started it. */
    protected Intent endScreen(int resultCode, Intent data) {
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("a screen was started for result", screen);
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        return screen.intent;
    }

    protected void signIn() {
        AppExport.googlePlayGamesSetup(true);
        endScreen(Activity.RESULT_OK, new Intent());
    }

    protected static AdView banner() {
        ViewGroup layout = Utils.getViewGroup();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AdView) {
                return (AdView) layout.getChildAt(i);
            }
        }
        return null;
    }
}
