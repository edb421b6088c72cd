package com.jalnotor.basketball.android.next;

import android.view.View;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps views as a user does. A ButterKnife click listener takes one tap at a time: the next tap
 * counts only once the main thread has run the task that allows taps again. A test that ends with
 * that task still queued loses it, and with it every later ButterKnife tap of the test run.
 */
public final class Clicks {

    private Clicks() { }

    /**
     * Allows taps again whatever the tests before left queued.
     */
    public static void allowTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view, then runs the main thread's queue as the screen would between two taps.
     */
    public static void tap(View view) {
        view.performClick();
        MainLooper.idle();
    }
}
