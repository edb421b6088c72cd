/*
 * Checks that each start of SportsApplication raises the review start counter in the default
 * shared preferences by one.
 */
package com.jalnotor.basketball.android.next.tools;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalnotor.basketball.android.next.SportsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AskForReviewHelperTest {

    @Test
    public void eachStartRaisesTheReviewCounter() {
        SportsApplication application = (SportsApplication) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        // Robolectric has already created the application once before the test runs, so the
        // counter reads 1 here.
        assertEquals(1, preferences.getInt("PREFS_REVIEW_START_COUNT", 0));

        // The next start of the app
        application.onCreate();

        // One more onCreate call moves the counter from 1 to 2.
        assertEquals(2, preferences.getInt("PREFS_REVIEW_START_COUNT", 0));
    }
}
