/*
 * Gives each test a fresh StubServer, started before it and stopped after it, plus helpers that
 * sign in through the launcher and LoginActivity. Work posted to the Robolectric main looper runs
 * only when a helper idles it, so every helper that expects a change idles the looper, and waitFor
 * repeats that until a condition holds. Screens are found through the fragment in R.id.fragment,
 * and their lists through one of three view ids.
 */
package com.galdaren.knoxtraining;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.activities.LoginActivity;
import com.galdaren.knoxtraining.dialogs.AlertDialogFragment;

import java.util.function.BooleanSupplier;

import knoxstub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Starts the stub API server for each test and drives the app from its launcher.
 */
public abstract class AppTestBase {

    protected StubServer stub;
    protected String email;

    @Before
    public void startServer() throws Exception {
        stub = StubServer.start();
        // The address is set before any activity of the test is built.
        System.setProperty("api.base_url", stub.url());
        // Tests sign in as this user and look up server state by this email.
        email = stub.firstUser().get("email").getAsString();
    }

    @After
    public void stopServer() {
        // Idling first runs callbacks still queued from the test, before Glide and the server are
        // shut down.
        shadowOf(Looper.getMainLooper()).idle();
        // Glide.tearDown drops Glide's shared instance, so the next test starts with a new one.
        Glide.tearDown();
        stub.stop();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // fail throws, which ends the loop; the deadline counts real time, not looper time.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep gives other threads, such as the server's, time to answer before
                // the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets half a second pass, idling the main looper, so that a request that should not be sent would arrive. */
    public static void settleRequests() {
        long end = System.currentTimeMillis() + 500;
        // The condition depends on time alone, so this idles for the full half second and never
        // times out.
        waitFor("half a second", () -> System.currentTimeMillis() > end);
    }

    /** Replaces the stored sign-in with one that the server does not know, as when the server has ended it. */
    public static void expireSignIn(Activity activity) {
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putString("token", "expired").apply();
    }

    /** Opens the launcher, which shows the login screen, and signs in with the given password. */
    protected Activity signIn(String password) {
        // A fresh launcher has no token, so it starts LoginActivity; that intent is then used to
        // build the login screen.
        KnoxActivity launcher = Robolectric.buildActivity(KnoxActivity.class).setup().get();
        Intent login = shadowOf(launcher).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    /** Signs in as the data file's first user and returns KnoxActivity showing Home with its videos. */
    protected KnoxActivity startSignedIn() {
        Activity login = signIn(stub.firstUser().get("password").getAsString());
        // The login answer arrives later, so this waits until LoginActivity has started its next
        // activity.
        waitFor("KnoxActivity to be started", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        // Robolectric does not launch started activities by itself, so KnoxActivity is built from
        // the recorded intent.
        KnoxActivity activity = Robolectric.buildActivity(KnoxActivity.class, home).setup().get();
        waitFor("the video list", () -> listAdapter(activity) != null && listAdapter(activity).getCount() > 0);
        return activity;
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment currentFragment(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    /** The adapter of the list shown on the current screen, or null. */
    public static ListAdapter listAdapter(Activity activity) {
        Fragment fragment = currentFragment(activity);
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        ListView list = findList(fragment.getView());
        return list == null ? null : list.getAdapter();
    }

    private static ListView findList(View view) {
        // The first id that finds a ListView wins, so the order matters only where a screen has
        // more than one of these ids.
        for (int id : new int[] {R.id.list_view, R.id.list_favorites, R.id.listView}) {
            View found = view.findViewById(id);
            if (found instanceof ListView) {
                return (ListView) found;
            }
        }
        return null;
    }

    /** Taps row position of the current screen's list. */
    public static void clickRow(Activity activity, int position) {
        ListView list = findList(currentFragment(activity).getView());
        assertNotNull(list);
        // The clicked view is a fresh row from the adapter, and the position is passed as the row
        // id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row position of the list and goes back before the main looper has set the opened screen's list. */
    public static void tapAndGoBack(Activity activity, ListView list, int position) throws InterruptedException {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The sleep lets the opened screen's request be answered while its callback waits unrun on
        // the main looper, so back lands before the list is set.
        Thread.sleep(200);
        activity.onBackPressed();
        settleRequests();
    }

    /** The shown alert dialog's title and message, or null when none is shown. */
    public static String alertText(FragmentActivity activity) {
        // The alert is a support DialogFragment tagged alert_dialog, so it is looked up in the
        // support fragment manager.
        AlertDialogFragment dialog = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert_dialog");
        if (dialog == null || dialog.getArguments() == null) {
            return null;
        }
        // A title of Error and a message of 404 Not Found give Error: 404 Not Found.
        return dialog.getArguments().getString("TITLE") + ": " + dialog.getArguments().getString("MSG");
    }
}
