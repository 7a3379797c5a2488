/*
 * Copies every frame, duration and the one-shot flag from another AnimationDrawable, and watches
 * frame selection. A set listener must be a WheelAnimationState. Reaching the last frame marks it
 * stopped. The next return to frame 0 then hides its image view, detaches and stops the drawable,
 * and calls its end listener with null.
 */
package ui.animation;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.dailyquests.ui.WheelAnimationState;

public class FrameAnimationDrawable extends AnimationDrawable {
    public interface FrameEndListener {
    }

    public FrameEndListener listener;

    public FrameAnimationDrawable(AnimationDrawable wrapped) {
        int nrFrames = wrapped.getNumberOfFrames();

        for (int i = 0; i < nrFrames; i++) {
            addFrame(wrapped.getFrame(i), wrapped.getDuration(i));
        }
        setOneShot(wrapped.isOneShot());
    }

    @Override
    public boolean selectDrawable(int index) {
        boolean ret = super.selectDrawable(index);
        if (listener != null) {
            WheelAnimationState wa = (WheelAnimationState) listener;
            if (index == wa.drawable.getNumberOfFrames() - 1) {
                wa.stopped = true;
            } else if (wa.stopped && index == 0) {
                wa.imageView.setVisibility(View.GONE);
                wa.drawable.listener = null;
                wa.drawable.stop();
                if (wa.listener != null) {
                    wa.listener.onAnimationEnd(null);
                }
            }
        }
        return ret;
    }
}
