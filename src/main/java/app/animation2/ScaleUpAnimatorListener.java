/*
 * When an animation ends, starts a follow-up animation on the holder's image that returns its
 * scale to 1.0 on both axes over 250 ms with an accelerating curve.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

public class ScaleUpAnimatorListener extends AnimatorListenerAdapter {

    public final VillageWidgetPanels.WidgetHolder host;

    public ScaleUpAnimatorListener(
            VillageWidgetPanels villageWidgetPanels,
            VillageWidgetPanels.WidgetHolder host
    ) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        host.image.animate()
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250)
                .setListener(null)
                .scaleX(1.0f)
                .scaleY(1.0f);
    }
}
