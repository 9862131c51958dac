package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches AppActivity (here under Robolectric, logcat on stdout), then this
 * does the engine's part. Each line of the file named by -Dcalls calls a public static method of
 * AppExport ("method arg…") or of another class of the package ("Storage.method arg…"), its words
 * converted to the parameter types as the engine's bridge does (the last parameter takes the rest
 * of the line); a return value is printed as "= value". Host lines: "return" and "cancel" end the
 * next screen started for result (RESULT_OK with an empty Intent, RESULT_CANCELED without data),
 * "background" pauses and stops the activity, "foreground" brings it back, "wait N" sleeps N
 * seconds of real time. After each line the main looper runs its due and delayed work, and each
 * activity the app started during it is printed as "started: action data package".
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            switch (line) {
                case "return":
                    endScreen(controller.get(), Activity.RESULT_OK, new Intent());
                    break;
                case "cancel":
                    endScreen(controller.get(), Activity.RESULT_CANCELED, null);
                    break;
                case "background":
                    controller.pause().stop();
                    break;
                case "foreground":
                    controller.restart().resume();
                    break;
                default:
                    if (line.startsWith("wait ")) {
                        Thread.sleep(Long.parseLong(line.substring(5).trim()) * 1000);
                    } else {
                        call(line);
                    }
            }
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            printStarted(controller.get());
        }
    }

    /** Takes from the list of all started activities; the for-result list that "return" reads stays. */
    private static void printStarted(Activity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            StringBuilder text = new StringBuilder("started:");
            for (Object part : new Object[] {intent.getAction(), intent.getData(), intent.getPackage()}) {
                if (part != null) {
                    text.append(' ').append(part);
                }
            }
            System.out.println(text);
        }
    }

    private static void endScreen(Activity activity, int resultCode, Intent data) {
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        if (screen == null) {
            System.out.println("no screen was started");
        } else {
            shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        }
    }

    private static void call(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String name = words[0];
        Class<?> owner = AppExport.class;
        int dot = name.indexOf('.');
        if (dot > 0) {
            owner = Class.forName(AppExport.class.getPackage().getName() + "." + name.substring(0, dot));
            name = name.substring(dot + 1);
        }
        for (Method method : owner.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            String[] args = types.length == 0 || words.length < 2 ? new String[0] : words[1].split(" ", types.length);
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers()) || args.length != types.length) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                        : types[i] == float.class ? Float.valueOf(args[i])
                        : types[i] == boolean.class ? Boolean.valueOf(args[i])
                        : args[i];
            }
            Object result = method.invoke(null, values);
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            return;
        }
        System.out.println("no such call: " + line);
    }
}
