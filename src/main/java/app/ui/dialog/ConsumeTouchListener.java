/*
 * Consumes every touch on the view it is set on, so touches inside the missions frame stop there
 * and never reach the root listener that dismisses the dialog.
 */
package app.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

public class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener(MissionsDialogFragment
                                 missionsDialogFragment) {
    }

    @Override
    public boolean onTouch(View view,
                           MotionEvent motionEvent) {
        return true;
    }
}
