/*
 * Stand-in for Firebase Performance's com.google.firebase.perf.metrics.AppStartTrace: the app start
 * timing hooks that the activities call; there is no service to report them to, so they do
 * nothing.
 */
package com.google.firebase.perf.metrics;

public class AppStartTrace {

    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
