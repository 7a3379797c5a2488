/*
 * At the end of the transition animation, this calls the dialog's listener onSecondary and, only
 * when a listener exists, pauses the current animation's frame ticker. If a dismiss was requested
 * before the animation existed, it clears that shared flag and starts the closing animation.
 */
package app.ui.dialog;

import app.animation.flash.FlaDrawable;
import app.animation.flash.FlaPlayer.FlaPlayerListener;
import app.animation.flash.FrameTicker;

public class TransitionCallback implements FlaPlayerListener {

	public final TransitionDialog dialog;

	public TransitionCallback(TransitionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onEnd() {
		if (dialog.listener != null) {
			dialog.listener.onSecondary();
			FlaDrawable drawable = dialog.layout.getCurrentAnimation();
			if (drawable != null) {
				FrameTicker ticker = drawable.ticker;
				if (ticker != null) {
					ticker.paused = true;
				}
			}
		}
		if (TransitionDialog.pendingDismiss) {
			TransitionDialog.pendingDismiss = false;
			dialog.dismissWithAnimation();
		}
	}

	@Override
	public void onLoopStart() {
	}
}
