/*
 * Rebuilds the activity's sound pool: it clears the stored sound ids, releases the old pool,
 * creates a new one and flags that sounds should be replayed.
 */
package app.receivers;

import org.pelrirel.android.v6.activity.SoundFxActivity;

public class SoundFxRunnable implements Runnable {

    public final SoundFxActivity activity;

    public SoundFxRunnable(SoundFxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.soundIds.clear();
        activity.soundPool.release();
        activity.soundPool = activity.createSoundPool();
        activity.shouldReplaySounds = true;
    }
}
