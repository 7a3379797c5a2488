/*
 * Picks a service by tab index, creates it through AsyncServiceFactory with a new ServiceCallback
 * that carries that index, and starts its load at once, so results arrive asynchronously.
 */
package l.a.a.a.r.a.callbacks.solbelia;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaInviteAsyncService;

import app.ui.controller.ScreenController;
import app.solbelia.view.SolbeliaTabView;

/**
 * Loads each tab of SolbeliaTabView through its own service.
 */
public class SolbeliaTabs extends ScreenController<SolbeliaTabView> {

    @Override
    public void updateView(int tabId) {
        // Tab 0 loads the invitations, tab 1 the solbelia
        switch (tabId) {
            // There is no default case, so a tabId other than 0 or 1, such as 2, starts no service
            // and loads nothing.
            case 0:
                AsyncServiceFactory.createAsyncService(SolbeliaInviteAsyncService.class, new ServiceCallback(tabId)).loadSolbeliaInvite();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(SolbeliaAsyncService.class, new ServiceCallback(tabId)).loadBabysiters();
                break;
        }
    }

    public SolbeliaTabs() {
        // Passing SolbeliaTabView.class ties this controller to the same view type that the
        // Solbelia callbacks target.
        super(SolbeliaTabView.class);
    }
}
