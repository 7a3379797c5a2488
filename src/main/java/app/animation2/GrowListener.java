/*
 * Ends the push-out sequence. When the regrow animation started by ShrinkListener finishes, the
 * holder it carries is hidden, so its image is gone but back at full scale.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class GrowListener extends AnimatorListenerAdapter {
    public final ShrinkListener listener;

    public GrowListener(ShrinkListener shrinkListener) {
        listener=shrinkListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        listener.holder.image.setVisibility(View.GONE);
    }
}
