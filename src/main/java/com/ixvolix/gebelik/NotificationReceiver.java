/*
 * Turns a received broadcast into a high-priority notification on the "gebelik" channel. Tapping
 * it opens BebegimdenMesajlar, and the notification clears itself. Its id comes from the
 * "id_notify" extra, default 0, so broadcasts carrying the same id replace each other's
 * notification.
 */
package com.ixvolix.gebelik;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationIntent = new Intent(context, BebegimdenMesajlar.class);
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK makes the
        // messages screen the task's only activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The fixed request code gives every notification the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000000, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "gebelik")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Bebeğinizden bir mesaj var")
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Without the notification permission nothing is shown
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        notificationManager.notify(intent.getIntExtra("id_notify",0),builder.build());
    }
}
