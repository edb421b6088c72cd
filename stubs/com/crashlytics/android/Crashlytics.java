/*
 * Stand-in for Crashlytics' com.crashlytics.android.Crashlytics: the Fabric kit whose reported
 * exceptions go to the Android log instead of a crash-reporting service.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Reported exception", throwable);
    }
}
