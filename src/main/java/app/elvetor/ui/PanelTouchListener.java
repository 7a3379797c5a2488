package app.elvetor.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard when the panel is touched.
 */
public final class PanelTouchListener implements View.OnTouchListener {

    /** The section for which this listener applies. */
    public final ElvetorFragment section;

    /**
     * Creates a new panel touch listener.
     *
     * @param section   the parent section to invoke {@code hideKeyboard} on
     */
    public PanelTouchListener(final ElvetorFragment section) {
        super();
        this.section = section;
    }

    // interface OnTouchListener

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        section.hideKeyboard(v);
        // Returning false leaves the touch unconsumed, so the panel's own click and scroll
        // handling still runs after the keyboard is hidden.
        return false;
    }

}
