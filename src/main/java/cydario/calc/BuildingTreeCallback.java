/*
 * Screen controller for AllianceCalcTabsFragment that turns a tab position into a selection on its
 * listener. Position 0 reports item 0 and position 1 reports item 1, both with null data. Other
 * positions, or a null listener, produce no call.
 */
package cydario.calc;

import tech.cynevio.calc.AllianceCalcTabsFragment;
import app.ui.controller.ScreenController;

public class BuildingTreeCallback extends ScreenController<AllianceCalcTabsFragment> {
    public BuildingTreeCallback() {
        super(AllianceCalcTabsFragment.class);
    }

    @Override
    public void updateView(int position) {
        if (position != 0) {
            if (position == 1 && this.listener != null) {
                this.listener.onItemSelected(1, null);
                return;
            }
            return;
        }
        if (this.listener != null) {
            this.listener.onItemSelected(0, null);
        }
    }
}
