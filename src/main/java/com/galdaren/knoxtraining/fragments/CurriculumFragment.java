/*
 * Shows one level of the curriculum tree, read from the VideoRepository for the optional parent
 * id, with the hide-watched preference applied. The items and their adapter are built on a
 * background thread, and the adapter is set on the main thread through a Handler. Tapping a row
 * with a positive state opens the curriculum level below it through the Navigator; any other row
 * opens that chapter's videos.
 */
package com.galdaren.knoxtraining.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.adapters.CurriculumListAdapter;
import com.galdaren.knoxtraining.adapters.CurriculumRowItem;
import com.galdaren.knoxtraining.model.CurriculumNode;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;

import java.util.List;

import javax.inject.Inject;

public class CurriculumFragment extends BaseFragment {

    @BindView(R.id.list_view)
    ListView mListView;

    @Inject
    Navigator navigator;

    @Inject
    VideoRepository videoRepository;

    @Inject
    AppPreferences preferences;

    /**
     * Stays null when the fragment is created without a parent id, and it is passed to
     * getCurriculumItems as is.
     */
    Long parentId;

    public static CurriculumFragment forParent(Long parentId) {

        CurriculumFragment fragment = new CurriculumFragment();
        // No arguments are set for a null id, so onCreate leaves parentId null instead of reading
        // a zero.
        if (parentId != null) {
            Bundle args = new Bundle();
            args.putLong("parent_id", parentId);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // forParent puts this key whenever it sets arguments, so the default value of getLong
            // is not used here.
            parentId = getArguments().getLong("parent_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflateView(inflater, container, R.layout.fragment_curriculum);

        getActivity().setTitle(Screen.CURRICULUM.getTitleRes());
        // Injection must come before loadCurriculum, which uses videoRepository and preferences.
        KnoxApplication.getAppComponent().inject(this);
        loadCurriculum();
        return v;
    }

    // Items are read off the main thread, the adapter is set back on it
    private void loadCurriculum() {
        // Created on the thread that runs onCreateView, so work posted to it runs on that thread's
        // looper.
        final Handler handler = new Handler();
        new Thread(() -> {

            // The repository is queried on the worker thread, so this read never blocks the main
            // thread.
            final List<CurriculumNode> items = videoRepository.getCurriculumItems(parentId,
                    preferences.isHideWatched());
            final CurriculumListAdapter adapter = new CurriculumListAdapter(getActivity(),
                    items);

            // Views may only be changed on the main thread, so the adapter is set through the
            // handler. The view is unbound when the user has left the screen by then.
            handler.post(() -> {
                if (mListView != null) {
                    mListView.setAdapter(adapter);
                }
            });

        }).start();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks before the adapter arrives, or with another adapter, are ignored.
        if (!(parent.getAdapter() instanceof CurriculumListAdapter)) {
            return;
        }

        CurriculumNode item = (CurriculumNode) parent.getAdapter().getItem(position);

        // Only CurriculumRowItem entries respond to a click; other node types are ignored.
        if (item instanceof CurriculumRowItem) {
            // A positive state opens a deeper curriculum level for this item's curriculum id, and
            // a state of zero or less opens its chapter videos.
            if (((CurriculumRowItem) item).getState() > 0) {
                navigator.showCurriculum(getKnoxActivity(), item.getCurriculum().getId());
            } else {
                navigator.showChapterVideos(getKnoxActivity(), item.getCurriculum().getId());
            }
        }
    }
}
