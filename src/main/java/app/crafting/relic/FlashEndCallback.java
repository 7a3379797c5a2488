package app.crafting.relic;

import app.animation.flash.FlaPlayer;

/**
 * Starts the reveal when the reward animation begins a new loop.
 */
public class FlashEndCallback implements FlaPlayer.FlaPlayerListener {

        public final RelicCraftAnimator owner;

        public FlashEndCallback(RelicCraftAnimator owner) {
            this.owner = owner;
        }

        @Override
        public void onLoopStart() {
            // Clearing the layer here keeps the reward flash from playing a second loop.
            owner.animationImage.release();
            owner.playReveal(0, true);
        }

        @Override
        public void onEnd() {
        }

}
