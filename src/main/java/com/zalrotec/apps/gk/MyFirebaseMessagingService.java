/*
 * Turns each incoming push into one system notification whose tap action depends on the push's
 * data. onMessageReceived picks a mode and value from the data keys, and sendNotification builds
 * the matching intent, wraps it in a PendingIntent and posts it. An "Install" value opens a store
 * page. An "Open" value opens MainActivity and saves the value as an integer in shared
 * preferences. Anything else just opens MainActivity.
 */
package com.zalrotec.apps.gk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * OpenStore must be non-null, since equals is called on it; the only caller always passes
     * "Install", "Open" or "Non".
     */
    private void sendNotification(String title, String messageBody,String OpenStore,String number) {
        Log.d("Not", number);

        Intent intent;
        if (OpenStore.equals("Open"))
        {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Open",number);
            Log.d("Not", "Calling main");



            // Writes the same "levelsDetails"/"Number" preference that NativeNotificationReciever
            // writes, so the newer notification's number is the one kept.
            SharedPreferences.Editor editor = getSharedPreferences("levelsDetails", MODE_PRIVATE).edit();
            // The "Open" value must be a decimal integer: "12" stores 12, but "abc" throws
            // NumberFormatException here, before any notification is posted.
            editor.putInt("Number",Integer.parseInt(number));
            editor.apply();

        }

        else if (OpenStore.equals("Install")){

            // number becomes a package suffix: "maths" opens the store page for
            // com.zalrotec.apps.maths.
            final String appPackageName = "com.zalrotec.apps."+number;

            // A market: URI is resolved by whatever installed app handles it, so this intent needs
            // such an app to open.
            Uri uri = Uri.parse("market://details?id=" + appPackageName);

            intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        else {
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // FLAG_ONE_SHOT lets this intent fire only once; FLAG_UPDATE_CURRENT gives a pending one
        // this push's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is fixed, so each new notification replaces the one still showing.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A data-only push has no notification part, and so no body.
        String messageBody = remoteMessage.getNotification() == null ? null
                : remoteMessage.getNotification().getBody();
        String OpenStore;
        String number;
        // "Install" is checked first, so a push carrying both keys takes the store branch.
        if(remoteMessage.getData().containsKey("Install")){
            OpenStore = "Install";
            number =remoteMessage.getData().get("Install");
            Log.d("Not",OpenStore + number);

        }
        else if(remoteMessage.getData().containsKey("Open")){
            OpenStore = "Open";
            number =remoteMessage.getData().get("Open");
            Log.d("Not",OpenStore + number);
        }
        else{
            // "Non" matches neither branch in sendNotification, so it falls through to the plain
            // MainActivity intent; "MAINACTIVITY" is only logged there.
            OpenStore ="Non";
            number ="MAINACTIVITY";

        }

        // The title is always "GK", whatever title the push itself carries.
        sendNotification("GK",messageBody,OpenStore,number);
    }


}
