/*
 * Checks the launcher's two starts. With no token it opens LoginActivity and finishes. After a
 * real sign-in it shows Home with its title and drawer, and it has started the token registration
 * service.
 */
package com.galdaren.knoxtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.activities.LoginActivity;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.services.TokenRegistrationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void withoutTokenTheLauncherOpensLogin() {
        // Robolectric gives each test empty preferences, so this launcher finds no token.
        KnoxActivity launcher = Robolectric.buildActivity(KnoxActivity.class).setup().get();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A finishing launcher does not stay behind the login screen.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void withStoredTokenTheLauncherShowsHomeWithToolbarAndDrawer() {
        KnoxActivity activity = startSignedIn();

        // The navigator's first screen after sign-in is a video list.
        assertTrue(currentFragment(activity) instanceof VideoListFragment);
        assertEquals("Home - Recent", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        ListView drawer = activity.findViewById(R.id.list_drawer);
        assertEquals(6, drawer.getAdapter().getCount());
        // This is the service intent that onCreate starts once the first screen is chosen.
        Intent service = shadowOf(activity).getNextStartedService();
        assertNotNull(service);
        assertEquals(TokenRegistrationService.class.getName(), service.getComponent().getClassName());
    }
}
