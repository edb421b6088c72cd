/*
 * Stand-in for Firebase Performance's com.google.firebase.perf.metrics.Trace: started when created,
 * stop() logs how long it ran.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {

    private final String name;
    private final long startTime = SystemClock.elapsedRealtime();

    public Trace(String name) {
        this.name = name;
    }

    public void stop() {
        Log.d("FirebasePerformance", "Trace " + name + ": " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
