/*
 * Robolectric checks of how pushes and the daily reminder post notifications and what a tap on
 * them opens. Pushes go through MyFirebaseMessagingService and the reminder through
 * NativeNotificationReciever. Both store a trick number under "Number" in "levelsDetails", which
 * MainActivity reads to pick its start page. Robolectric gives each test a fresh application, so
 * the preferences start empty.
 */
package com.zalrotec.apps.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same preferences file and mode that MainActivity reads.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("levelsDetails", Context.MODE_PRIVATE);

    /** Delivers a notification push with these data keys, as Firebase does, and returns the tap. */
    private Intent push(String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "A new trick");
        // Arguments come in key, value pairs; an odd count makes data[i + 1] throw.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(bundle));
        // Every push is read through the notification under id 0, so a later push is checked in
        // place of an earlier one.
        Notification notification = posted("GK");
        assertEquals("A new trick", shadowOf(notification).getContentText());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private Notification posted(String title) {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(title, shadowOf(notification).getContentTitle());
        return notification;
    }

    @Test
    public void openPushStoresTheTrickAndOpensMainActivity() {
        // After two pushes in a row, the stored number is the later one, 7, not 3.
        push("Open", "3");
        Intent tap = push("Open", "7");
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7", tap.getStringExtra("Open"));
        assertEquals(7, prefs.getInt("Number", 0));

        // A message with only data keys and no notification body still posts a "GK" notification
        // and stores its number.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("Open", "5");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals("5", shadowOf(posted("GK").contentIntent).getSavedIntent().getStringExtra("Open"));
        assertEquals(5, prefs.getInt("Number", 0));
    }

    @Test
    public void installPushOpensTheStorePageEvenBesideOpen() {
        // Install wins over Open: the tap views the store page built from the Install value, and
        // Open's number is never stored.
        Intent tap = push("Install", "maths", "Open", "3");
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("market://details?id=com.zalrotec.apps.maths", tap.getDataString());
        assertFalse(prefs.contains("Number"));
    }

    @Test
    public void plainPushOpensMainActivity() {
        // Without an Open key the tap still opens MainActivity, but no number is stored, so
        // MainActivity falls back to the first trick.
        Intent tap = push();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertFalse(prefs.contains("Number"));
    }

    @Test
    public void reminderAsksAboutTheTrickItStores() {
        new NativeNotificationReciever().onReceive(app, new Intent());
        Notification notification = posted("GK Tricks");
        int number = prefs.getInt("Number", 0);
        // The reminder picks and stores its own number.
        assertTrue(number >= 1 && number <= 283);
        // Removing every non-digit leaves only the number, so the content text must contain no
        // other digits.
        assertEquals(String.valueOf(number), shadowOf(notification).getContentText().toString().replaceAll("\\D", ""));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }
}
