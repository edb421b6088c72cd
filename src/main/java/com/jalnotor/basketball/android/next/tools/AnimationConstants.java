/*
 * Reads the platform's medium animation duration, in milliseconds, from the context's resources.
 */
package com.jalnotor.basketball.android.next.tools;

import android.content.Context;

/**
 * Animation durations
 */
public class AnimationConstants {

    public static long getAnimationMediumTime(Context context) {
        return context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }
}
