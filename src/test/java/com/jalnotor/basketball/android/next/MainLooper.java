package com.jalnotor.basketball.android.next;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main thread's queue while the app's background tasks (league generation, game days,
 * daily bonus loading) finish and post their results back to it.
 */
public final class MainLooper {

    private static final long TIMEOUT_MS = 60000;

    private MainLooper() { }

    /**
     * Runs what is due on the main thread, letting the clock move on for animations and frames.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting on the main thread");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
