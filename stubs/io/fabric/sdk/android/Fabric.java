/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric: with() only records that it was called, so
 * isInitialized() answers as the real one does.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static volatile Fabric instance;

    public static Fabric with(Context context, Kit... kits) {
        instance = new Fabric();
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}
