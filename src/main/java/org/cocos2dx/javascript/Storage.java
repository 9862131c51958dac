/*
 * Thin static wrapper over one SharedPreferences file named after the app's package and opened in
 * private mode. setup must run first: until then the preferences field is null, and every getter
 * and setter throws NullPointerException. Writes use apply, so they return at once and are
 * committed asynchronously.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
    private static SharedPreferences preferences;

    /**
     * Repeated calls keep the first instance, so calling setup more than once is harmless.
     */
    public static void setup() {
        if (preferences == null) {
            preferences = Utils.getActivity().getSharedPreferences(Utils.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once, so a getter called right after this sees the
        // new value.
        editor.apply();
    }

    public static void setFloat(String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void setBoolea(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Each getter returns defVal when the key is missing. A key stored with a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getString(String key, String defVal) {
        return preferences.getString(key, defVal);
    }

    public static int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    public static boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }

    public static float getFloat(String key, float defVal) {
        return preferences.getFloat(key, defVal);
    }
}
