/*
 * Positions the crafting views on every frame of a value animator, scaling each offset by the
 * animated float. The relics and the totem shift in opposite horizontal directions, which reverse
 * swaps, and the two relics split vertically. resultGroup slides left by slideDistance, and
 * craftSource moves by maxOffset. The animator must produce floats for the cast to succeed.
 */
package app.crafting.relic;

import android.animation.ValueAnimator;

public class ShakeListener implements ValueAnimator.AnimatorUpdateListener {

        public final boolean reverse;
        public final RelicCraftAnimator owner;
        public final float maxOffset;

        public ShakeListener(RelicCraftAnimator owner, boolean reverse,
                      float maxOffset) {
            this.owner = owner;
            this.reverse = reverse;
            this.maxOffset = maxOffset;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator progress) {
            final float amount = (float)progress.getAnimatedValue();
            // For example, a value of 0.5 with a 28 px amplitude gives 14: relic one moves to (14,
            // 14), relic two to (14, -14), and the totem to -14, with reverse false.
            final float xOffset = amount * owner.shakeAmplitude;
            if (reverse) {
                owner.relicOneContainer.setTranslationX(-xOffset);
                owner.relicTwoContainer.setTranslationX(-xOffset);
                owner.totemContainer.setTranslationX(xOffset);
            } else {
                owner.relicOneContainer.setTranslationX(xOffset);
                owner.relicTwoContainer.setTranslationX(xOffset);
                owner.totemContainer.setTranslationX(-xOffset);
            }
            owner.relicOneContainer.setTranslationY(xOffset);
            owner.relicTwoContainer.setTranslationY(-xOffset);
            final float dx = -owner.slideDistance * amount;
            owner.resultGroup.setTranslationX(dx);
            owner.craftSource.setTranslationX(maxOffset * amount);
        }

}
