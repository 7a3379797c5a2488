/*
 * Plays a track once; on completion it drops its playlist and, when the service is in festival
 * mode, restores the previously requested mode and applies it.
 */
package sound.player;

import android.media.MediaPlayer;

import org.pelrirel.android.v6.sound.SoundService;

public class ServiceMusicPlayer extends PlainPlayer
{
    public ServiceMusicPlayer.FinishListener listener;

    @Override
    public void setupListeners()
    {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing the listener and the playlist handles completion once; playNext returns
                // early until new assets are assigned.
                mp.setOnCompletionListener(null);
                ServiceMusicPlayer.this.assets = null;
                if (ServiceMusicPlayer.this.listener != null) {
                    SoundService service = ServiceMusicPlayer.this.listener.getService();
                    if (service.festivalMode) {
                        service.soundMode = service.lastSoundMode;
                        service.applyMode();
                    }
                }
                // Stopped after applyMode, so the finished player is left stopped whatever the new
                // mode does.
                mp.stop();
            }
        });
    }

    public interface FinishListener
    {
        // Returns the service that owns this player.
        SoundService getService();
    }
}
