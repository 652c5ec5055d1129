/*
 * Tests the weekly notification sent through NotificationReceiver. Starting MainActivity creates
 * the "gebelik" channel with high importance. A broadcast with the permission granted posts
 * exactly one notification, whose title, text and tap target are then checked. With the permission
 * denied, nothing is posted.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.app;
import static com.ixvolix.gebelik.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static NotificationManager manager() {
        return app().getSystemService(NotificationManager.class);
    }

    @Test
    public void theWeeklyAlarmPostsOnTheLaunchersChannelAndOpensTheMessages() {
        // The channel exists only after the launcher activity has run, and the first test relies
        // on that.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager().getNotificationChannel("gebelik").getImportance());

        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // An explicit broadcast to the receiver, with idle() to deliver it and let it run.
        app().sendBroadcast(new Intent(app(), NotificationReceiver.class));
        idle();

        assertEquals(1, shadowOf(manager()).size());
        Notification notification = shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("gebelik", notification.getChannelId());
        assertEquals(app().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bebeğinizden bir mesaj var", notification.extras.getString(Notification.EXTRA_TEXT));
        // Reads the intent saved in the PendingIntent to check that a tap opens
        // BebegimdenMesajlar.
        assertEquals(BebegimdenMesajlar.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedWithoutThePermission() {
        // Denying POST_NOTIFICATIONS must stop any notification from being posted.
        shadowOf(app()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app().sendBroadcast(new Intent(app(), NotificationReceiver.class));
        idle();
        assertEquals(0, shadowOf(manager()).size());
    }
}
