/*
 * Passes touches on the highlight circle through to the activity underneath, shifting each event
 * so the activity sees it at its screen position instead of the circle's local one.
 */
package tutorial;

import android.view.MotionEvent;
import android.view.View;

public class ArrowTouchListener implements View.OnTouchListener {
    public final ArrowTutorialDialog dialog;
    public final float offsetY;
    public final float offsetX;
    public final View anchorView;

    public ArrowTouchListener(ArrowTutorialDialog dialog, View anchorView, float offsetX, float offsetY) {
        this.dialog = dialog;
        this.anchorView = anchorView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example: a touch at (10,10) on a circle placed at (20,0) with offsets (100,200) reaches
        // the activity at (130,210).
        event.offsetLocation(anchorView.getX() + offsetX, anchorView.getY() + offsetY);
        dialog.getActivity().dispatchTouchEvent(event);
        return true;
    }
}
