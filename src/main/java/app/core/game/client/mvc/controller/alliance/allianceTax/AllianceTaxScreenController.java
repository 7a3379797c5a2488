/*
 * Screen controller for AllianceTaxFragment that reloads alliance taxes each time a tab is shown.
 * Each call builds a fresh AllianceTaxAsyncService through AsyncServiceFactory, bound to a
 * ServiceCallback tagged with the tab index, so the result is routed back to that tab.
 */
package app.core.game.client.mvc.controller.alliance.allianceTax;

import app.ui.controller.ScreenController;
import app.alliance.tax2.AllianceTaxFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.tax.AllianceTaxAsyncService;

public class AllianceTaxScreenController extends ScreenController<AllianceTaxFragment> {

    public AllianceTaxScreenController() {
        super(AllianceTaxFragment.class);
    }

    @Override
    public void updateView(int tabIndex) {
        // Both tabs issue the same loadAllianceTaxes request and differ only in the callback's
        // index; any index other than 0 or 1 sends no request.
        switch (tabIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(AllianceTaxAsyncService.class,
                        new ServiceCallback(0)).loadAllianceTaxes();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(AllianceTaxAsyncService.class,
                        new ServiceCallback(1)).loadAllianceTaxes();
                break;
        }
    }
}
