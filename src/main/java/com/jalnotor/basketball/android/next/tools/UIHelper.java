/*
 * Static helpers over the context's resources: a short toast, the screen size class and
 * orientation from the current configuration, and a dp to pixel conversion.
 */
package com.jalnotor.basketball.android.next.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

/**
 * Small UI utilities
 */
public class UIHelper {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A large or extra large screen counts as a tablet */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout; large and extra large are the two
        // highest size values, so the comparison accepts both.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Density is 1.0 at mdpi, so 16 dp gives 32 px on a screen of density 2.0.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
