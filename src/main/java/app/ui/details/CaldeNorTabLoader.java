/*
 * Loads the data for one tab of the CaldeNor screen: tab 0 fetches transport and tab 1 fetches
 * gold transfer, each through a new async service whose ServiceCallback carries that tab index.
 */
package app.ui.details;

import app.caldenor.view.CaldeNorFragment;
import app.ui.controller.ScreenController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorGoldTransferAsyncService;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;

public class CaldeNorTabLoader extends ScreenController<CaldeNorFragment> {
    public CaldeNorTabLoader() {
        super(CaldeNorFragment.class);
    }
    @Override
    public void updateView(int tab) {
        // Any other index starts no load and leaves the view as it is.
        switch (tab) {
            case 0:
                AsyncServiceFactory.createAsyncService(CaldeNorTransportAsyncService.class, new ServiceCallback(0)).loadTransport();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(CaldeNorGoldTransferAsyncService.class, new ServiceCallback(1)).loadGoldTransfer();
                break;
        }
    }
}
