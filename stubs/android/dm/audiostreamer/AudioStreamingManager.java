// Stand-in for the audio streaming library (not served by any registry here): plays one URL at a
// time with android.media.MediaPlayer and reports its state to the subscribed callback. It shows
// no player notification of its own.
package dm.audiostreamer;

import android.app.PendingIntent;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;

import java.io.IOException;

public class AudioStreamingManager {

    private static AudioStreamingManager instance;

    private final Context context;
    private MediaPlayer player;
    private String playingUrl;
    private CurrentSessionCallback callback;

    private AudioStreamingManager(Context context) {
        this.context = context;
    }

    public static synchronized AudioStreamingManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AudioStreamingManager(app);
        }
        return instance;
    }

    /** Only one stream plays at a time here, whatever is asked. */
    public void setPlayMultiple(boolean playMultiple) {
    }

    /** This stand-in shows no notification, so the flag and the intent are not used. */
    public void setShowPlayerNotification(boolean show) {
    }

    public void setPendingIntentAct(PendingIntent pendingIntent) {
    }

    public void subscribesCallBack(CurrentSessionCallback callback) {
        this.callback = callback;
    }

    public void unSubscribeCallBack() {
        callback = null;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void onPause() {
        if (isPlaying()) {
            player.pause();
            report(PlaybackState.STATE_PAUSED);
        }
    }

    public void onPlay(MediaMetaData media) throws IOException {
        if (player != null && media.getMediaUrl().equals(playingUrl)) {
            player.start();
            report(PlaybackState.STATE_PLAYING);
            return;
        }
        if (player != null) {
            player.release();
        }
        playingUrl = media.getMediaUrl();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            report(PlaybackState.STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> {
            report(PlaybackState.STATE_STOPPED);
            if (callback != null) {
                callback.playSongComplete();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            report(PlaybackState.STATE_STOPPED);
            return true;
        });
        player.setDataSource(playingUrl);
        player.prepareAsync();
    }

    private void report(int state) {
        if (callback != null) {
            callback.updatePlaybackState(state);
        }
    }
}
