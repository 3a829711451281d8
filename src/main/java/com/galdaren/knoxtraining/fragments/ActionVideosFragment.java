/*
 * Lists the videos of one Section, passed in at creation, as this fragment's favorites list.
 * newInstance packs the section into the arguments and onCreate reads it back. loadFavorites
 * builds the adapter on a worker thread and hands it to the main thread through a Handler. onStart
 * sets the screen title.
 */
package com.galdaren.knoxtraining.fragments;

import android.os.Bundle;
import android.os.Handler;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.adapters.VideoListAdapter;
import com.galdaren.knoxtraining.api.data.Section;
import com.galdaren.knoxtraining.enums.Screen;

public class ActionVideosFragment extends FavoritesFragment {
    private Section section;

    /**
     * The section travels as a Parcelable under the "section" key, so it is still there when the
     * fragment is recreated from its arguments.
     */
    public static ActionVideosFragment newInstance(Section section) {
        ActionVideosFragment fragment = new ActionVideosFragment();

        Bundle extras = new Bundle();
        extras.putParcelable("section", section);
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    protected void loadFavorites() {
        // Created on the calling thread, so the later post runs the adapter assignment back on
        // that thread's looper.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the section set in onCreate and the current hide-watched preference, so
                // watched videos are left out while that setting is on.
                final VideoListAdapter adapter = new VideoListAdapter(getActivity(),
                        R.layout.list_item_video,
                        videoRepository.getVideosByIds(section.getVideos(),
                                preferences.isHideWatched()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is unbound when the user has left the screen by then.
                        if (mListView != null) {
                            mListView.setAdapter(adapter);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            section = getArguments().getParcelable("section");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isAdded()) {
            getActivity().setTitle(Screen.ACTION_VIDEOS.getTitleRes());
        }
    }
}
