package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the collapse of a wheel tab: gives the layout back when the move was asked for by the
 * user, then passes the end on to the caller's listener.
 */
public class ChainedAnimatorListener extends AnimatorListenerAdapter {

    public final AchievementsPresenter.WheelTabManager manager;
    public final Animator.AnimatorListener next;
    public final boolean expand;

    public ChainedAnimatorListener(AchievementsPresenter.WheelTabManager manager, Animator.AnimatorListener next, boolean expand) {
        this.manager = manager;
        this.next = next;
        this.expand = expand;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (expand) {
            manager.fragment.enableLayout();
        }
        if (next != null) {
            next.onAnimationEnd(animation);
        }
    }
}
