/*
 * Drives the Action plans screens through the real launcher against StubServer. Sessions open
 * their sections, and a section opens three rows: videos, tasks and actions. Each test signs in,
 * walks down with row clicks and back presses, and checks titles, row names, toasts and alert
 * text. It also checks the server's stored tasks and actions through stub.state. The helpers here
 * read the current screen's rows and fill the shared note input, which serves both task notes and
 * new action names.
 */
package com.galdaren.knoxtraining;

import static com.galdaren.knoxtraining.DrawerTest.choose;
import static com.galdaren.knoxtraining.DrawerTest.names;
import static com.galdaren.knoxtraining.DrawerTest.settle;
import static com.galdaren.knoxtraining.DrawerTest.waitForRows;
import static com.galdaren.knoxtraining.HomeTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.fragments.ActionPlansFragment;
import com.galdaren.knoxtraining.fragments.ActionTasksFragment;
import com.galdaren.knoxtraining.fragments.ActionVideosFragment;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionPlansTest extends AppTestBase {

    /** Opens Action plans, then the given session and section, and waits for the section's three rows. */
    private KnoxActivity openSection(int session, int section) {
        KnoxActivity activity = startSignedIn();
        // startSignedIn leaves Home shown, so the drawer choice is what opens the sessions list.
        choose(activity, Screen.ACTION_PLANS);
        // The sessions come from the server, so both rows must arrive before a row can be clicked.
        waitForRows(activity, 2);
        clickRow(activity, session);
        clickRow(activity, section);
        return activity;
    }

    private static View row(KnoxActivity activity, int position) {
        // Each call builds a fresh row from the adapter, so what is read from it reflects the
        // adapter's current data.
        ListView list = currentFragment(activity).getView().findViewById(R.id.list_view);
        return list.getAdapter().getView(position, null, list);
    }

    private static View noteInput(KnoxActivity activity) {
        // Tests read this container's visibility to tell whether the note input is open.
        return currentFragment(activity).getView().findViewById(R.id.note_container);
    }

    private static void enterNote(KnoxActivity activity, String text) {
        ((EditText) currentFragment(activity).getView().findViewById(R.id.et_notes_name)).setText(text);
        // Tapping OK sends the text as entered; any trimming is left to the app, and the tests
        // check it.
        click(currentFragment(activity).getView().findViewById(R.id.btn_ok));
    }

    private static JsonObject done(String notes) {
        // Builds a done task in the form the server keeps, with a note and a completion time.
        JsonObject task = new JsonObject();
        task.addProperty("notes", notes);
        task.addProperty("completed_at", "2016-10-01 09:00:00 UTC");
        return task;
    }

    @Test
    public void sessionsOpenTheirSectionsAndASectionItsThreeRows() {
        KnoxActivity activity = startSignedIn();
        choose(activity, Screen.ACTION_PLANS);
        waitForRows(activity, 2);
        assertEquals(List.of("Week 1: Getting Started", "Week 2: The Platform"), names(activity));
        assertEquals("Action plans", title(activity));

        // Each click titles the next list with the clicked row's name: here the second session,
        // then its first section.
        clickRow(activity, 1);
        assertEquals(List.of("Security", "Reflection"), names(activity));
        assertEquals("Week 2: The Platform", title(activity));

        clickRow(activity, 0);
        assertEquals(List.of("Videos", "Tasks", "Actions"), names(activity));
        assertEquals("Security", title(activity));
    }

    @Test
    public void videosListTheSectionsVideosInItsOrderOrToastWhenNone() throws Exception {
        KnoxActivity activity = openSection(0, 0);

        // Tapping Videos and going back before its list is set must leave the section rows
        // working, which the next click relies on.
        tapAndGoBack(activity, currentFragment(activity).getView().findViewById(R.id.list_view), 0);
        clickRow(activity, 0);
        assertTrue(currentFragment(activity) instanceof ActionVideosFragment);
        waitForRows(activity, 2);
        assertEquals(List.of("First Minutes of a Call", "Welcome to Knox"), names(activity));
        assertEquals("Videos", title(activity));

        // Three backs climb from the videos to the section rows, then to the sections and then to
        // the sessions list.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        waitForRows(activity, 2);
        // Second session, its second section, then its Videos row: that section has no videos, so
        // a toast shows and the plans screen stays.
        clickRow(activity, 1);
        clickRow(activity, 1);
        clickRow(activity, 0);
        assertEquals("There are no videos in this section.", ShadowToast.getTextOfLatestToast());
        assertTrue(currentFragment(activity) instanceof ActionPlansFragment);
    }

    @Test
    public void checkingATaskSendsItsNoteAndUncheckingReopensIt() {
        KnoxActivity activity = openSection(0, 0);
        // Row 1 of the section is Tasks, and its first task starts open.
        clickRow(activity, 1);
        assertTrue(currentFragment(activity) instanceof ActionTasksFragment);
        waitForRows(activity, 2);
        assertEquals("Tasks", title(activity));
        assertFalse(((CheckBox) row(activity, 0).findViewById(R.id.task_checkbox)).isChecked());

        ((CheckBox) row(activity, 0).findViewById(R.id.task_checkbox)).setChecked(true);
        // Checking a box opens the note input instead of sending the task at once.
        assertEquals(View.VISIBLE, noteInput(activity).getVisibility());
        // The surrounding spaces test that the app trims the note before sending it.
        enterNote(activity, "  Done with Ben  ");
        assertEquals(View.GONE, noteInput(activity).getVisibility());
        waitFor("the task done", () -> ((CheckBox) row(activity, 0).findViewById(R.id.task_checkbox)).isChecked());
        // The server stores the first row's task under key 101, and the row then shows the same
        // note.
        assertEquals("Done with Ben", stub.state(email).completedTasks.get(101).get("notes").getAsString());
        assertEquals("Done with Ben", ((TextView) row(activity, 0).findViewById(R.id.task_note)).getText().toString());
        // The task is completed during the test, so its shown date is today's, written in MMM dd,
        // yyyy form with US month names.
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date());
        assertEquals(today, ((TextView) row(activity, 0).findViewById(R.id.task_created_at)).getText().toString());
        // the open second task bound into the done first task's row, as a scrolled list recycles it
        ListView list = currentFragment(activity).getView().findViewById(R.id.list_view);
        // Passing row 0 as the view to reuse makes the adapter bind the second task into it; the
        // checkbox and note must be reset, not carried over.
        View recycled = list.getAdapter().getView(1, row(activity, 0), list);
        assertFalse(((CheckBox) recycled.findViewById(R.id.task_checkbox)).isChecked());
        assertEquals(View.GONE, recycled.findViewById(R.id.task_note).getVisibility());

        // a blank note is sent as none
        ((CheckBox) row(activity, 1).findViewById(R.id.task_checkbox)).setChecked(true);
        enterNote(activity, "   ");
        waitFor("the second task done", () -> stub.state(email).completedTasks.containsKey(102));
        assertEquals(JsonNull.INSTANCE, stub.state(email).completedTasks.get(102).get("notes"));

        waitFor("the reloaded list", () -> ((CheckBox) row(activity, 1).findViewById(R.id.task_checkbox)).isChecked());
        ((CheckBox) row(activity, 0).findViewById(R.id.task_checkbox)).setChecked(false);
        // Unchecking asks for no note: the task is reopened and removed from the server's done
        // tasks.
        waitFor("the task reopened", () -> !((CheckBox) row(activity, 0).findViewById(R.id.task_checkbox)).isChecked());
        assertFalse(stub.state(email).completedTasks.containsKey(101));
    }

    @Test
    public void aSectionWithoutTasksToastsAndGoesBack() {
        // Second session, second section: its Tasks row finds no tasks.
        KnoxActivity activity = openSection(1, 1);

        clickRow(activity, 1);
        // The toast follows the server's answer, so the test waits for it rather than reading it
        // at once.
        waitFor("the toast", () -> "There are no tasks in this section.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(currentFragment(activity) instanceof ActionPlansFragment);
        assertEquals(List.of("Videos", "Tasks", "Actions"), names(activity));
    }

    @Test
    public void actionsAreAddedWithANameAndDeletedAfterConfirming() {
        KnoxActivity activity = openSection(0, 0);
        // Row 2 is Actions; its list may be empty, so the test waits only for the adapter and not
        // for rows.
        clickRow(activity, 2);
        waitFor("the actions list", () -> listAdapter(activity) != null);
        assertEquals("Actions", title(activity));
        // The Actions screen shows the toolbar's action group, whose add button opens the note
        // input.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_group_action).getVisibility());

        click(activity.findViewById(R.id.btn_add));
        assertEquals(View.VISIBLE, noteInput(activity).getVisibility());
        // A name of only a space is refused with an alert titled Empty field.
        enterNote(activity, " ");
        assertEquals("Empty field: Please enter the name of the action.", alertText(activity));

        enterNote(activity, "Call three customers");
        waitForRows(activity, 1);
        assertEquals(List.of("Call three customers"), names(activity));
        // The name is the first entry of the server's action list under key 11.
        assertEquals("Call three customers", stub.state(email).actions.get(11L).get(0).get("name").getAsString());

        click(row(activity, 0).findViewById(R.id.delete_btn));
        // Deleting asks first, and only the dialog's positive button removes the row and the
        // server's entry.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitForRows(activity, 0);
        assertTrue(stub.state(email).actions.get(11L).isEmpty());
    }

    @Test
    public void closingTheDrawerOverTasksClosesTheNoteInputAndReloads() {
        KnoxActivity activity = openSection(0, 0);
        clickRow(activity, 1);
        waitForRows(activity, 2);
        ((CheckBox) row(activity, 0).findViewById(R.id.task_checkbox)).setChecked(true);
        assertEquals(View.VISIBLE, noteInput(activity).getVisibility());
        // While the note input is open, the server marks the second task done with its own note,
        // as if from elsewhere.
        stub.state(email).completedTasks.put(102, done("From the web"));

        // Two taps on the menu button open and then close the drawer, each settled before the
        // next.
        click(activity.findViewById(R.id.menu_btn));
        settle(activity);
        click(activity.findViewById(R.id.menu_btn));
        settle(activity);

        // Closing the drawer drops the open note input and reloads the tasks, so the second row
        // now shows the server's change.
        assertEquals(View.GONE, noteInput(activity).getVisibility());
        waitFor("the reloaded list", () -> ((CheckBox) row(activity, 1).findViewById(R.id.task_checkbox)).isChecked());
        assertEquals("From the web", ((TextView) row(activity, 1).findViewById(R.id.task_note)).getText().toString());
    }

    @Test
    public void anErrorAnswerShowsItsText() {
        // The first task starts done, so its checkbox can be unchecked.
        stub.state(email).completedTasks.put(101, done("Earlier"));
        KnoxActivity activity = openSection(0, 0);
        clickRow(activity, 1);
        waitForRows(activity, 2);
        assertNull(alertText(activity));

        // reopened elsewhere meanwhile: the server no longer has it as done
        stub.state(email).completedTasks.remove(101);
        ((CheckBox) row(activity, 0).findViewById(R.id.task_checkbox)).setChecked(false);

        // The server no longer holds the task as done and answers 404; the alert shows Error as
        // its title and the status line as its message.
        waitFor("the error dialog", () -> alertText(activity) != null);
        assertEquals("Error: 404 Not Found", alertText(activity));

        // the sessions list shows an error answer, here to a sign-in the server no longer knows
        expireSignIn(activity);
        // Three backs return to the sessions list, whose reload with the expired token gets 401
        // and an alert titled Update failed.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        waitFor("the sessions error", () -> "Update failed: 401 Unauthorized".equals(alertText(activity)));
    }

    @Test
    public void anUnreachableServerShowsTheFailedLoadAndTheFailedAdd() {
        KnoxActivity activity = openSection(0, 0);
        // The server is stopped before Actions opens, so both the list load and the later add fail
        // without an answer.
        stub.stop();
        clickRow(activity, 2);
        waitFor("the load error", () -> alertText(activity) != null);

        click(activity.findViewById(R.id.btn_add));
        enterNote(activity, "Call three customers");
        // Only the Error title is fixed here; the message after it comes from the failure.
        waitFor("the add error", () -> alertText(activity).startsWith("Error: "));
    }

    @Test
    public void leavingWhileTasksOrSessionsLoadShowsNoError() {
        KnoxActivity activity = openSection(0, 0);
        // the server answers only once the user has left the tasks, then the sessions list
        synchronized (stub) {
            // Tasks open, then four backs leave them, the section rows, the sections and the
            // sessions list, ending on Home.
            clickRow(activity, 1);
            activity.onBackPressed();
            activity.onBackPressed();
            activity.onBackPressed();
            activity.onBackPressed();
            settleRequests();
        }
        // Home is shown with no alert, because the late answers to the abandoned loads show
        // nothing.
        assertTrue(currentFragment(activity) instanceof VideoListFragment);
        assertNull(alertText(activity));
    }
}
