/*
 * Loads the data for one tab of MarriagesPagerFragment: tab 0 the current marriages, tab 1 their
 * history, each answered by a ServiceCallback built with the same tab index.
 */
package app.meldenor.profile2;

import app.ui.controller.ScreenController;
import marriages.MarriagesPagerFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.marriages.MarriagesAsynService;

public class MarriagesController extends ScreenController<MarriagesPagerFragment> {

    public MarriagesController() {
        super(MarriagesPagerFragment.class);
    }

    @Override
    public void updateView(int tab) {
        // Declared outside the switch so both cases assign the same variable.
        MarriagesAsynService service;
        // Any index other than 0 or 1 starts no service call.
        switch (tab) {
            case 0:
                service = AsyncServiceFactory.createAsyncService(
                        MarriagesAsynService.class,
                        new ServiceCallback(0));
                service.load();
                break;
            case 1:
                service = AsyncServiceFactory.createAsyncService(
                        MarriagesAsynService.class,
                        new ServiceCallback(1));
                service.loadHistory();
                break;

        }
    }

}
