package com.jalnotor.basketball.android.next.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences file. init must be called once (in
 * SportsApplication) before any other call.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "sports_prefs";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void edit(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void edit(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void edit(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /** Returns false when the key is not set */
    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /** Remove every value of the file */
    public static void clearAll() {
        preferences.edit().clear().apply();
    }
}
