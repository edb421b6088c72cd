/*
 * Checks that GameScoreActivity, created with no intent and so no game score to show, finishes
 * itself.
 */
package com.jalnotor.basketball.android.next.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameScoreActivityTest {

    @Test
    public void theResultScreenWithoutAGameScoreClosesAtOnce() {
        // Only create() runs, so the finish must happen in onCreate.
        GameScoreActivity result = Robolectric.buildActivity(GameScoreActivity.class).create().get();

        assertTrue(result.isFinishing());
    }
}
