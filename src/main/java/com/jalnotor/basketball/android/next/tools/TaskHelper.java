package com.jalnotor.basketball.android.next.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Open outside apps: the store page of this app, a web page
 */
public class TaskHelper {

    public static void marketplaceTask(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    public static void browserTask(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
