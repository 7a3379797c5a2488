/*
 * Completes a chest claim when the clouds animation starts its loop: it clears the dialog's
 * claiming flag first, then forwards the saved button id to the dialog's listener.
 */
package app.blackmarket.inventory;

import app.animation.flash.FlaPlayer;

public class ClaimAnimationCallback implements FlaPlayer.FlaPlayerListener {

    public final ClaimRunnable runnable;

    public ClaimAnimationCallback(ClaimRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onLoopStart() {
        runnable.dialog.claiming = false;
        runnable.dialog.listener.onButtonClick(runnable.dialog, runnable.dialog.result, runnable.buttonId);
    }

    @Override
    public void onEnd() {
    }
}
