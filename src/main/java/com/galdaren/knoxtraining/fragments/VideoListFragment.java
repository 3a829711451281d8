package com.galdaren.knoxtraining.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.adapters.VideoListAdapter;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.network.ApiService;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.Navigator;
import com.galdaren.knoxtraining.util.VideoRepository;
import com.galdaren.knoxtraining.util.VideoSorter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * VideoListFragment display videos in a listView.
 */
public class VideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_view) ListView mListView;
    @BindView(R.id.pb_list) ProgressBar mPB;
    @BindView(R.id.refresh) SwipeRefreshLayout mRefresh;

    AppPreferences preferences;
    Navigator navigator;
    Retrofit retrofit;
    VideoRepository videoRepository;

    private Call<MainData> videosCall;
    private Bundle savedState;
    private List<MainData.VideosEntity> videos;
    private String title;

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    /**
     * Set the title and sort the stored videos by date or by rank.
     * @param sortType Type of sort: by Rank (1) and by Date (0)
     */
    private void loadSortedVideos(int sortType) {
        // The progress bar stays visible until showVideos hides it.
        showProgress();

        // The title is kept in a field so restoreState can reapply it. A sort type of 0 appends "
        // - Recent"; any other value appends " - Popular".
        title = getString(Screen.HOME.getTitleRes()) + " - " + (sortType == 0 ? "Recent" : "Popular");
        getActivity().setTitle(title);

        if (sortType == 0) {
            // The list handed to the sorter depends on the hide-watched preference, read fresh on
            // each sort.
            VideoSorter.sortByDate(getKnoxActivity(), videoRepository.getVideos(preferences.isHideWatched()));
        } else {
            VideoSorter.sortByRank(getKnoxActivity(), videoRepository.getVideos(preferences.isHideWatched()));
        }
    }

    /**
     * LoadData from videoRepository and fetchVideos if necessary.
     */
    private void loadContent() {
        // A null result from loadData means nothing is stored yet, so a network fetch starts.
        // Otherwise stored data is shown without a request.
        if (videoRepository.loadData(getActivity()) == null) {
            fetchVideos();
        } else {
            // savedState is set only in onPause. A view recreated after a pause reuses the last
            // list and scroll position instead of sorting again.
            if (savedState != null) {
                restoreState();
            } else {
                loadByPreference();
            }
        }
    }

    /**
     * Restore state if configuration changes and any data saved.
     */
    private void restoreState() {
        // The title stays empty until loadSortedVideos has run. In that case the screen title set
        // in onCreateView is kept.
        if (!TextUtils.isEmpty(title)) {
            getActivity().setTitle(title);
        }
        showVideos(videos);
        // This runs after the adapter is set, so the saved scroll position has items to apply to.
        mListView.onRestoreInstanceState(savedState.getParcelable("listState"));
    }

    /**
     * Load videos in the sort order chosen in the preferences.
     */
    private void loadByPreference() {
        // A sort type of 0 means recent; any other value means popular.
        if (preferences.getSortType() == 0) {
            loadRecent();
        } else {
            loadPopular();
        }
    }

    /**
     * Show ProgressBar if hidden.
     */
    private void showProgress() {
        if (mPB.getVisibility() == View.GONE) {
            mPB.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Create VideoListAdapter and refresh displayed data list items.
     * @param videos List<MainData.VideosEntity/> of videos.
     */
    public void showVideos(List<MainData.VideosEntity> videos) {
        // The reference is kept so restoreState can show the same list again.
        this.videos = videos;
        VideoListAdapter adapter = new VideoListAdapter(getActivity(), R.layout.list_item_video, this.videos);
        mListView.setAdapter(adapter);
        mPB.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        mRefresh.setRefreshing(true);
        fetchVideos();
    }

    /**
     * Reload videos sort by date.
     */
    public void loadRecent() {
        loadSortedVideos(0);
    }

    /**
     * Reload videos sort by rank.
     */
    public void loadPopular() {
        loadSortedVideos(1);
    }

    /**
     * Fetch videos from API endpoint using Retrofit.
     */
    public void fetchVideos() {
        // Each fetch replaces videosCall, so onPause cancels only the latest request.
        videosCall = retrofit.create(ApiService.class).getVideos(preferences.getToken());

        // The swipe spinner is cleared straight away; the progress bar below marks the pending
        // request instead.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }

        mPB.setVisibility(View.VISIBLE);
        // The callbacks can run after the views are unbound, which is why mPB is null-checked
        // inside them.
        videosCall.enqueue(new Callback<MainData>() {
            @Override
            public void onFailure(Call<MainData> call, Throwable t) {
                if (mPB != null) {
                    mPB.setVisibility(View.GONE);
                }
                // A cancel from onPause also lands here, when the fragment may be detached. The
                // check reads the latest call held in videosCall, not the call argument.
                if (!videosCall.isCanceled() && itemListener != null) {
                    // The generic error text is used when the throwable carries no message.
                    String msg = getString(R.string.error_update_msg);
                    if (t.getMessage() != null) {
                        msg = t.getMessage();
                        Log.e("updateVideoList", t.getMessage());
                    }
                    itemListener.showError(R.string.error_update_title, msg);
                    itemListener.onRefresh();
                }
            }

            @Override
            public void onResponse(Call<MainData> call, Response<MainData> response) {
                // A cancelled call or a null response only hides the progress bar. An answer
                // without videos hides it too and shows its status.
                if (!videosCall.isCanceled() && response != null) {
                    MainData data = response.body();

                    if (data != null && (data.getVideos() != null)) {
                        // The data is stored before sorting, so loadSortedVideos reads the new
                        // list from videoRepository.
                        videoRepository.setData(getActivity(), data);
                        loadByPreference();
                    } else {
                        mPB.setVisibility(View.GONE);
                        if (itemListener != null) {
                            itemListener.showError(R.string.error_update_title, response.code() + " " + response.message());
                        }
                    }
                } else {
                    if (mPB != null) {
                        mPB.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateView(inflater, container, R.layout.fragment_list);
        // Injection must come before loadContent, which reads videoRepository, preferences and
        // retrofit.
        KnoxApplication.getAppComponent().inject(this);
        mRefresh.setOnRefreshListener(this);
        // This is the initial title; loadSortedVideos later replaces it with the sorted variant.
        getActivity().setTitle(Screen.HOME.getTitleRes());
        loadContent();
        return v;
    }

    @OnItemClick(R.id.list_view) public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored unless the list holds a VideoListAdapter.
        if (parent.getAdapter() instanceof VideoListAdapter) {
            MainData.VideosEntity item = ((VideoListAdapter) parent.getAdapter()).getItem(position);
            navigator.showDetails(getKnoxActivity(), item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mListView != null) {
            // A fresh bundle replaces any earlier one. loadContent uses it when the view is
            // recreated.
            savedState = new Bundle();
            savedState.putParcelable("listState", mListView.onSaveInstanceState());
        }

        if (videosCall != null) {
            // After a cancel, the isCanceled checks in the callbacks skip the error dialog and the
            // reload.
            videosCall.cancel();
        }
    }
}
