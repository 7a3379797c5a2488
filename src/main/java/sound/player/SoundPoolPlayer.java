/*
 * Plays short effects through a one-stream SoundPool: reloadTask loads the next playlist file and
 * PoolLoadListener plays and unloads it when loading finishes. The task reposts itself every 15
 * seconds until cancel removes it, or until it finds no playlist or a volume of zero.
 */
package sound.player;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Handler;

import java.io.IOException;

public class SoundPoolPlayer extends AssetPlayerBase
{

    public SoundPool pool;
    public Handler handler;
    public final Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            if ((assets == null) || (Float.compare(volume, 0.0F) == 0)) {
                return;
            }
            String fileName = assets.next();
            AssetFileDescriptor afd = openAsset(fileName);
            SoundPoolPlayer.this.pool.load(afd, 1);
            SoundPoolPlayer.this.handler.postDelayed(SoundPoolPlayer.this.reloadTask, 15000L);
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public SoundPoolPlayer()
    {
        // One stream at most, stream type 3 (AudioManager.STREAM_MUSIC), sample-rate quality 0.
        this.pool = new SoundPool(1, 3, 0);
        this.pool.setOnLoadCompleteListener(new PoolLoadListener(this));
        // Bound to the constructing thread's looper, so reloadTask runs on that thread.
        this.handler = new Handler();
    }

    public void cancel()
    {
        this.handler.removeCallbacks(this.reloadTask);
    }
}
