/*
 * Controller for TavernTabsFragment that reloads one tab at a time. updateView picks a tavern
 * service call by tab index and creates a fresh service whose ServiceCallback is tagged with that
 * same index.
 */
package app.shop.callbacks;

import app.tavern2.TavernTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;

public class TavernScreen extends ScreenController<TavernTabsFragment> {

    public TavernScreen() {
        super(TavernTabsFragment.class);
    }

    @Override
    public void updateView(int tabs) {
        // Indices outside 0 to 2 match no case, so nothing is loaded.
        switch (tabs) {
            case 0:
                TavernAsyncService service = AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                        new ServiceCallback(0));
                // Each case passes its integer argument to the load call exactly as written.
                service.loadBuyTickets(2);
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                        new ServiceCallback(1))
                        .loadCurrentTickets(0);
                break;

            case 2:
                AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                        new ServiceCallback(2))
                        .loadOldTickets(0);
                break;


        }
    }
}
