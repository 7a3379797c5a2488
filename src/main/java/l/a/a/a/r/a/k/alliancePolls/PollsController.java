/*
 * Controller that loads the current alliance polls through a fresh
 * AlliancePollsCurrentAsyncService; a VoteCallback delivers the result as a ScreenRequest for
 * AlliancePollsFragment.
 */
package l.a.a.a.r.a.k.alliancePolls;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;

public class PollsController extends BaseController {

    /**
     * A new service and callback are created on each call, passing this controller's callback on.
     */
    public void loadCurrentPolls() {
        AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
                new VoteCallback(this, callback)).loadCurrentPolls();
    }
}
