/*
 * Numbers the tricks from the string array starting at 1 and hands them to a PagerFragment, with a
 * start position taken from the "Number" preference in "levelsDetails". It also registers a daily
 * broadcast to NativeNotificationReciever, which posts the reminder.
 */
package com.zalrotec.apps.gk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

/**
 * The launcher: shows the tricks in a PagerFragment, at the trick that the last notification
 * stored under "Number", and schedules the daily reminder.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs on every creation, recreation included. Because the intent and request code
        // never change, the new alarm replaces the earlier one rather than adding another. The
        // first reminder comes a day after launch, then about once a day, with the exact time left
        // to the system.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
                new Intent(this, NativeNotificationReciever.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
                reminder);

        // A recreated activity gets its PagerFragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        // Array index i becomes trick number i + 1, so the first trick is number 1.
        String[] tricks = getResources().getStringArray(R.array.tricks);
        ArrayList<Paheli> data = new ArrayList<>();
        for (int i = 0; i < tricks.length; i++) {
            data.add(new Paheli(i + 1, tricks[i]));
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("DATA_LIST", data);
        // The stored number counts from 1 and the pager position from 0. With nothing stored, the
        // default 1 gives position 0; a stored 7 gives position 6.
        args.putInt("CURRENT_POSITION",
                getSharedPreferences("levelsDetails", MODE_PRIVATE).getInt("Number", 1) - 1);

        PagerFragment fragment = new PagerFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
