/*
 * Writes a string to a file as UTF-8 through a new FileOutputStream, which truncates the file; the
 * finally block closes the writer, flushing it, even when write throws.
 */
package com.jalnotor.basketball.android.next.tools;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * File helpers
 */
public class FileUtils {

    /** Write content (UTF-8) into file, replacing what it held */
    public static void writeToFile(Context context, File file, String content) throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }
}
