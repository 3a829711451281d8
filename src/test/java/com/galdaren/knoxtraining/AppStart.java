/*
 * Prints the server's address, the signed-in email, the Home title and each Home video's name and
 * duration to standard output, using the same sign-in path as the tests.
 */
package com.galdaren.knoxtraining;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.api.data.MainData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stub server, opens the launcher, signs in as the data
 * file's first user and prints what the Home screen shows. Run only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Stub API server at " + stub.url() + ", signing in as " + email);
        // startSignedIn has already waited for at least one video row.
        KnoxActivity activity = startSignedIn();
        System.out.println("Screen: " + ((TextView) activity.findViewById(R.id.title_text)).getText());
        ListAdapter rows = listAdapter(activity);
        for (int i = 0; i < rows.getCount(); i++) {
            // Home rows hold MainData.VideosEntity items, so this cast holds only on this screen.
            MainData.VideosEntity video = (MainData.VideosEntity) rows.getItem(i);
            System.out.println("  " + video.getName() + "  (" + video.getDuration() + ")");
        }
    }
}
