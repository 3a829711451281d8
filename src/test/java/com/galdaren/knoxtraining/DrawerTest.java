/*
 * Robolectric tests that drive the signed-in main activity through its navigation drawer. They
 * check which screen each drawer row shows, which row the drawer highlights, and how Back walks
 * the screens. The static helpers work like a user would: they open the drawer and tap a row, run
 * the drawer's slide to rest, read the highlighted rows and the current list's names, and wait for
 * a row count. Tests seed the stub server's favourites and watched videos before startSignedIn, so
 * every count checked here follows from the stub's eight videos.
 */
package com.galdaren.knoxtraining;

import static com.galdaren.knoxtraining.HomeTest.row;
import static com.galdaren.knoxtraining.HomeTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.fragments.ChapterVideosFragment;
import com.galdaren.knoxtraining.fragments.CurriculumFragment;
import com.galdaren.knoxtraining.fragments.DetailsFragment;
import com.galdaren.knoxtraining.fragments.SettingsFragment;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.model.Completable;
import com.galdaren.knoxtraining.model.CurriculumNode;
import com.galdaren.knoxtraining.model.Describable;
import com.galdaren.knoxtraining.util.CurriculumRow;
import com.galdaren.knoxtraining.util.FileStorage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTestBase {

    /** Chooses a drawer row as a user would: opens the drawer and taps the row. */
    static void choose(KnoxActivity activity, Screen screen) {
        // Tapping the menu button first puts the drawer on screen before the row is tapped, as it
        // would be for a user.
        click(activity.findViewById(R.id.menu_btn));
        ListView drawer = activity.findViewById(R.id.list_drawer);
        // screen.getId() is used as the adapter position, the item id and the row to build, so
        // each Screen's id must equal its row's position in the drawer. Passing null as
        // convertView makes the adapter build a new row view for the click.
        drawer.performItemClick(drawer.getAdapter().getView(screen.getId(), null, drawer), screen.getId(), screen.getId());
        // Draining the main looper runs the work the click posted, such as the fragment change,
        // before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's slide frame by frame, as drawing would, until it rests. */
    static void settle(KnoxActivity activity) {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // 100 frames of 16 ms move the clock on by 1.6 seconds, long enough for the slide to end.
        // computeScroll advances DrawerLayout's settling, which would otherwise run only while
        // views draw.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    /**
     * Joins the names of all drawer rows whose isExpanded is true with commas. One highlighted row
     * reads "Settings", and two would read "Home,Settings", so an assert on one name also proves
     * no other row is lit.
     */
    static String highlighted(KnoxActivity activity) {
        ListView drawer = activity.findViewById(R.id.list_drawer);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // The cast assumes every drawer item is a CurriculumRow. Any other item fails the test
            // with ClassCastException.
            CurriculumRow row = (CurriculumRow) drawer.getAdapter().getItem(i);
            if (row.isExpanded()) {
                names.add(row.getName());
            }
        }
        return String.join(",", names);
    }

    /**
     * Maps each item of the current screen's list to the name the user sees. A curriculum node
     * gives its curriculum's name, and Describable and Completable items give their own names.
     * Anything else is taken to be a video entity.
     */
    static List<String> names(KnoxActivity activity) {
        List<String> names = new ArrayList<>();
        // listAdapter is called again for each index, so the loop reads whatever adapter the
        // screen holds at that moment.
        for (int i = 0; i < listAdapter(activity).getCount(); i++) {
            Object item = listAdapter(activity).getItem(i);
            // The order of the instanceof checks decides which name is used for an item that is
            // more than one of these kinds.
            if (item instanceof CurriculumNode) {
                names.add(((CurriculumNode) item).getCurriculum().getName());
            } else if (item instanceof Describable) {
                names.add(((Describable) item).getName());
            } else if (item instanceof Completable) {
                names.add(((Completable) item).getName());
            } else {
                // An item of any other type ends the test here with ClassCastException.
                names.add(((MainData.VideosEntity) item).getName());
            }
        }
        return names;
    }

    static void waitForRows(KnoxActivity activity, int count) {
        // The null check comes first because a screen whose list is not built yet has no adapter.
        // The count must match exactly, so waiting for 6 rows does not pass while the 8 Home rows
        // are still shown.
        waitFor(count + " rows", () -> listAdapter(activity) != null && listAdapter(activity).getCount() == count);
    }

    @Test
    public void aDrawerRowShowsItsScreenHighlightsItAndClosesTheDrawer() {
        KnoxActivity activity = startSignedIn();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        View leftDrawer = activity.findViewById(R.id.left_drawer);
        // Right after sign-in, Home is the only highlighted row.
        assertEquals("Home", highlighted(activity));

        click(activity.findViewById(R.id.menu_btn));
        // Without letting the slide finish, isDrawerOpen would report the drawer mid-slide.
        settle(activity);
        assertTrue(drawerLayout.isDrawerOpen(leftDrawer));

        choose(activity, Screen.SETTINGS);
        settle(activity);
        Fragment settings = currentFragment(activity);
        assertTrue(settings instanceof SettingsFragment);
        assertEquals("Settings", highlighted(activity));
        // The list's checked position and the isExpanded highlight must agree on the Settings row.
        assertEquals(Screen.SETTINGS.getId(), ((ListView) activity.findViewById(R.id.list_drawer)).getCheckedItemPosition());
        // The settle above lets the closing slide finish, so this check sees the drawer at rest.
        assertFalse(drawerLayout.isDrawerOpen(leftDrawer));
        assertEquals("Settings", title(activity));

        // the row of the screen already shown does nothing
        int entries = activity.getFragmentManager().getBackStackEntryCount();
        choose(activity, Screen.SETTINGS);
        // assertSame proves no new fragment was built, and the unchanged back stack count proves
        // nothing was pushed.
        assertSame(settings, currentFragment(activity));
        assertEquals(entries, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void curriculumOpensSubCurriculumsThenChapterVideosThenDetails() throws Exception {
        // a stored video without a curriculum list belongs to no chapter
        KnoxActivity first = startSignedIn();
        // Waits until video 8 can be read from videos.json, which means the first fetch has been
        // stored and the file can be edited.
        waitFor("videos.json", () -> HomeTest.stored(8) != null);
        JsonObject stored = new JsonParser().parse(FileStorage.readFile(first, "videos.json")).getAsJsonObject();
        // Drops the curriculums key from the first stored video only. The other seven keep theirs.
        stored.getAsJsonArray("videos").get(0).getAsJsonObject().remove("curriculums");
        // Writes the edited JSON back as UTF-8 over videos.json in the app's files directory.
        Files.write(new File(first.getFilesDir(), "videos.json").toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));
        // Running the application's onCreate again rebuilds app-level state, so the new activity
        // starts the way a relaunch would.
        RuntimeEnvironment.getApplication().onCreate();
        KnoxActivity activity = Robolectric.buildActivity(KnoxActivity.class).setup().get();
        // Eight rows show that the edited file still loads as a full list.
        waitForRows(activity, 8);

        choose(activity, Screen.CURRICULUM);
        // The top level of the curriculum shows six rows.
        waitForRows(activity, 6);
        assertEquals(List.of("Selling Knox", "Customer Talks", "Pricing", "Knox Platform", "Security Basics", "Device Management"), names(activity));
        assertEquals("Curriculum", title(activity));

        // Row 1, "Customer Talks", opens a sub-curriculum. Its list is its own name followed by
        // its two children, which makes three rows.
        clickRow(activity, 1);
        waitForRows(activity, 3);
        assertTrue(currentFragment(activity) instanceof CurriculumFragment);
        assertEquals(List.of("Customer Talks", "Opening the Call", "Handling Objections"), names(activity));

        // Row 2 is tapped and Back pressed at once, before that screen finishes loading. The
        // sub-curriculum must still be shown and able to take the next tap.
        tapAndGoBack(activity, currentFragment(activity).getView().findViewById(R.id.list_view), 2);
        // Row 2, "Handling Objections", is a chapter, so it opens the chapter's videos rather than
        // another curriculum level.
        clickRow(activity, 2);
        waitForRows(activity, 2);
        assertTrue(currentFragment(activity) instanceof ChapterVideosFragment);
        // in the order of the Home list, newest first
        assertEquals(List.of("When the Customer Says No", "Price Questions"), names(activity));
        // The chapter title is set after the list appears, so the test waits for it instead of
        // asserting at once.
        waitFor("the chapter title", () -> title(activity).equals("Handling Objections"));

        // Row 1 of the chapter is "Price Questions", and the details screen must show that same
        // video.
        clickRow(activity, 1);
        assertTrue(currentFragment(activity) instanceof DetailsFragment);
        assertEquals("Price Questions", ((android.widget.TextView) currentFragment(activity).getView()
                .findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void favoritesListsTheFavouriteVideosAndOpensOne() {
        // The favourites are put on the stub server before sign-in, so the first fetch already
        // marks videos 3 and 5.
        stub.state(email).favorites.add(3);
        stub.state(email).favorites.add(5);
        KnoxActivity activity = startSignedIn();

        choose(activity, Screen.FAVORITES);
        waitForRows(activity, 2);
        // Both favourites are listed by name in this order.
        assertEquals(List.of("Price Questions", "Secure Boot Explained"), names(activity));
        assertEquals("Favorites", title(activity));

        // Tapping a favourite opens that video's details, the same as a Home row does.
        clickRow(activity, 1);
        assertTrue(currentFragment(activity) instanceof DetailsFragment);
    }

    @Test
    public void searchFiltersByNameOrTagsAtMostOnceASecond() {
        KnoxActivity activity = startSignedIn();
        choose(activity, Screen.SEARCH);
        EditText field = activity.findViewById(R.id.search_field);

        // An upper-case query finds "Secure Boot Explained", which shows that matching ignores
        // case.
        field.setText("SECURE");
        waitForRows(activity, 1);
        assertEquals(List.of("Secure Boot Explained"), names(activity));

        // typed within the second, capitalised as a phone keyboard gives it: runs when the second ends, the last query only
        field.setText("Sal");
        field.setText("Sales");
        // idle runs only the tasks due now. The held-back query has not run yet, so the previous
        // result is still shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Secure Boot Explained"), names(activity));
        // Moving the clock on one second lets the held-back search run, and it runs only for
        // "Sales", the last text typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForRows(activity, 3);
        assertEquals(List.of("When the Customer Says No", "First Minutes of a Call", "Price Questions"), names(activity));

        // Another full second passes first, so the once-a-second limit does not hold back the next
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        field.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An empty query leaves the last three results in place rather than listing all videos.
        assertEquals(3, listAdapter(activity).getCount());

        // Search results open details like any other video row.
        clickRow(activity, 0);
        assertTrue(currentFragment(activity) instanceof DetailsFragment);
    }

    @Test
    public void hideWatchedIsStoredAndLeavesWatchedVideosOut() {
        // Video 4 is both watched and a favourite, and video 3 is a favourite that is not watched.
        // Hiding watched videos should therefore leave only video 3 among the favourites.
        stub.state(email).watched.add(4);
        stub.state(email).favorites.add(3);
        stub.state(email).favorites.add(4);
        KnoxActivity activity = startSignedIn();
        // All eight videos show while hiding is off.
        assertEquals(8, listAdapter(activity).getCount());

        choose(activity, Screen.SETTINGS);
        CheckBox box = activity.findViewById(R.id.chbx_hide_wached);
        assertFalse(box.isChecked());
        click(box);
        // The checked box is stored as true under "show_watched" in the shared preferences named
        // after the package.
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("show_watched", false));

        choose(activity, Screen.FAVORITES);
        waitForRows(activity, 1);
        // Favourites drop from two to one, because video 4 is watched.
        assertEquals(List.of("Price Questions"), names(activity));

        choose(activity, Screen.SEARCH);
        ((EditText) activity.findViewById(R.id.search_field)).setText("sales");
        // The same search without hiding gave three rows, so one matching video is watched.
        waitForRows(activity, 2);

        choose(activity, Screen.CURRICULUM);
        waitForRows(activity, 6);
        clickRow(activity, 1);
        waitForRows(activity, 3);
        clickRow(activity, 2);
        // The chapter listed two videos before hiding, and now lists one.
        waitForRows(activity, 1);
        assertEquals(List.of("Price Questions"), names(activity));

        choose(activity, Screen.HOME);
        // Home shows seven of its eight videos. The missing title is the watched video.
        waitForRows(activity, 7);
        assertFalse(names(activity).contains("When the Customer Says No"));

        // shown again when the settings screen opens
        choose(activity, Screen.SETTINGS);
        // The checkbox is set again from the stored value when the settings screen opens.
        assertTrue(((CheckBox) activity.findViewById(R.id.chbx_hide_wached)).isChecked());
    }

    @Test
    public void backReturnsToThePreviousScreenAndLeavesOnTheLast() throws Exception {
        KnoxActivity activity = startSignedIn();
        choose(activity, Screen.FAVORITES);
        assertEquals("Favorites", highlighted(activity));

        // Back from Favorites returns to the Home list and moves the highlight back to Home.
        activity.onBackPressed();
        assertTrue(currentFragment(activity) instanceof VideoListFragment);
        assertEquals("Home", highlighted(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_group_home).getVisibility());

        // Opening details swaps the Home button group for the details group.
        clickRow(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_group_details).getVisibility());
        activity.onBackPressed();
        assertTrue(currentFragment(activity) instanceof VideoListFragment);
        // Back from details must hide the details group and show the Home group again.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_group_details).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_group_home).getVisibility());
        assertFalse(activity.isFinishing());

        // screens left before their lists are built
        for (Screen screen : new Screen[] {Screen.FAVORITES, Screen.CURRICULUM}) {
            click(activity.findViewById(R.id.menu_btn));
            // Each screen is opened from the drawer, then Back is pressed before its list is
            // built.
            tapAndGoBack(activity, activity.findViewById(R.id.list_drawer), screen.getId());
        }

        // Only Home is left, so Back finishes the activity. This also shows the interrupted
        // screens left nothing on the back stack.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
