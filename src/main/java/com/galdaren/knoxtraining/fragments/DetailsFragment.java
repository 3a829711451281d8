/*
 * Shows one video's cover, title, date and description, and starts playback in one of two ways.
 * The play button opens the video in an external app, while attachPlaybackListener streams its
 * audio through AudioStreamingManager. Both paths mark the video watched locally first, then post
 * a view record to the server and take the media URL from the reply. The video comes from the
 * arguments written by newInstance, and the inject call in onCreateView fills preferences,
 * retrofit and videoRepository before anything uses them. Player callbacks are subscribed only
 * between onStart and onStop, and of those callbacks only updatePlaybackState forwards anything,
 * to the stored ToggleListener.
 */
package com.galdaren.knoxtraining.fragments;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdaren.knoxtraining.KnoxApplication;
import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.api.data.TokenData;
import com.galdaren.knoxtraining.api.data.ViewedResponse;
import com.galdaren.knoxtraining.model.ToggleListener;
import com.galdaren.knoxtraining.network.ApiService;
import com.galdaren.knoxtraining.util.AppPreferences;
import com.galdaren.knoxtraining.util.UrlUtils;
import com.galdaren.knoxtraining.util.VideoRepository;

import dm.audiostreamer.AudioStreamingManager;
import dm.audiostreamer.CurrentSessionCallback;
import dm.audiostreamer.MediaMetaData;

import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DetailsFragment extends BaseFragment implements CurrentSessionCallback {

    @BindView(R.id.video_cover)
    ImageView mVideoCover;

    @BindView(R.id.video_title)
    TextView mTvTitle;

    @BindView(R.id.video_date)
    TextView mTvDate;

    @BindView(R.id.video_description)
    TextView mTvDescription;

    /**
     * Read from the "video" argument in onCreate; the other methods use it without a null check,
     * so the fragment has to be built through newInstance.
     */
    private MainData.VideosEntity video;
    private ToggleListener playbackListener;
    /**
     * Created from the injected retrofit in onCreateView, so markVideoAsViewed and the favorite
     * methods only work after that has run.
     */
    private ApiService apiService;

    /**
     * Filled, together with retrofit and videoRepository, by the inject call in onCreateView, not
     * when the fragment is constructed.
     */
    AppPreferences preferences;
    /**
     * Read from preferences in onCreateView and sent with every server call made here.
     */
    private String authToken;

    /**
     * Gives the time part of the date line, for example "14:05".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Fetched in onCreate and set up there with a notification whose tap target is
     * createPlayerPendingIntent.
     */
    private AudioStreamingManager player;

    Retrofit retrofit;
    VideoRepository videoRepository;

    public static DetailsFragment newInstance(MainData.VideosEntity video) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        // onCreate reads the video back under the same "video" key, and setArguments keeps it when
        // the system re-creates the fragment.
        args.putParcelable("video", video);
        fragment.setArguments(args);
        return fragment;
    }

    // type 0 opens the video externally, type 1 streams the audio
    private void markVideoAsViewed(int videoId, final int type) {
        // The request is sent asynchronously and nothing here waits for it; the open or stream
        // step runs only from the reply.
        TokenData tokenData = new TokenData();
        tokenData.setAuthToken(authToken);
        Call<ViewedResponse> call = apiService.recordView(videoId, tokenData);

        try {
            // The catch covers only exceptions thrown by enqueue itself; a failed request arrives
            // in onFailure, where it is only logged.
            call.enqueue(new Callback<ViewedResponse>() {
                @Override
                public void onFailure(Call<ViewedResponse> call, Throwable t) {
                    if (t.getMessage() != null) {
                        Log.e("markVideoAsViewed", t.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<ViewedResponse> call, Response<ViewedResponse> response) {
                    // A failed HTTP status or an empty body ends here with nothing opened or
                    // streamed, and any type other than 0 or 1 is ignored as well.
                    if (response.isSuccessful() && response.message() != null) {
                        Log.i("markVideoAsViewed", response.message());
                        if (response.body() != null) {
                            switch (type) {
                                case 0:
                                    openInExternalPlayer(Uri.parse(UrlUtils.toHttps(response.body().getVideo())));
                                    break;
                                case 1:
                                    startStreaming(Uri.parse(UrlUtils.toHttps(response.body().getAudio())));
                                    break;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The reply can come after the user has left this screen; nothing is opened then.
    private void openInExternalPlayer(Uri uri) {
        if (isAdded()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            startActivity(intent);
        }
    }

    private void startStreaming(Uri uri) {
        // A stream that is still running is paused first, so it does not keep playing while the
        // new one starts.
        if (player.isPlaying()) {
            player.onPause();
        }

        // The media id is the video id as text, and the title, duration and artwork come from the
        // video; album and composer are left empty.
        MediaMetaData audio = new MediaMetaData();
        audio.setMediaId(String.valueOf(video.getId()));
        audio.setMediaUrl(uri.toString());
        audio.setMediaTitle(video.getName());
        audio.setMediaArtist("Knox Training");
        audio.setMediaAlbum("");
        audio.setMediaComposer("");
        audio.setMediaDuration(video.getDuration());
        audio.setMediaArt(video.getThumbnail());

        try {
            player.onPlay(audio);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the player notification starts KnoxActivity with the action "openplayer" and
     * FLAG_ACTIVITY_CLEAR_TASK set.
     */
    private PendingIntent createPlayerPendingIntent() {
        Intent intent = new Intent(getKnoxActivity(), KnoxActivity.class);
        intent.setAction("openplayer");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(getKnoxActivity(), 0, intent, 0);
    }

    private void updateDateText() {
        // The result has the form "HH:mm - Posted MMM dd, yyyy", with both parts taken from the
        // same creation time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        String dateString;
        try {
            dateString = timeFormat.format(video.getCreatedAt()) + " - Posted " +
                    dateFormat.format(video.getCreatedAt());
        } catch (Exception e) {
            // Any exception while formatting leaves the date line empty, so the rest of the screen
            // still fills.
            Log.e("DetailsFragment", "Error while parsing date");
            dateString = "";
        }
        mTvDate.setText(dateString);
    }

    /**
     * The listener is stored before the check so that updatePlaybackState reports later states to
     * it. When player.isPlaying() is false, the video is marked watched locally and on the server. Its audio
     * streams once the server replies (type 1).
     */
    public void attachPlaybackListener(ToggleListener listener) {
        this.playbackListener = listener;
        // The same call works as a toggle: a running stream is paused, and otherwise a new view
        // request is made that ends in streaming.
        if (player.isPlaying()) {
            player.onPause();
        } else {
            int videoId = video.getId();
            videoRepository.markWatched(getActivity(), videoId);
            markVideoAsViewed(videoId, 1);
        }
    }

    @Override
    public void updatePlaybackState(int state) {
        // States that arrive before attachPlaybackListener are dropped, not queued; onResume later
        // pushes the current isPlaying value instead.
        if (playbackListener == null) {
            return;
        }
        // None, stopped, paused and buffering report false and playing reports true. Any other
        // state leaves the listener untouched.
        switch (state) {
            case PlaybackState.STATE_NONE:
            case PlaybackState.STATE_STOPPED:
            case PlaybackState.STATE_PAUSED:
            case PlaybackState.STATE_BUFFERING:
                playbackListener.onToggled(false);
                break;
            case PlaybackState.STATE_PLAYING:
                playbackListener.onToggled(true);
                break;
        }
    }

    /**
     * Required by CurrentSessionCallback; completion, track changes and seek position have no
     * effect on this screen.
     */
    @Override
    public void playSongComplete() {

    }

    @Override
    public void playCurrent(int i, MediaMetaData mediaMetaData) {

    }

    @Override
    public void currentSeekBarPosition(int i) {

    }

    @Override
    public void playNext(int i, MediaMetaData mediaMetaData) {

    }

    @Override
    public void playPrevious(int i, MediaMetaData mediaMetaData) {

    }

    /**
     * The local favorite is stored before the request and stays even if the request fails; the
     * reply is only logged.
     */
    public void markAsFavorite() {
        int videoId = video.getId();
        videoRepository.addFavorite(getActivity(), videoId);

        TokenData tokenData = new TokenData();
        tokenData.setAuthToken(authToken);
        apiService.favoriteVideo(videoId, tokenData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t.getMessage() != null) {
                    Log.e("markVideoAsFavorite", t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The message is logged for any HTTP status, whether or not it succeeded.
                if (response.message() != null) {
                    Log.i("markVideoAsFavorite", response.message());
                }
            }
        });
    }

    /**
     * Mirrors markAsFavorite: the local favorite is removed first, and here the token is passed as
     * is rather than wrapped in TokenData.
     */
    public void unmarkAsFavorite() {
        int videoId = video.getId();
        videoRepository.removeFavorite(getActivity(), videoId);

        apiService.unfavoriteVideo(videoId, authToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t.getMessage() != null) {
                    Log.e("unmarkVideoAsFavorite", t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.message() != null) {
                    Log.i("unmarkVideoAsFavorite", response.message());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            video = getArguments().getParcelable("video");
        }

        player = AudioStreamingManager.getInstance(getActivity());
        player.setPlayMultiple(false);
        player.setShowPlayerNotification(true);
        player.setPendingIntentAct(createPlayerPendingIntent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.inflateView(inflater, container, R.layout.fragment_details);
        // Injection has to come before the next lines, which read preferences and retrofit.
        KnoxApplication.getAppComponent().inject(this);

        authToken = preferences.getToken();

        apiService = retrofit.create(ApiService.class);

        // Without a preview URL the cover image view is left as the layout set it.
        if (video.getPreview() != null) {
            Glide.with(this).load(video.getPreview()).into(mVideoCover);
        }

        mTvTitle.setText(video.getName());
        mTvDescription.setText(video.getDescription());
        updateDateText();

        // Sets an empty title on the host activity while details are shown.
        if (isAdded()) {
            getActivity().setTitle("");
        }

        return view;
    }

    @OnClick(R.id.video_button)
    public void onPlayClick() {
        // Type 0: once the server replies, the video URL is opened in an external app.
        int videoId = video.getId();
        videoRepository.markWatched(getActivity(), videoId);
        markVideoAsViewed(videoId, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Callbacks are taken only while the fragment is started; onStop unsubscribes, so
        // updatePlaybackState does not run while the screen is hidden.
        if (player != null) {
            player.subscribesCallBack(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the current player.isPlaying() value on every resume, so the host's toggle is refreshed
        // even without a state callback.
        if (player != null && playbackListener != null) {
            playbackListener.onToggled(player.isPlaying());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.unSubscribeCallBack();
        }
    }

}
