/*
 * Posts a local reminder notification for a random trick each time a broadcast arrives. It saves
 * the chosen number under the same "levelsDetails"/"Number" preference key as the push service. It
 * also posts under the same notification id 0, so the two replace each other.
 */
package com.zalrotec.apps.gk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class NativeNotificationReciever extends BroadcastReceiver {
    String contentText;
    String notificationTitle = "GK Tricks";
    /**
     * Upper bound of the random trick number.
     */
    int trickCount = 283;

    @Override
    public void onReceive(Context context, Intent intent){
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Random r = new Random();
        // nextInt(283) yields 0 to 282, so adding 1 gives a trick number from 1 to 283.
        int trickNumber = r.nextInt(trickCount)+1;
        // Yields 1 to 5, so each draw selects one of the template branches below and overwrites
        // the default text.
        int messageType = r.nextInt(5)+1;

        contentText = "Do you remember trick number: "+ trickNumber+"?";

        if(messageType==1)
            contentText = "Are you ready to learn trick number: "+trickNumber+"?";
        if(messageType==2)
            contentText = "क्या आप ट्रिक नंबर "+trickNumber+ " याद कर सकते हैं?";
        if(messageType==3)
            contentText = "Let us try to learn trick number: "+trickNumber;
        if(messageType==4)
            contentText = "Are you wise enough to learn trick number: "+ trickNumber+"?";
        if(messageType==5)
            contentText = "आज की स्पेशल ट्रिक - ट्रिक नंबर "+ trickNumber;
        if(messageType==6)
            contentText = "Do you remember trick number: "+ trickNumber+"?";

        Log.d("Not","Calling main");
        // Stored so MainActivity can read which trick the notification refers to, since the intent
        // carries no extra.
        SharedPreferences.Editor editor = context.getSharedPreferences("levelsDetails", context.MODE_PRIVATE).edit();
        editor.putInt("Number",trickNumber);
        editor.apply();

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, i,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Reusing id 0 replaces any earlier reminder or push notification still showing.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
