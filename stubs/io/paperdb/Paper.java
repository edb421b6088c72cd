/*
 * Stand-in for Paper's io.paperdb.Paper (the library is not available here): only the default
 * book. Paper.init must run before Paper.book().
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {

    private static Book book;

    public static synchronized void init(Context context) {
        book = new Book(new File(context.getFilesDir(), "io.paperdb"));
    }

    public static synchronized Book book() {
        return book;
    }
}
