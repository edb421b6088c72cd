/*
 * Checks that the about screen's review menu action starts a view intent for the store page of the
 * app's own package.
 */
package com.jalnotor.basketball.android.next.activities;

import android.content.Intent;

import com.jalnotor.basketball.android.next.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theReviewActionOpensTheStorePage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The started intent is only recorded by the shadow, which is then read back.
        shadowOf(about).clickMenuItem(R.id.action_review);

        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jalnotor.basketball.android.next", store.getDataString());
    }
}
