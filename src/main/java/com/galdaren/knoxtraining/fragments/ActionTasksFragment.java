/*
 * Lists either the tasks or the actions of one section, picked by the tasks-mode argument. From
 * this list the user can complete a task with an optional note, undo a completion, add an action
 * by name, or delete an action after confirming. onCreate injects dependencies and reads the
 * arguments, and onCreateView builds the ApiService and starts the first load through reloadList,
 * which sends loadTasks or loadActions. Their shared list callback fills a TaskListAdapter, which
 * calls back into the TaskListener methods here. Every change request uses createRefreshCallback,
 * which reloads the list on success. One note panel serves as both task-note and action-name
 * input, and list editing is turned off while it is open.
 */
package com.galdaren.knoxtraining.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galdaren.knoxtraining.ArgKeys;
import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.adapters.TaskListAdapter;
import com.galdaren.knoxtraining.api.data.Action;
import com.galdaren.knoxtraining.api.data.ActionRequest;
import com.galdaren.knoxtraining.api.data.Section;
import com.galdaren.knoxtraining.api.data.Task;
import com.galdaren.knoxtraining.api.data.TaskRequest;
import com.galdaren.knoxtraining.model.Completable;
import com.galdaren.knoxtraining.model.Refreshable;
import com.galdaren.knoxtraining.model.TaskListener;
import com.galdaren.knoxtraining.network.ApiService;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.DrawerUtils;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActionTasksFragment extends BaseFragment
        implements TaskListener, SwipeRefreshLayout.OnRefreshListener, Refreshable {

    @BindView(R.id.list_view)
    ListView mListView;

    @BindView(R.id.pb_list)
    ProgressBar mPB;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.et_notes_name)
    EditText mNotesName;

    @BindView(R.id.note_container)
    FrameLayout mNoteContainer;

    @BindView(R.id.btn_ok)
    Button mOkBtn;

    @Inject
    AppPreferences preferences;

    @Inject
    Retrofit retrofit;

    /**
     * True lists tasks, false lists actions; it is set once in onCreate and decides the title, the
     * request and the empty-list handling.
     */
    private boolean tasksMode;

    private Section section;
    /**
     * The latest list requests, kept so that onPause can cancel them.
     */
    private Call<List<Task>> tasksCall;
    private Call<List<Action>> actionsCall;
    /**
     * Created in onCreateView; every request below goes through it, so no request can run before
     * the view exists.
     */
    private ApiService apiService;

    public static ActionTasksFragment forSection(Section section, boolean tasks) {
        ActionTasksFragment fragment = new ActionTasksFragment();
        Bundle args = new Bundle();
        args.putParcelable("section", section);
        args.putBoolean(ArgKeys.TASKS_MODE, tasks);
        fragment.setArguments(args);
        return fragment;
    }

    private void reloadList() {
        // Only the request for the current mode is sent. The swipe spinner stops at once, and the
        // progress bar stays up until the answer comes.
        if (tasksMode) {
            loadTasks();
        } else {
            loadActions();
        }
        stopRefreshing();
    }

    @Override
    public void onPause() {
        // Both calls are cancelled. createTaskCallback checks call.isCanceled() before reporting an error.
        super.onPause();
        if (tasksCall != null) {
            tasksCall.cancel();
        }
        if (actionsCall != null) {
            actionsCall.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflateView(inflater, container, R.layout.fragment_tasks);

        mRefresh.setOnRefreshListener(this);
        if (isAdded()) {
            // The title follows the mode.
            getActivity().setTitle(tasksMode ? Screen.ACTION_TASKS.getTitleRes() : R.string.screen_action_actions);
        }
        // Needs retrofit, which onCreate has already injected.
        apiService = retrofit.create(ApiService.class);
        startLoading();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so that retrofit and preferences are ready for
        // onCreateView.
        KnoxApplication.getAppComponent().inject(this);
        if (getArguments() != null) {
            this.section = getArguments().getParcelable("section");
            this.tasksMode = getArguments().getBoolean(ArgKeys.TASKS_MODE);
        }
    }

    private void showTasks(List<? extends Completable> list) {

        // An empty task list closes the screen with a toast. An empty action list is still shown,
        // so the user can add the first action.
        if (tasksMode && list.size() == 0) {
            Toast.makeText(getActivity(), "There are no tasks in this section.", Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        } else {
            TaskListAdapter adapter = new TaskListAdapter(getActivity(), this, R.layout.list_item_task, list);
            mListView.setAdapter(adapter);
        }
    }


    @Override
    public void onTaskSelected(Task task) {

        showNoteInput();
        // The OK button's listener is replaced on each use, so it acts for whichever form was
        // opened last.
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskRequest taskRequest = new TaskRequest(preferences.getToken(), task.getId(),
                        TextUtils.isEmpty(mNotesName.getText().toString().trim()) ? null : mNotesName.getText().toString().trim());
                showProgress();
                apiService.completeTask(taskRequest).enqueue(createRefreshCallback());
                // The panel is cleared and closed at once, without waiting for the server's
                // answer.
                mNotesName.setText("");
                resetNoteInput();
            }
        });

    }

    @Override
    public void onActionSelected(final Action action) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.delete_action)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showProgress();
                        // The section id is cast to int for the request, and the list reloads if
                        // the delete succeeds.
                        apiService.deleteSectionActivity((int) section.getId(), action.getId(), preferences.getToken()).enqueue(createRefreshCallback());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel just closes the dialog without a request.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.create().show();

    }

    private void disableEditing() {
        if (mListView != null) {
            // The cast relies on showTasks being the only place that sets this list's adapter.
            TaskListAdapter adapter = (TaskListAdapter) mListView.getAdapter();
            if (adapter != null) {
                adapter.setEnabled(false);
            }
        }
    }

    private void enableEditing() {
        if (mListView != null) {
            TaskListAdapter adapter = (TaskListAdapter) mListView.getAdapter();
            if (adapter != null) {
                adapter.setEnabled(true);
            }
        }
    }

   

    @Override
    public void onTaskCompleted(Task task) {

        showProgress();
        // Selecting a task that is already completed removes its completion, and the list reloads
        // on success.
        apiService.deleteCompletedTask(preferences.getToken(), task.getId()).enqueue(createRefreshCallback());

    }

    /**
     * This callback is shared by the complete, delete and add requests. A successful response
     * reloads the list, and any other response shows response.code() and response.message()
     * joined by a space.
     */
    private Callback<ResponseBody> createRefreshCallback() {
        return new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Throwable overload redraws the rows, when a list is shown, hides progress and
                // shows the failure.
                if (mListView != null && mListView.getAdapter() != null) {
                    ((TaskListAdapter) mListView.getAdapter()).notifyDataSetChanged();
                }
                hideProgress();
                if (itemListener != null) {
                    itemListener.showError(R.string.error_title, t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A successful response goes through reloadList, whose list callback later hides
                // the progress bar.
                if (response.isSuccessful()) {
                    reloadList();
                } else {
                    hideProgress();
                    itemListener.showError(R.string.error_title, response.code() + " " + response.message());
                }

            }
        };
    }

    private void showNoteInput() {
        // Turns off the rows first, so the list can't be changed while a note or name is being
        // typed.
        disableEditing();
        mNoteContainer.setVisibility(View.VISIBLE);
    }

    private void resetNoteInput() {
        // Does nothing when the fragment is not attached, because hiding the keyboard needs the
        // activity.
        if (isAdded()) {
            mNotesName.setText("");
            DrawerUtils.hideKeyboard(getActivity(), mNotesName);
            mNoteContainer.setVisibility(View.GONE);
            enableEditing();
        }
    }

    private void showProgress() {
        if (mPB != null) {
            mPB.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (mPB != null) {
            mPB.setVisibility(View.GONE);
        }
    }

    private void startLoading() {
        // The first load shows the progress bar rather than the swipe spinner.
        stopRefreshing();
        mPB.setVisibility(View.VISIBLE);
        reloadList();
    }

    private void stopRefreshing() {
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off again inside reloadList right after the request is sent.
        mRefresh.setRefreshing(true);
        reloadList();
    }

    private void loadTasks() {

        showProgress();
        // A raw Call lets the single untyped callback from createTaskCallback serve both the Task
        // and the Action request.
        Call call = apiService.getSectionTasks((int) section.getId(), preferences.getToken());
        tasksCall = call;
        call.enqueue(createTaskCallback(call));
    }

    private void loadActions() {

        showProgress();
        Call call = apiService.getSectionActivities((int) section.getId(), preferences.getToken());
        actionsCall = call;
        call.enqueue(createTaskCallback(call));
    }

    private Callback<?> createTaskCallback(final Call<?> call) {
        // One callback type serves both lists, since the adapter works on Completable items.
        return new Callback<List<? extends Completable>>() {
            @Override
            public void onFailure(Call<List<? extends Completable>> call, Throwable t) {
                hideProgress();
                // A cancelled call shows nothing; the fragment may be detached by then.
                if (!call.isCanceled()) {
                    String msg = getString(R.string.error_update_msg);

                    if (t.getMessage() != null) {
                        msg = t.getMessage();
                        Log.e("getTasks", t.getMessage());
                    }
                    if (itemListener != null) {
                        itemListener.showError(R.string.error_update_title, msg);
                        itemListener.onRefresh();
                    }
                }
            }

            @Override
            public void onResponse(Call<List<? extends Completable>> call, Response<List<? extends Completable>> response) {
                // Only a successful response fills the list; the progress bar is hidden in either
                // case.
                if (response != null && response.isSuccessful()) {
                    showTasks(response.body());
                }
                hideProgress();
            }
        };
    }

    public boolean isActionsMode() {
        return !tasksMode;
    }

    public boolean isNoteVisible() {
        // Reads the bound panel, so it needs the view to exist.
        return mNoteContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void refresh() {
        // Closes any open note panel before reloading.
        resetNoteInput();
        reloadList();
    }

    public void showAddActionForm() {

        showNoteInput();
        mNotesName.setHint("Add name of action here");
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A name that is empty after trimming shows an error and leaves the panel open.
                // Otherwise the trimmed name is sent, and the panel is cleared and closed without
                // waiting for the answer.
                if (TextUtils.isEmpty(mNotesName.getText().toString().trim())) {
                    itemListener.showError(R.string.error_empty_field_title, getString(R.string.error_empty_action_name_msg));
                } else {
                    apiService.addSectionActivity((int) section.getId(), new ActionRequest(preferences.getToken(),
                            mNotesName.getText().toString().trim())).enqueue(createRefreshCallback());
                    mNotesName.setText("");
                    resetNoteInput();
                }
            }
        });
    }
}
