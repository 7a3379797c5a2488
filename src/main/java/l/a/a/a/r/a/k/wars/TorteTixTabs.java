/*
 * Loads the two WarsFragment tabs through TorteTixAsyncService, creating a new service on each
 * update with a ServiceCallback tagged by the tab index.
 */
package l.a.a.a.r.a.k.wars;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.TorteTixAsyncService;

import app.ui.controller.ScreenController;
import alliance.wars.WarsFragment;

public class TorteTixTabs extends ScreenController<WarsFragment> {

    public TorteTixTabs() {
        super(WarsFragment.class);
    }

    @Override
    public void updateView(int index) {

        switch (index) {
            case 0:
                TorteTixAsyncService warsService = AsyncServiceFactory.createAsyncService(TorteTixAsyncService.class, new ServiceCallback(0));
                warsService.load();
                break;
            case 1:
                // Makes the same load() call as tab 0. Only the callback's index differs, which
                // routes the result to the second tab.
                TorteTixAsyncService treatyService = AsyncServiceFactory.createAsyncService(TorteTixAsyncService.class, new ServiceCallback(1));
                treatyService.load();
                break;
        }
    }
}
