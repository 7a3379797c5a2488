/*
 * Wraps one MediaPlayer that plays playlist entries one at a time from the expansion zip. playNext
 * loads the next file and prepares it asynchronously; the loading flag blocks further loads until
 * the prepared or error listener clears it. Once a track starts, the subclass's setupListeners
 * decides what happens when it ends. Setting the volume to exactly zero stops playback.
 */
package sound.player;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public abstract class MediaPlayerBase extends AssetPlayerBase
{
    public MediaPlayer mediaPlayer;
    public boolean loading;

    public MediaPlayerBase() {
        mediaPlayer = new MediaPlayer();
    }

    public void playNext() {
        // Returns when there is no playlist, a prepare is pending, or the volume is exactly 0.0.
        if (assets == null || loading || !(Float.compare(volume, 0.0F) != 0.0)) {
            return;
        }
        String fileName = assets.next();

        if (fileName == null) {
            return;
        }

        AssetFileDescriptor afd = null;
        try
        {
            afd = openAsset(fileName);
            if (afd != null)
            {
                // reset puts the player back to idle, which setDataSource requires after an
                // earlier track.
                mediaPlayer.reset();

                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                loading = true;
                final String audioName = fileName;
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        loading = false;
                        try
                        {
                            mp.start();
                            // Listeners are installed after start, once for each prepared track.
                            setupListeners();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("IOMusicPlayer", "Could not play audio " + audioName);
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        loading = false;
                        Log.e("IOMusicPlayer", "Could not play audio " + audioName);
                        // Returning false makes MediaPlayer also call its completion listener, if
                        // one is set.
                        return false;
                    }
                });
                mediaPlayer.prepareAsync();
            }
        }
        catch (Exception e)
        {
            loading = false;
            e.printStackTrace();
            Log.e("IOMusicPlayer", "Could not play audio " + fileName);
        }
        finally
        {
            // Closed once prepareAsync is issued; setDataSource has already returned, and
            // MediaPlayer does not need the caller's descriptor after that.
            if (afd != null) {
                try {
                    afd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void resume()
    {
        // Acts only when nothing is playing and the volume is positive, and starts the next
        // playlist entry rather than continuing the stopped one.
        if ((mediaPlayer == null) || (mediaPlayer.isPlaying()) || (Float.compare(volume, 0.0F) <= 0)) {
            return;
        }
        playNext();
    }

    public abstract void setupListeners();

    public void setVolume(float vol)
    {
        this.volume = vol;
        if (mediaPlayer != null) {
            this.mediaPlayer.setVolume(vol, vol);
            // A fade reaching exactly 0 stops the player, so it must be restarted through playNext
            // or resume.
            if (Float.compare(volume, 0.0F) == 0) {
                stopPlayback();
            }
        }
    }

    public void stopPlayback()
    {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
}
