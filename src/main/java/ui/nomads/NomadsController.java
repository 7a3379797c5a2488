/*
 * Controls the nomads invasion screen, whose pages are numbered 0 for rules, 1 for rewards and 2
 * for schedule. It has two entry points that load a page from the nomads service. updateView
 * passes the page number to the inherited ServiceCallback. loadNomadsPage instead uses a
 * page-specific callback that turns the result into a ScreenRequest for NomadsInvasionFragment.
 * Any other page number is ignored and no request is made.
 */
package ui.nomads;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

import app.nomads.ranking.NomadsInvasionFragment;
import app.ui.controller.ScreenController;

public class NomadsController extends ScreenController<NomadsInvasionFragment> {

    public NomadsController() {
        super(NomadsInvasionFragment.class);
    }

    @Override
    public void updateView(int page) {
        // For example, page 1 passes 1 to ServiceCallback and calls loadNomadsRewards. Each case
        // uses the same number for the callback and for the page it loads.
        switch (page) {
            case 0:
                AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new ServiceCallback(0))
                        .loadNomadsRules();
                break;
            case 1:
                AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new ServiceCallback(1))
                        .loadNomadsRewards();
                break;
            case 2:
                AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new ServiceCallback(2))
                        .loadNomadsSchedule();
                break;
            default:
                break;
        }
    }

    public void loadNomadsPage(int page) {
        // Each case hands this controller and the current view callback to a new page-specific
        // callback. The page numbers match those in updateView.
        switch (page) {
            case 0:
                AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new NomadsRulesCallback(this, callback))
                        .loadNomadsRules();
                break;
            case 1:
                AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new NomadsRewardsCallback(this, callback))
                        .loadNomadsRewards();
                break;
            case 2:
                AsyncServiceFactory.<NomadsAsyncService>createAsyncService(NomadsAsyncService.class, new NomadsScheduleCallback(this, callback))
                        .loadNomadsSchedule();
                break;
            default:
                break;
        }
    }
}
