/*
 * Animator listener for the curtain slide-in: when the slide-in ends, it calls the dialog's
 * onSecondary if a listener is set, then clears the shared flag and runs any pending
 * dismissWithAnimation.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class TransitionEndListener extends AnimatorListenerAdapter {
	public final TransitionDialog dialog;

	public TransitionEndListener(TransitionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		if (dialog.listener != null) {
			dialog.listener.onSecondary();
		}
		if (TransitionDialog.pendingDismiss) {
			TransitionDialog.pendingDismiss = false;
			dialog.dismissWithAnimation();
		}
	}
}
