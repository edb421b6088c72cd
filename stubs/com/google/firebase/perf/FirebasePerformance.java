/*
 * Stand-in for Firebase Performance's com.google.firebase.perf.FirebasePerformance: traces are
 * timed and logged instead of sent to a monitoring service.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    public static Trace startTrace(String name) {
        return new Trace(name);
    }
}
