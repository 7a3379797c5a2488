/*
 * Controller for the diplomacy tab fragment that starts a service load for whichever tab is shown.
 * updateView maps position 0 to the current-diplomacy service, 1 to the received list and 2 to the
 * sent list. Each load gets a ServiceCallback built with that same number, and any other position
 * loads nothing.
 */
package alliance.diplomacy;

import app.alliance.diplomacy2.AllianceDiplomacyPageFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyReceivedSentAsyncService;

public class AllianceDiplomacyTabPage extends ScreenController<AllianceDiplomacyPageFragment> {
    public AllianceDiplomacyTabPage() {
        super(AllianceDiplomacyPageFragment.class);
    }

    /**
     * true selects the received list with ServiceCallback(1), and false selects the sent list with
     * ServiceCallback(2).
     */
    public final void loadReceivedSent(boolean isTabReceived) {
        AsyncServiceFactory.createAsyncService(AllianceDiplomacyReceivedSentAsyncService.class, new ServiceCallback(isTabReceived ? 1 : 2)).loadReceivedSend(isTabReceived);
    }

    @Override
    public void updateView(int position) {
        if (position != 0) {
            if (position == 1) {
                loadReceivedSent(true);
                return;
            } else if (position != 2) {
                return;
            } else {
                loadReceivedSent(false);
                return;
            }
        }
        AsyncServiceFactory.createAsyncService(AllianceDiplomacyCurrentAsyncService.class, new ServiceCallback(0)).load();
    }
}
