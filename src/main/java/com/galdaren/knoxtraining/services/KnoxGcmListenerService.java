/*
 * Turns each incoming GCM push into a system notification. onMessageReceived takes the "message"
 * text from the payload, logs it with the sender and hands it to showNotification, which builds a
 * notification that opens KnoxActivity when tapped.
 */
package com.galdaren.knoxtraining.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galdaren.knoxtraining.ArgKeys;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.google.android.gms.gcm.GcmListenerService;

public class KnoxGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Only the "message" key of the payload is read and other keys are ignored; a payload
        // without that key yields null here.
        String message = data.getString("message");
        Log.d("KnoxGcmListenerService", "From: " + from);
        Log.d("KnoxGcmListenerService", "Message: " + message);

        showNotification(message);
    }

    private void showNotification(String message) {
        Intent intent = new Intent(this, KnoxActivity.class);
        // CLEAR_TOP closes any activities sitting above an existing KnoxActivity in the task
        // instead of stacking another on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Marks the launch with the notification key and value so that KnoxActivity can check for
        // them.
        intent.putExtra(ArgKeys.FROM_NOTIFICATION_KEY, ArgKeys.FROM_NOTIFICATION_VALUE);

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_name);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle("Knox Training");
        notificationBuilder.setContentText(message);

        // Auto-cancel removes the notification as soon as it is tapped.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification uses the fixed id 0, so a new message replaces the previous
        // notification instead of adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
