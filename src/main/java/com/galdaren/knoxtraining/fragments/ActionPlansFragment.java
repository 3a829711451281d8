/*
 * Shows a swipe-refreshable list at one of three depths of an action-plan drill-down, chosen by
 * the arguments the factories set. With no arguments it fetches the training sessions from the
 * server, with a session it lists that session's sections, and with a section it lists three fixed
 * entries for the section's videos, tasks and actions. onCreate reads the arguments, and
 * onCreateView injects dependencies, sets the title and calls loadContent, which picks the depth
 * and hands the items to populateList. Item clicks go to the Navigator, which opens the next depth
 * or a video or task screen. onPause cancels a pending session request, and both callbacks check
 * for that before touching the list.
 */
package com.galdaren.knoxtraining.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.adapters.ActionListAdapter;
import com.galdaren.knoxtraining.api.data.Section;
import com.galdaren.knoxtraining.api.data.Session;
import com.galdaren.knoxtraining.model.Describable;
import com.galdaren.knoxtraining.network.ApiService;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActionPlansFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_view)
    ListView mListView;

    @BindView(R.id.pb_list)
    ProgressBar mPB;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Inject
    Navigator navigator;

    @Inject
    Retrofit retrofit;

    @Inject
    AppPreferences preferences;

    /**
     * Pending session request, set only by fetchSessions and kept so that onPause can cancel it
     * and the callbacks can check whether it was cancelled.
     */
    private Call<List<Session>> sessionCall;

    /**
     * Read from the "session" argument; when it is non-null and section is null, the list shows
     * this session's sections.
     */
    private Session session;


    /**
     * Read from the "section" argument; it takes priority over session in both loadContent and
     * onItemClick.
     */
    private Section section;

    /**
     * Without arguments both session and section stay null, so loadContent fetches the session
     * list from the server.
     */
    public static ActionPlansFragment newInstance() {
        return new ActionPlansFragment();
    }

    /**
     * Each factory puts one key, so the other field stays null after onCreate reads both.
     */
    public static ActionPlansFragment forSession(Session session) {

        ActionPlansFragment fragment = new ActionPlansFragment();
        Bundle args = new Bundle();
        args.putParcelable("session", session);
        fragment.setArguments(args);
        return fragment;
    }

    public static ActionPlansFragment forSection(Section section) {
        ActionPlansFragment fragment = new ActionPlansFragment();
        Bundle args = new Bundle();
        args.putParcelable("section", section);
        fragment.setArguments(args);
        return fragment;
    }
    private void stopRefreshing() {

        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }

    }

    // One entry per content kind of the section: videos, tasks and actions
    private List<? extends Describable> buildSections(Section section) {

        List<Section> items = new LinkedList<>();
        for (int i = 0; i < 3; i++) {
            // Each entry is its own copy of the section, so it keeps the section's content
            // (onItemClick reads getVideos from it) while carrying its own name. onItemClick
            // switches on that name, so these three strings must match its cases exactly.
            Section copy = new Section(section);
            switch (i) {
                case 0:
                    copy.setName("Videos");
                    break;
                case 1:
                    copy.setName("Tasks");
                    break;
                case 2:
                    copy.setName("Actions");
                    break;

            }
            items.add(copy);
        }
        return items;
    }

    @Override
    public void onRefresh() {
        // Shows the swipe spinner while loading; populateList or fetchSessions turns it off again.
        mRefresh.setRefreshing(true);
        loadContent();
    }

    private void loadContent() {

        List<? extends Describable> items;
        // Section wins over session. With neither, the list comes from the network, and
        // populateList is called later from the callback instead of here.
        if (section != null) {
            items = buildSections(section);
        } else {
            if (session == null) {
                fetchSessions();
                return;
            }
            items = session.getSections();
        }
        populateList(items);

    }

 
    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks are ignored when no adapter is set or when the list holds another kind of
        // adapter.
        if (!(parent.getAdapter() instanceof ActionListAdapter)) {
            return;
        }

        // Uses the same section-then-session order as loadContent, so each cast below matches the
        // item type that was listed.
        if (section != null) {
            Section item = (Section) parent.getAdapter().getItem(position);
            switch (item.getName()) {
                case "Videos":
                    // The videos screen opens only when the copy holds at least one video; a null
                    // or empty list shows a toast instead.
                    if (item.getVideos() != null && item.getVideos().size() > 0) {
                        navigator.showActionVideos(getKnoxActivity(), item);
                    } else {
                        Toast.makeText(getActivity(), "There are no videos in this section.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "Tasks":
                    // Tasks and actions open the same screen; the boolean picks tasks mode when
                    // true and actions mode when false.
                    navigator.showActionTasks(getKnoxActivity(), item, true);
                    break;
                case "Actions":
                    navigator.showActionTasks(getKnoxActivity(), item, false);
                    break;
            }
        } else {
            // At the top depth the items are the fetched Sessions, and at the session depth they
            // are that session's Sections.
            Object item = parent.getAdapter().getItem(position);
            if (session == null) {
                navigator.showSessionActionPlans(getKnoxActivity(), (Session) item);
            } else {
                navigator.showActionPlans(getKnoxActivity(), (Section) item);
            }
        }
    }

    private void populateList(List<? extends Describable> items) {

        // Each load sets a new adapter in place of any earlier one, then stops the swipe spinner.
        final ActionListAdapter adapter = new ActionListAdapter(getActivity(), R.layout.list_item_action, items);
        mListView.setAdapter(adapter);
        stopRefreshing();
    }

    public void fetchSessions() {

        // The request is sent with the stored token, and the swipe spinner is swapped for the
        // progress bar while it runs.
        ApiService service = retrofit.create(ApiService.class);
        sessionCall = service.getTrainingSessions(preferences.getToken());
        stopRefreshing();
        mPB.setVisibility(View.VISIBLE);
        sessionCall.enqueue(new Callback<List<Session>>() {
            @Override
            public void onFailure(Call<List<Session>> call, Throwable t) {
               
                // unbind sets mPB to null, and the callback can arrive after that happens.
                if (mPB != null) {
                    mPB.setVisibility(View.GONE);
                }
                // No error is shown while sessionCall.isCanceled() is true (the fragment may be
                // detached by then), and none is shown without an itemListener.
                if (!sessionCall.isCanceled()) {
                    // Default text, replaced by the Throwable's message when it has one, which is
                    // also logged.
                    String msg = getString(R.string.error_update_msg);
                    if (t.getMessage() != null) {
                        msg = t.getMessage();
                        Log.e("updateVideoList", t.getMessage());
                    }
                    if (itemListener != null) {
                        itemListener.showError(R.string.error_update_title, msg);
                        itemListener.onRefresh();
                    }
                }
            }

            @Override
            public void onResponse(Call<List<Session>> call, Response<List<Session>> response) {

                // The list is only filled while sessionCall.isCanceled() is false and a response
                // with a body exists. An error answer has none, and its status is shown instead.
                if (!sessionCall.isCanceled() && response != null) {
                    if (response.body() != null) {
                        populateList(response.body());
                    } else if (itemListener != null) {
                        itemListener.showError(R.string.error_update_title, response.code() + " " + response.message());
                    }
                }
                // The progress bar is hidden whether or not the list was filled, unless the views
                // are already unbound.
                if (mPB == null) {
                    return;
                }
                mPB.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelable returns null for a key that was not put, so a fragment from newInstance
        // keeps both fields null.
        if (getArguments() != null) {
            session = getArguments().getParcelable("session");
            section = getArguments().getParcelable("section");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateView(inflater, container, R.layout.fragment_list);

        // Injection must come before loadContent, which uses retrofit and preferences.
        KnoxApplication.getAppComponent().inject(this);
        mRefresh.setOnRefreshListener(this);
        // The generic screen title is set first and replaced by the session or section name when
        // one is present.
        getActivity().setTitle(Screen.ACTION_PLANS.getTitleRes());
        if (isAdded()) {
            if (session != null) {
                getActivity().setTitle(session.getName());
            } else if (section != null) {
                getActivity().setTitle(section.getName());
            }
        }
        // Runs on every view creation, so coming back to this fragment reloads its list.
        loadContent();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This cancels the pending request. Both callbacks check sessionCall.isCanceled() before touching
        // the list or showing an error.
        if (sessionCall != null) {
            sessionCall.cancel();
        }
    }
}
