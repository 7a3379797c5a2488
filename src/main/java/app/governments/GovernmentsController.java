package app.governments;

import app.ui.controller.ScreenController;
import app.ui.governments.GovernmentsFragment2;

public class GovernmentsController extends ScreenController<GovernmentsFragment2> {

    public GovernmentsController() {
        super(GovernmentsFragment2.class);
    }

    /**
     * Starts no request. It only forwards the position to the listener, with no data, when a
     * listener is set.
     */
    @Override
    public void updateView(int position) {
        if (listener != null) {
            listener.onItemSelected(position, null);
        }
    }
}
