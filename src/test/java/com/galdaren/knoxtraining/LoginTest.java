/*
 * Robolectric tests of sign-in and sign-out against the stub server. They check the token kept in
 * the shared preferences named after the package, the alert texts, and which activity follows.
 * storedToken reads that preference through the application context, so it sees what any activity
 * wrote.
 */
package com.galdaren.knoxtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    private String storedToken() {
        Context app = RuntimeEnvironment.getApplication();
        // Returns null when no token has been stored.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("token", null);
    }

    @Test
    public void theRightPasswordStoresTheTokenAndOpensHome() {
        KnoxActivity activity = startSignedIn();

        assertNotNull(storedToken());
        assertTrue(listAdapter(activity).getCount() > 0);
    }

    @Test
    public void aWrongPasswordShowsTheServerMessageAndStays() {
        Activity login = signIn("wrong-password");

        waitFor("the alert dialog", () -> alertText((FragmentActivity) login) != null);
        assertEquals("Login failed: Invalid email or password", alertText((FragmentActivity) login));
        assertNull(storedToken());
        // A failed login starts no other activity and does not finish the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void anUnreachableServerShowsTheFailureAndStays() {
        stub.stop();
        Activity login = signIn("anna-pass-1");

        waitFor("the alert dialog", () -> alertText((FragmentActivity) login) != null);
        // The rest of the message comes from the connection error, so only its prefix is checked.
        assertTrue(alertText((FragmentActivity) login).startsWith("Login failed: Failed to connect"));
        assertNull(storedToken());
    }

    @Test
    public void logoutClearsTheTokenAndShowsLogin() {
        KnoxActivity activity = startSignedIn();

        // Logging out must clear the token, start LoginActivity and finish the main activity.
        click(activity.findViewById(R.id.logout_block));

        assertNull(storedToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
