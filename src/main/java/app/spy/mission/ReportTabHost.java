/*
 * Controls ZennoVoTabFragment and reports a tab change to its listener as a selection of the same
 * index with a null payload.
 */
package app.spy.mission;

import app.ui.controller.ScreenController;
import spy.report.ZennoVoTabFragment;

public class ReportTabHost extends ScreenController<ZennoVoTabFragment> {

    public ReportTabHost() {
        super(ZennoVoTabFragment.class);
    }

    @Override
    public void updateView(int tab) {
        // Only tabs 0 and 1 notify, and any other index or a null listener does nothing.
        switch (tab) {
            case 0:
                if (listener != null) {
                    listener.onItemSelected(0, null);
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onItemSelected(1, null);
                }
        }
    }
}
