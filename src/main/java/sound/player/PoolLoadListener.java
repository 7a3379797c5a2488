/*
 * Plays each sample once at the owner's current volume as soon as the SoundPool finishes loading
 * it, then unloads it.
 */
package sound.player;

import android.media.SoundPool;

public class PoolLoadListener implements SoundPool.OnLoadCompleteListener
{
    public final SoundPoolPlayer owner;

    public PoolLoadListener(SoundPoolPlayer soundPoolPlayer)
    {
        this.owner = soundPoolPlayer;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        // Status 0 means the load succeeded; failed loads are ignored.
        if (status == 0)
        {
            soundPool.play(sampleId, this.owner.volume, this.owner.volume, 1, 0, 1.0F);
            soundPool.unload(sampleId);
        }
    }
}
