/*
 * Robolectric tests of device-token registration and push messages, checked against the stub
 * server's deviceTokens for the user and against the notifications posted. The run helper builds
 * the service named in an intent, starts it, and waits until it stops itself, so services queued
 * by other code can be run one after another. The second test opens the activity with the
 * notification's intent and answers its update prompt both ways.
 */
package com.galdaren.knoxtraining;

import static com.galdaren.knoxtraining.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.services.KnoxGcmListenerService;
import com.galdaren.knoxtraining.services.KnoxInstanceIDListenerService;
import com.galdaren.knoxtraining.services.TokenRegistrationService;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /** Runs a service as the system would for the intent, and waits until it has stopped itself. */
    private static void run(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so any queued started-service
        // intent can be run.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        @SuppressWarnings({"unchecked", "rawtypes"})
        ServiceController<?> service = Robolectric.buildService((Class) type, intent).create().startCommand(0, 1);
        waitFor("the service to finish", () -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void theDeviceTokenIsRegisteredOnceForTheSignedInUser() throws Exception {
        // a token refresh before signing in is refused by the server, so it is not kept as registered
        Application app = RuntimeEnvironment.getApplication();
        run(new Intent(app, KnoxInstanceIDListenerService.class));
        // The listener service queues the registration service on the application. That service is
        // run here while nobody is signed in.
        run(shadowOf(app).getNextStartedService());
        settleRequests();

        KnoxActivity activity = startSignedIn();
        // The token is read from InstanceID with the same sender id and scope the registration
        // uses, so it is the value the server should receive.
        String token = InstanceID.getInstance(activity).getToken(activity.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

        // Signing in queued the registration service, and it is run here.
        run(shadowOf(activity).getNextStartedService());
        // A successful registration stores the token as the device id in AppPreferences.
        waitFor("the registration", () -> token.equals(new AppPreferences(app).getDeviceId()));
        assertEquals(List.of(token), stub.state(email).deviceTokens);

        // a token refresh starts the registration again; the same token is not sent twice
        stub.state(email).deviceTokens.clear();
        run(new Intent(activity, KnoxInstanceIDListenerService.class));
        Intent again = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(TokenRegistrationService.class.getName(), again.getComponent().getClassName());
        run(again);
        settleRequests();
        // The stored device id already equals this token, so the rerun sends nothing and the
        // cleared list stays empty.
        assertTrue(stub.state(email).deviceTokens.isEmpty());
    }

    @Test
    public void aPushMessageNotifiesAndItsIntentPromptsToUpdateTheVideos() throws Exception {
        KnoxActivity first = startSignedIn();
        // The push text is passed in the "message" extra.
        run(new Intent(first, KnoxGcmListenerService.class).putExtra("message", "Three new videos"));

        NotificationManager manager = (NotificationManager) first.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Three new videos", shadowOf(notifications.get(0)).getContentText().toString());
        // The intent saved in the notification's content PendingIntent is the one a tap would
        // deliver.
        Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();

        // Yes fetches the videos again
        stub.state(email).favorites.add(7);
        ActivityController<KnoxActivity> controller = Robolectric.buildActivity(KnoxActivity.class, open).setup();
        KnoxActivity activity = controller.get();
        assertTrue(currentFragment(activity) instanceof VideoListFragment);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_update_video), shadowOf(prompt).getMessage().toString());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the fetched list", () -> listAdapter(activity) != null && row(activity, 0).isFavorite());

        // No leaves the list as it is
        stub.state(email).favorites.add(6);
        // newIntent delivers the same notification intent to the running activity, and it shows a
        // second prompt.
        controller.newIntent(open);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        click(second.getButton(AlertDialog.BUTTON_NEGATIVE));
        waitFor("the list", () -> listAdapter(activity) != null && listAdapter(activity).getCount() == 8);
        settleRequests();
        // Row 1 is video 6. After No, its new favourite is not shown, because nothing was fetched.
        assertFalse(row(activity, 1).isFavorite());
    }
}
