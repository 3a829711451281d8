/*
 * Lists the user's favorite videos and opens the details screen for a tapped one. onCreateView
 * injects the repository, preferences and navigator, then loads the list on a worker thread and
 * sets the title. The adapter is attached back on the main thread. The hide-watched preference
 * decides whether watched favorites are included, and a non-empty customTitle replaces the default
 * favorites title.
 */
package com.galdaren.knoxtraining.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.adapters.VideoListAdapter;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;

public class FavoritesFragment extends BaseFragment {

    @BindView(R.id.list_favorites)
    ListView mListView;

    /**
     * Left null here, so the default title applies unless it is set before updateTitle runs.
     */
    protected String customTitle = null;

    VideoRepository videoRepository;
    AppPreferences preferences;
    Navigator navigator;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    // Builds the adapter off the main thread, then attaches it on the main thread
    protected void loadFavorites() {
        // The Handler is created on the calling thread, which is the main thread from
        // onCreateView, so the post below runs there.
        final Handler handler = new Handler();
        new Thread(() -> {
            final VideoListAdapter adapter = new VideoListAdapter(
                    getActivity(),
                    R.layout.list_item_video,
                    videoRepository.getFavoriteVideos(preferences.isHideWatched()));

            // The view is unbound when the user has left the screen by then.
            handler.post(() -> {
                if (mListView != null) {
                    mListView.setAdapter(adapter);
                }
            });
        }).start();
    }

    protected void updateTitle() {
        if (isAdded()) {
            // A null or empty customTitle falls back to the favorites screen title.
            if (TextUtils.isEmpty(customTitle)) {
                getActivity().setTitle(Screen.FAVORITES.getTitleRes());
            } else {
                getActivity().setTitle(customTitle);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.inflateView(inflater, container, R.layout.fragment_favorites);
        KnoxApplication.getAppComponent().inject(this);
        loadFavorites();
        updateTitle();
        return root;
    }

    @OnItemClick(R.id.list_favorites)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards the cast; with any other adapter type a tap does nothing.
        if (parent.getAdapter() instanceof VideoListAdapter) {
            MainData.VideosEntity video = ((VideoListAdapter) parent.getAdapter()).getItem(position);
            navigator.showDetails(getKnoxActivity(), video);
        }
    }

}
