/*
 * Screen controller for AlliancePollsFragment that loads current polls on one tab and archived
 * polls on the other. Each updateView call creates a fresh service through AsyncServiceFactory,
 * with a ServiceCallback tagged by the tab index so results return to that tab.
 */
package l.a.a.a.r.a.k.alliancePolls;

import app.ui.controller.ScreenController;
import app.alliance.polls.AlliancePollsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsArchiveAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;

public class PollsScreenController extends ScreenController<AlliancePollsFragment> {

    public PollsScreenController() {
        super(AlliancePollsFragment.class);
    }

    @Override
    public void updateView(int tabIndex) {
        switch (tabIndex) {
            // Tab 0 shows the current polls.
            case 0:
                AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
                        new ServiceCallback(0)).loadCurrentPolls();
                break;
            // Tab 1 shows the archived polls; any other index sends no request.
            case 1:
                AsyncServiceFactory.createAsyncService(AlliancePollsArchiveAsyncService.class,
                        new ServiceCallback(1)).loadArchivePolls();
                break;
        }
    }
}
