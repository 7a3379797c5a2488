/*
 * Screen controller for SanctuaryBonusesFragment that loads sanctuary data for one view index per
 * call.
 */
package app.sanctuary;

import app.sanctuary.ui.SanctuaryBonusesFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.service.sanctuaries.SanctuaryAsyncService;

public class SanctuaryLoader extends ScreenController<SanctuaryBonusesFragment> {

    public SanctuaryLoader() {
        super(SanctuaryBonusesFragment.class);
    }

    @Override
    public void updateView(int i) {

        // ServiceCallback(i) carries the index so the answer is routed back to the view that
        // asked. The service argument is that index converted by
        // SanctuaryBonusesFragment.tabIndex.
        SanctuaryAsyncService service = AsyncServiceFactory.createAsyncService(
                SanctuaryAsyncService.class, new ScreenController.ServiceCallback(i));

        service.load(SanctuaryBonusesFragment.tabIndex(i));

    }
}
