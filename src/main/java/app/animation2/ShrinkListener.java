/*
 * After a holder's shrink animation ends, scales its image back to 1 over 250 ms with an
 * accelerating curve. It attaches a GrowListener that hides the image once that regrow finishes.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

public class ShrinkListener extends AnimatorListenerAdapter {

    public final VillageWidgetPanels.WidgetHolder holder;

    public ShrinkListener(VillageWidgetPanels VWP, VillageWidgetPanels.WidgetHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.image.animate().setInterpolator(new AccelerateInterpolator()).setDuration(250).setListener(new GrowListener(this)).scaleX(1f).scaleY(1f);
    }
}
