/*
 * Closes the offer dialog and notifies its listener when the claim animation starts its loop.
 */
package app.ui.barbarian;

import app.animation.flash.FlaPlayer;

public final class RewardAnimationListener implements FlaPlayer.FlaPlayerListener {
    public final BarbarianOfferDialog dialog;

    public RewardAnimationListener(BarbarianOfferDialog barbarianOfferDialog) {
        this.dialog = barbarianOfferDialog;
    }

    @Override
    public final void onLoopStart() {
        this.dialog.closeAndNotify();
    }

    /**
     * Has no action at the end, because the dialog was already closed when the loop started.
     */
    @Override
    public final void onEnd() {
    }
}
