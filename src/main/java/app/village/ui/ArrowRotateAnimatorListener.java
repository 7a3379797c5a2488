/*
 * Chains the last two steps of the add-friend plus icon animation. When the animation it listens
 * to ends, the icon turns back 90 degrees over 300 ms, then returns to rotation 0 and scale 1 over
 * another 300 ms.
 */
package app.village.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ArrowRotateAnimatorListener extends AnimatorListenerAdapter {
    public final VillageFragment fragment;

    public ArrowRotateAnimatorListener(VillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        //Play the second part of the animation - rotating the image back to 0 and scaling it back also
        fragment.addFriendPlus.animate().rotationBy(-90.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator innerAnimation) {
                super.onAnimationEnd(innerAnimation);
                // The listener is cleared because a view's animate() returns the same animator
                // each time, and a kept listener would run this chain again on the icon's next
                // animation.
                fragment.addFriendPlus.animate().rotation(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(300).setListener(null);
            }
        });
    }
}
