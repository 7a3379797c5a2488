/*
 * Animation player listener that, when the next loop starts, notifies an optional dismiss listener
 * and then dismisses the given transition dialog; it ignores the end event.
 */
package app.ui.dialog;

import app.animation.flash.FlaPlayer.FlaPlayerListener;

public class DismissCallback implements FlaPlayerListener {
	public final TransitionDialog dialog;
	public final BaseDialogFragment.DismissCallback listener;

	public DismissCallback(TransitionDialog dialog, BaseDialogFragment.DismissCallback listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onLoopStart() {
		if (listener != null) {
			listener.onDismissed();
		}
		dialog.dismiss();
	}

	@Override
	public void onEnd() {
	}
}
