/*
 * Robolectric tests of the Home video list and the details screen, each checked against the stub
 * server's per-user state. They cover fetching the list and caching it in videos.json, refresh and
 * its error alerts, the sort toggle, and the play, listen and favourite buttons. Each test runs
 * with the default time zone set to UTC and puts the old zone back afterwards, so posted dates
 * format the same on every machine. The static helpers read the title bar, list items, button
 * drawables and the stored JSON, and DrawerTest imports title and row.
 */
package com.galdaren.knoxtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.fragments.DetailsFragment;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.util.FileStorage;
import com.google.gson.Gson;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Holds the default zone from before the test, so restoreZone can put it back.
     */
    private TimeZone zone;

    @Before
    public void useUtc() {
        zone = TimeZone.getDefault();
        // The expected "Posted Sep 12, 2016" text depends on dates being shown in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    static String title(KnoxActivity activity) {
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    static MainData.VideosEntity row(KnoxActivity activity, int position) {
        // The cast assumes the current list holds video entities. It fails on curriculum lists.
        return (MainData.VideosEntity) listAdapter(activity).getItem(position);
    }

    static int icon(KnoxActivity activity, int buttonId) {
        // Returns the resource id the button's drawable was created from, read through its shadow,
        // so tests compare icons with R.drawable ids.
        return shadowOf(((ImageButton) activity.findViewById(buttonId)).getDrawable()).getCreatedFromResId();
    }

    static MainData.VideosEntity stored(int id) {
        // Reads and parses videos.json again on every call, so the result reflects the latest
        // write. It returns the video with the given id, or null when no stored video has it.
        MainData data = new Gson().fromJson(FileStorage.readFile(RuntimeEnvironment.getApplication(), "videos.json"), MainData.class);
        for (MainData.VideosEntity video : data.getVideos()) {
            if (video.getId() == id) {
                return video;
            }
        }
        return null;
    }

    @Test
    public void homeFetchesStoresAndShowsTheNewestFirstThenUsesTheStoredList() {
        KnoxActivity activity = startSignedIn();

        assertEquals("Home - Recent", title(activity));
        // The newest video comes first and the oldest last, at row 7.
        assertEquals("Enrolling a Fleet", row(activity, 0).getName());
        assertEquals("Policies Over the Air", row(activity, 7).getName());
        // Waits until the fetched list has been written to videos.json.
        waitFor("videos.json", () -> FileStorage.readFile(activity, "videos.json") != null && stored(8) != null);

        // a later start of the app reads videos.json and asks the server nothing
        stub.stop();
        RuntimeEnvironment.getApplication().onCreate();
        KnoxActivity again = Robolectric.buildActivity(KnoxActivity.class).setup().get();
        waitFor("the stored list", () -> listAdapter(again) != null && listAdapter(again).getCount() == 8);
        assertNull(alertText(again));
    }

    @Test
    public void pullToRefreshFetchesAgainAndAFailedFetchShowsTheError() {
        KnoxActivity activity = startSignedIn();
        // This favourite is added after the first fetch, so it only shows once the refresh has
        // fetched again. Video 3 is at row 5.
        stub.state(email).favorites.add(3);

        ((VideoListFragment) currentFragment(activity)).onRefresh();
        waitFor("the refreshed list", () -> row(activity, 5).getId() == 3 && row(activity, 5).isFavorite());

        // leaving the app while a fetch is on its way shows nothing
        ActivityController<KnoxActivity> left = Robolectric.buildActivity(KnoxActivity.class).setup();
        synchronized (stub) {
            ((VideoListFragment) currentFragment(left.get())).onRefresh();
            // The activity is paused, stopped and destroyed in lifecycle order while its refresh
            // is still open. settleRequests then lets the reply come back to the destroyed
            // activity.
            left.pause().stop().destroy();
            settleRequests();
        }
        assertNull(alertText(left.get()));

        // an error answer ends the progress and is shown
        expireSignIn(activity);
        ((VideoListFragment) currentFragment(activity)).onRefresh();
        waitFor("the error answer", () -> alertText(activity) != null);
        // The message carries the HTTP status code and reason phrase.
        assertEquals("Update failed: 401 Unauthorized", alertText(activity));
        // A failed fetch must also hide the list's progress bar.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_list).getVisibility());
        // Dismisses the alert with OK, so the next alertText check waits for a new dialog.
        click(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert_dialog")).getDialog().findViewById(R.id.btn_ok));

        // With the server stopped, the error text comes from the connection failure, so only its
        // prefix is checked.
        stub.stop();
        ((VideoListFragment) currentFragment(activity)).onRefresh();
        waitFor("the error dialog", () -> alertText(activity) != null);
        assertTrue(alertText(activity).startsWith("Update failed: "));
    }

    @Test
    public void sortTogglesBetweenRecentAndPopular() {
        KnoxActivity activity = startSignedIn();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_group_home).getVisibility());
        // While sorted by date, the button shows the icon for the other order, rating.
        assertEquals(R.drawable.ic_sort_by_rate, icon(activity, R.id.btn_sort));

        click(activity.findViewById(R.id.btn_sort));
        // The popular order puts the highest rank first (9), and the last row has rank 2.
        waitFor("the popular list", () -> title(activity).equals("Home - Popular") && row(activity, 0).getRank() == 9);
        assertEquals(2, row(activity, 7).getRank());
        assertEquals(R.drawable.ic_sort_by_date, icon(activity, R.id.btn_sort));

        click(activity.findViewById(R.id.btn_sort));
        // Back in recent order, video 7 is first again.
        waitFor("the recent list", () -> title(activity).equals("Home - Recent") && row(activity, 0).getId() == 7);
        assertEquals(R.drawable.ic_sort_by_rate, icon(activity, R.id.btn_sort));
    }

    @Test
    public void aTappedRowOpensItsDetails() {
        KnoxActivity activity = startSignedIn();

        clickRow(activity, 0);

        DetailsFragment details = (DetailsFragment) currentFragment(activity);
        View view = details.getView();
        assertEquals("Enrolling a Fleet", ((TextView) view.findViewById(R.id.video_title)).getText().toString());
        // The duration is followed by the posted date, formatted in UTC.
        assertEquals("10:00 - Posted Sep 12, 2016", ((TextView) view.findViewById(R.id.video_date)).getText().toString());
        assertEquals("Bulk enrollment step by step.", ((TextView) view.findViewById(R.id.video_description)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_group_details).getVisibility());
        // The details screen swaps the button groups and shows the unmarked favourite icon.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_group_home).getVisibility());
        assertEquals(R.drawable.ic_favorites, icon(activity, R.id.btn_favorites));
    }

    @Test
    public void playRecordsTheViewAndOpensTheVideo() {
        KnoxActivity activity = startSignedIn();
        clickRow(activity, 0);

        click(currentFragment(activity).getView().findViewById(R.id.video_button));

        waitFor("the video intent", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        // The video URL is the stub's address switched from http to https, followed by
        // media/videos/ and the video id. Row 0 is video 7.
        assertEquals(stub.url().replace("http://", "https://") + "media/videos/7.mp4", intent.getDataString());
        assertTrue(stub.state(email).watched.contains(7));
        // Besides the server, the stored copy of video 7 must now be marked watched.
        waitFor("the watched video stored", () -> stored(7).isWatched());

        // a reply that comes after the user has left opens nothing
        activity.onBackPressed();
        clickRow(activity, 1);
        // Row 1 is video 6. Play is pressed and the screen left at once, so the reply comes in
        // after the user is gone.
        currentFragment(activity).getView().findViewById(R.id.video_button).performClick();
        activity.onBackPressed();
        waitFor("the view recorded", () -> stub.state(email).watched.contains(6));
        // The view has been recorded on the server, and settleRequests lets the reply arrive, so
        // an empty intent queue shows that nothing was opened.
        settleRequests();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void listenPlaysTheAudioAndASecondPressPausesIt() {
        String audio = stub.url().replace("http://", "https://") + "media/audio/7.mp3";
        // ShadowMediaPlayer needs media info registered for a source before it accepts it. Here
        // the audio URL gets a duration of 60000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        KnoxActivity activity = startSignedIn();
        clickRow(activity, 0);
        assertEquals(R.drawable.ic_headset, icon(activity, R.id.btn_headset));

        click(activity.findViewById(R.id.btn_headset));
        // The stop icon shows that playback has started. Listening also records the view, as
        // playing does.
        waitFor("playback", () -> icon(activity, R.id.btn_headset) == R.drawable.ic_stop);
        assertTrue(stub.state(email).watched.contains(7));

        click(activity.findViewById(R.id.btn_headset));
        // The second press switches the icon back at once, with no wait.
        assertEquals(R.drawable.ic_headset, icon(activity, R.id.btn_headset));
    }

    @Test
    public void favouriteMarksTheVideoLocallyAndOnTheServerAndASecondPressUnmarks() {
        KnoxActivity activity = startSignedIn();
        // The entity is kept from before the tap, so the test can check that this same object is
        // updated.
        MainData.VideosEntity video = row(activity, 0);
        clickRow(activity, 0);

        click(activity.findViewById(R.id.btn_favorites));
        // The favourite must reach both the server and videos.json.
        waitFor("the favourite", () -> stub.state(email).favorites.contains(7) && stored(7).isFavorite());
        assertTrue(video.isFavorite());
        assertEquals(R.drawable.ic_favorites_marked, icon(activity, R.id.btn_favorites));

        click(activity.findViewById(R.id.btn_favorites));
        waitFor("the unmarked favourite", () -> !stub.state(email).favorites.contains(7) && !stored(7).isFavorite());
        assertFalse(video.isFavorite());
        assertEquals(R.drawable.ic_favorites, icon(activity, R.id.btn_favorites));
    }
}
