package com.jalnotor.basketball.android.next.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts the app starts for the review prompt. The count is kept in the default
 * SharedPreferences, so a new game (PrefsHelper.clearAll) does not reset it.
 */
public class AskForReviewHelper {

    private static final String PREFS_START_COUNT = "PREFS_REVIEW_START_COUNT";

    private final SharedPreferences preferences;

    public AskForReviewHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void increaseCounter() {
        int count = preferences.getInt(PREFS_START_COUNT, 0);
        preferences.edit().putInt(PREFS_START_COUNT, count + 1).apply();
    }
}
