/*
 * Static string helpers: reading a whole asset file as text, testing for null or empty, and
 * upper-casing the first character.
 */
package com.jalnotor.cyengine.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * String helpers
 */
public class Strings {

    /** Read a whole asset file (UTF-8) into a String */
    public static String getStringFromAssets(Context context, String assetPath) throws IOException {
        InputStream inputStream = context.getAssets().open(assetPath);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 only at end of stream, and a chunk may be shorter than the buffer,
            // so only the bytes actually read are copied.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Decoding once, after all bytes are gathered, keeps a multibyte UTF-8 character that
            // was split across two reads intact.
            return outputStream.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Upper-case the first character */
    public static String ucfirst(String s) {
        // An empty string throws, since substring(0, 1) needs one character; "goal" gives "Goal".
        return s.substring(0, 1).toUpperCase(Locale.US) + s.substring(1);
    }
}
