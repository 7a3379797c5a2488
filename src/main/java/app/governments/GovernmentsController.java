/*
 * Controller for GovernmentsTabHostFragment that loads nothing itself when a position is selected.
 */
package app.governments;

import app.ui.controller.ScreenController;
import app.ui.governments.GovernmentsTabHostFragment;

public class GovernmentsController extends ScreenController<GovernmentsTabHostFragment> {

    public GovernmentsController() {
        super(GovernmentsTabHostFragment.class);
    }

    @Override
    public void updateView(int position) {
        // Forwards the position with null data; no listener means the selection is ignored.
        if (listener != null) {
            listener.onItemSelected(position, null);
        }
    }
}
