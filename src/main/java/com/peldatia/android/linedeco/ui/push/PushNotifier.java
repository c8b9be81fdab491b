/*
 * Builds and posts a system notification from a PushData whose bitmaps are already loaded. show
 * creates the channel where the platform needs one and fills the builder, and openIntent picks
 * what a tap launches. The id given to show serves as both the notification id and the
 * PendingIntent request code.
 */
package com.peldatia.android.linedeco.ui.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.peldatia.android.linedeco.R;

/**
 * Shows a push as a notification: its title and content, the notification image as the large
 * icon and, when there is one, the extra image as the big picture. A tap opens the push's link
 * through the app's scheme handling, or the app when the push has no link.
 */
public class PushNotifier {
    private static final String CHANNEL_ID = "push";

    public static void show(Context context, int id, PushData pushData) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating one that already exists leaves the importance the
        // user set, so repeating this on every show keeps the user's settings.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Using id as the request code keeps one PendingIntent per id. With FLAG_UPDATE_CURRENT, a
        // new push with the same id replaces the earlier notification's link, while a push with a
        // different id leaves it alone.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(pushData.getTitle())
                .setContentText(pushData.getContent())
                .setLargeIcon(pushData.getNotificationImage())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, openIntent(context, pushData),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (pushData.getExtraImage() != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(pushData.getExtraImage())
                    .setSummaryText(pushData.getContent()));
        }
        manager.notify(id, builder.build());
    }

    private static Intent openIntent(Context context, PushData pushData) {
        if (TextUtils.isEmpty(pushData.getScheme())) {
            return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        Uri link = Uri.parse(pushData.getScheme()).buildUpon().appendQueryParameter("from", "notification").build();
        return new Intent(Intent.ACTION_VIEW, link).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
