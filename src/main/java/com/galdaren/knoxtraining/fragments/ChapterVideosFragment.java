/*
 * Lists the videos of one curriculum chapter, picked by a Long id, and titles the screen with that
 * chapter's name. Both the name and the videos are fetched from videoRepository on a worker
 * thread. The results are applied on the main thread through a Handler post.
 */
package com.galdaren.knoxtraining.fragments;

import android.os.Bundle;
import android.os.Handler;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.adapters.VideoListAdapter;

public class ChapterVideosFragment extends FavoritesFragment {
    private Long chapterId;

    public static ChapterVideosFragment newInstance(Long chapterId) {
        ChapterVideosFragment fragment = new ChapterVideosFragment();

        // A null id leaves the fragment without arguments, so onCreate keeps chapterId null and
        // the repository receives null.
        if (chapterId != null) {
            Bundle extras = new Bundle();
            extras.putLong("chapterId", chapterId);
            fragment.setArguments(extras);
        }

        return fragment;
    }

    @Override
    protected void loadFavorites() {
        final Handler handler = new Handler();
        new Thread(() -> {
            // customTitle is written here, off the main thread, and read in the posted runnable
            // that follows.
            customTitle = videoRepository.getCurriculumName(chapterId);
            final VideoListAdapter adapter = new VideoListAdapter(getActivity(),
                    R.layout.list_item_video,
                    videoRepository.getVideosForCurriculum(chapterId,
                            preferences.isHideWatched()));
            handler.post(() -> {
                // The fragment may have detached before the post runs. The title is set only while
                // attached, and the adapter only while the view is bound.
                if (isAdded()) {
                    getActivity().setTitle(customTitle);
                }

                if (mListView != null) {
                    mListView.setAdapter(adapter);
                }
            });
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong yields a primitive long, which is boxed into the Long field.
            chapterId = getArguments().getLong("chapterId");
        }
    }
}
