/*
 * Global layout listener that passes the dialog's missions fragment to the dialog's layoutListener
 * on each layout pass. It needs layoutListener to be non-null, which the dialog checks before
 * registering it.
 */
package app.ui.dialog;

import android.view.ViewTreeObserver;

public class MissionsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MissionsDialogFragment dialog;

    public MissionsLayoutListener(MissionsDialogFragment missionsDialogFragment) {
        this.dialog = missionsDialogFragment;
    }

    @Override
    public void onGlobalLayout() {
        dialog.layoutListener.onViewReady(dialog.missionsView);
    }
}
