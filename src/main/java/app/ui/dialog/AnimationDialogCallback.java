/*
 * Relays animation player events from a clouds animation dialog: at loop start it dismisses the
 * dialog on the UI thread, then forwards each event to the dialog's callback when one is set.
 */
package app.ui.dialog;

import app.animation.flash.FlaPlayer.FlaPlayerListener;

public class AnimationDialogCallback implements FlaPlayerListener {
	public final CloudsAnimationDialog dialog;

	public AnimationDialogCallback(CloudsAnimationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onLoopStart() {
		dialog.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		});
		if (dialog.callback != null) {
			dialog.callback.onLoopStart();
		}
	}

	@Override
	public void onEnd() {
		if (dialog.callback != null) {
			dialog.callback.onEnd();
		}
	}
}
