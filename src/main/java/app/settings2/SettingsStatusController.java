/*
 * Switches the tabs of TermsOfUseTabsView without loading any data: updateView tells the inherited
 * listener which tab was chosen.
 */
package app.settings2;

import app.ui.controller.ScreenController;
import l.a.a.a.r.c.v1.settings.TermsOfUseTabsView;

public class SettingsStatusController extends ScreenController<TermsOfUseTabsView> {
    public SettingsStatusController() {
        super(TermsOfUseTabsView.class);
    }

    @Override
    public void updateView(int index) {
        // Indexes 0 and 1 each notify the listener with null data. Other indexes, or a null
        // listener, do nothing.
        switch (index) {
        case 0:
            if (listener != null) {
                listener.onItemSelected(index, null);
            }
            break;
        case 1:
            if (listener != null) {
                listener.onItemSelected(index, null);
            }
            break;
        }
    }
}
