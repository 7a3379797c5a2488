/*
 * Returning true from onTouch marks each event handled, so the view this is attached to takes no
 * further touch handling.
 */
package app.help.ui;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event
public class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener(ViewTicketFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
