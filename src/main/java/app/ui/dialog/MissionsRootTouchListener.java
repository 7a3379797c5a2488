/*
 * Dismisses the missions dialog on any touch reported for the missions root view and consumes that
 * touch. Touches reported for views with any other id are left unconsumed.
 */
package app.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import net.drasato.pocketkingdom.R;

public class MissionsRootTouchListener implements View.OnTouchListener {

    public final MissionsDialogFragment dialog;

    public MissionsRootTouchListener(MissionsDialogFragment missionsDialogFragment) {
        this.dialog = missionsDialogFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Click on the root frame
        if (view.getId() == R.id.missions_root) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
