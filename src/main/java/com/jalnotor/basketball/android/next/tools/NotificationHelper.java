/*
 * Builds and posts one system notification with the app icon, a title and a text, removed when the
 * user taps it. The channel it is posted to is set up first, on each call.
 */
package com.jalnotor.basketball.android.next.tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.jalnotor.basketball.android.next.R;

/**
 * System notifications about the game
 */
public class NotificationHelper {

    private static final String GAME_CHANNEL_ID = "game";
    private static final int GAME_NOTIFICATION_ID = 1;

    /** A new game notification replaces the previous one */
    public static void displayGameNotification(Context context, String title, String content) {
        // Channels exist only from API 26; on older versions the builder's channel id is ignored.
        // Creating a channel whose id already exists keeps the one channel rather than adding a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(GAME_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, GAME_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(GAME_NOTIFICATION_ID, builder.build());
    }
}
