package com.jalnotor.basketball.android.next.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Colour helpers
 */
public class ColorUtils {

    /** A tinted copy of the drawable; the shared drawable state is mutated, not changed */
    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawable, @ColorInt int color) {
        Drawable coloredDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawable).mutate());
        DrawableCompat.setTint(coloredDrawable, color);
        return coloredDrawable;
    }

    /** color is a "#RRGGBB" code */
    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawable, String color) {
        return getColoredDrawable(context, drawable, Color.parseColor(color));
    }

    /** Multiply the red, green and blue parts by factor (below 1 is darker), alpha is kept */
    @ColorInt
    public static int darker(@ColorInt int color, float factor) {
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor),
                Math.round(Color.blue(color) * factor));
    }
}
