/*
 * Reacts to the end of a crafting animation by marking the animator's result ready, then either
 * flipping the result or, when no craft result exists yet, shaking the result group.
 */
package app.crafting.relic;

import android.animation.Animator;

import app.ui.helpers.AnimationEndAdapter;

public class CraftEndListener extends AnimationEndAdapter {

        public final RelicCraftAnimator owner;

        public CraftEndListener(RelicCraftAnimator owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            owner.resultReady = true;

            if (owner.craftingEntity != null) {
                owner.flipResult();
            } else {
                // The shake offset is a twentieth of the group's width; for example, 400 px gives
                // 20.
                RelicCraftAnimator.shakeView(owner.resultGroup, 300,
                        owner.resultGroup.getWidth() / 20.0f);
            }
        }

}
