/*
 * Robolectric checks of MainActivity. The pager must open at the trick stored under "Number", or
 * at the first trick when nothing is stored. The activity must also schedule a daily alarm whose
 * broadcast posts the "GK Tricks" reminder.
 */
package com.zalrotec.apps.gk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity and checks the trick that its pager shows. */
    private MainActivity assertOpensAt(int number) {
        // Each call starts a new activity, so it reads the preference as it stands at that moment.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.pager_view);
        assertEquals(number - 1, pager.getCurrentItem());
        // instantiateItem returns the page already created for the current position, and that
        // page's view holds the title and text being shown.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals(String.valueOf(number), ((TextView) page.getView().findViewById(R.id.title)).getText());
        assertEquals(activity.getResources().getStringArray(R.array.tricks)[number - 1],
                ((TextView) page.getView().findViewById(R.id.paheli)).getText());
        return activity;
    }

    @Test
    public void opensAtTheStoredTrickOrTheFirst() {
        // With nothing stored the default 1 applies. commit writes synchronously, so the second
        // activity reads 2 and opens at position 1.
        MainActivity activity = assertOpensAt(1);
        activity.getSharedPreferences("levelsDetails", Context.MODE_PRIVATE).edit().putInt("Number", 2).commit();
        assertOpensAt(2);
    }

    @Test
    public void schedulesTheDailyReminder() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the alarm's PendingIntent fires the broadcast. Idling the main looper delivers
        // it to the receiver before the notification under id 0 is checked.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GK Tricks", shadowOf(shadowOf(activity.getSystemService(NotificationManager.class))
                .getNotification(0)).getContentTitle());
    }
}
