/*
 * Player that starts the next playlist entry each time a track completes, so music keeps running
 * through the list.
 */
package sound.player;

import android.media.MediaPlayer;

public class LoopMusicPlayer extends MediaPlayerBase
{

    @Override
    public void setupListeners() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LoopMusicPlayer.this.playNext();
            }
        });
    }
}
