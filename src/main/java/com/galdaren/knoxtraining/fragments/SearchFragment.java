/*
 * Filters the video list by name or tags as the user types, and opens the details of a tapped
 * result. onTextChanged trims and lowercases the text and hands it to runSearch. runSearch lets
 * one search start per second and keeps the latest query typed in between for when that second
 * ends. Matching runs on a worker thread against the repository's list, which honors the
 * hide-watched preference, and the adapter is set on the main thread. suppressResults is set by a
 * tap and cleared in onResume; while it is set, a running search stops and its results do not
 * replace the list.
 */
package com.galdaren.knoxtraining.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.adapters.VideoListAdapter;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;

import java.util.LinkedList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.search_field)
    EditText mSearchField;

    VideoRepository videoRepository;
    AppPreferences preferences;
    Navigator navigator;

    /**
     * True when a search may start now; runSearch sets it false and the delayed task sets it true
     * again.
     */
    private volatile boolean searchReady = true;
    /**
     * The latest query typed while searches were blocked; an empty string means nothing is
     * waiting.
     */
    private volatile String pendingQuery = "";
    /**
     * Read by the worker thread, hence volatile; while it is true a running filter loop stops and
     * its adapter is dropped.
     */
    private volatile boolean suppressResults = false;

    /**
     * Starts at most one search per second. A query typed while blocked replaces any earlier
     * pending one. It runs when the second ends, but only if the field, trimmed and lower-cased
     * as onTextChanged hands it on, still holds that query.
     */
    private void runSearch(final String query) {
        if (!searchReady) {
            pendingQuery = query;
            return;
        }
        // Allow the next search after one second and run a query typed in the meantime
        Handler debounceHandler = new Handler();
        // For example, typing "a" starts a search, while "ab" and then "abc" within that second
        // only set pendingQuery; when the second ends "abc" runs if the field still reads abc.
        debounceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This has to come first, or the runSearch call below would just store the query
                // again.
                searchReady = true;
                if (mSearchField != null && !TextUtils.isEmpty(pendingQuery) &&
                        TextUtils.equals(pendingQuery, mSearchField.getText().toString().trim().toLowerCase())) {
                    runSearch(pendingQuery);
                    searchReady = false;
                    // Clearing the pending query stops a later timer from running the same query
                    // again.
                    pendingQuery = "";
                }
            }
        }, 1000);
        // The timer cannot fire before this line, since both run on the calling thread.
        searchReady = false;

        // The list is fetched on the calling thread; only the matching runs on the worker.
        final List<MainData.VideosEntity> videos
                = videoRepository.getVideos(preferences.isHideWatched());
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MainData.VideosEntity> results = new LinkedList<>();
                for (MainData.VideosEntity video : videos) {
                    if (suppressResults) {
                        break;
                    }
                    // query is already lower-case, so this is a case-insensitive substring match;
                    // for example "rope" matches a video named "Rope Basics".
                    if (video.getName().toLowerCase().contains(query)
                            || video.getTags().toLowerCase().contains(query)) {
                        results.add(video);
                    }
                }
                final VideoListAdapter adapter = new VideoListAdapter(
                        getActivity(),
                        R.layout.list_item_video,
                        results);
                handler.post(() -> {
                    // Checked again here, because a tap may come while the adapter is being built.
                    if (!suppressResults && mListView != null) {
                        mListView.setAdapter(adapter);
                    }
                });
            }
        }).start();
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @OnTextChanged(R.id.search_field)
    public void onTextChanged(CharSequence text) {
        // Clearing the field starts no search, so the last results stay on screen; text of only
        // spaces trims to an empty query, which every name contains, so all videos are listed.
        if (text.length() > 0) {
            runSearch(text.toString().trim().toLowerCase());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.inflateView(inflater, container, R.layout.fragment_search);
        getActivity().setTitle(Screen.SEARCH.getTitleRes());

        KnoxApplication.getAppComponent().inject(this);

        return view;
    }

    @OnItemClick(R.id.listView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getAdapter() instanceof VideoListAdapter) {
            // Set before navigating so that a search still running cannot swap the list while
            // details are open; onResume clears it on return.
            suppressResults = true;
            MainData.VideosEntity video = ((VideoListAdapter) parent.getAdapter()).getItem(position);
            navigator.showDetails(getKnoxActivity(), video);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        suppressResults = false;
    }
}
