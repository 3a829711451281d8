// Stand-in for the audio streaming library (not served by any registry here): the player's
// callbacks. States are those of android.media.session.PlaybackState (3 playing, 2 paused, 1 stopped).
package dm.audiostreamer;

public interface CurrentSessionCallback {

    void updatePlaybackState(int state);

    void playSongComplete();

    void currentSeekBarPosition(int progress);

    void playCurrent(int indexP, MediaMetaData currentAudio);

    void playNext(int indexP, MediaMetaData currentAudio);

    void playPrevious(int indexP, MediaMetaData currentAudio);
}
