/*
 * Screen controller bound to SimulatorFragment that turns a tab index into a selection on its
 * listener.
 */
package app.commandcenter2;

import app.commandcenter.simulator2.SimulatorFragment;
import app.ui.controller.ScreenController;

public class TabSwitchAction extends ScreenController<SimulatorFragment> {

    public TabSwitchAction() {
        super(SimulatorFragment.class);
    }

    @Override
    public void updateView(int which) {
        // Indices 0, 1 and 2 are forwarded unchanged with a null item. Any other value, including
        // a negative one, does nothing, and so does any index when listener is null.
        switch (which) {
            case 0:
                if (listener != null) {
                    listener.onItemSelected(0, null);
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onItemSelected(1, null);
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onItemSelected(2, null);
                }
                break;
        }
    }
}
