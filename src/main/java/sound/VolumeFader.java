/*
 * Runs a timed volume fade on a Handler. start captures a player and its current volume; the
 * caller then resets step and posts fadeStep. Each run sets the volume from the interpolated
 * fraction and reposts itself 120 ms later until step reaches 50, when it stops and calls
 * applyMode on the callback cast to SoundService.
 */
package sound;

import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import org.pelrirel.android.v6.sound.SoundService;

import sound.player.MediaPlayerBase;

// Fades the target player's volume down in 50 steps, then lets the service apply the new music mode.
public class VolumeFader
{
    public FadeCallback callback;
    public FadeTarget target;
    public int step;
    public Interpolator interpolator;
    public Handler handler;
    public Runnable fadeStep;

    /**
     * A null callback lets the fade finish without applying any mode.
     */
    public VolumeFader(FadeCallback callback)
    {
        fadeStep = new Runnable()
        {
            @Override
            public void run()
            {
                // step 0 to 50 maps to t 0 to 1; AccelerateInterpolator with factor 0.5 raises t
                // to the power 1, so for startVolume 0.8, step 25 gives 0.8 minus 0.5 times 0.8,
                // which is 0.4.
                float t = step * 0.02F;
                float interpolation = interpolator.getInterpolation(t);
                if (target != null)
                {
                    float v = target.startVolume - interpolation * target.volume;
                    target.player.setVolume(v);
                }
                // Runs 51 times in all, steps 0 through 50, with 50 delays of 120 ms, about 6
                // seconds.
                if (step < 50)
                {
                    handler.postDelayed(this, 120L);
                } else
                {
                    handler.removeCallbacks(this);
                    if (callback != null)
                    {
                        // The callback is the SoundService itself.
                        ((SoundService) callback).applyMode();
                    }
                }
                // Incremented after the check, so the final run sees 50 and leaves step at 51.
                step = step + 1;
            }
        };
        interpolator = new AccelerateInterpolator(0.5F);
        handler = new Handler();

        this.callback = callback;
        step = 0;
    }

    public void start(MediaPlayerBase player)
    {
        target = new FadeTarget();
        target.player = player;
        target.startVolume = player.volume;
        // Dividing by 1.0 keeps volume equal to startVolume, so the fade ends at exactly zero,
        // which makes the player stop itself.
        target.volume = target.startVolume / 1.0F;
    }

    public interface FadeCallback
    {
    }

    public static class FadeTarget
    {
        public MediaPlayerBase player;
        public float startVolume;
        public float volume;
    }


}
