/*
 * Screen controller for FestivalsTabsFragment that loads one festival list per request id.
 * updateView maps each id from 0 to 3 to its own load call on a newly created festivals service.
 * That service's ServiceCallback is built with the same id as the request.
 */
package l.a.a.a.r.a.festivals;

import app.ui.controller.ScreenController;
import app.festivals.FestivalsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.festivals.FestivalsAsyncService;

public class FestivalsLoader extends ScreenController<FestivalsTabsFragment> {

    public FestivalsLoader() {
        super(FestivalsTabsFragment.class);
    }

    /**
     * A separate service and a separate ServiceCallback are created on every call, with the
     * request id handed to the callback.
     */
    public final FestivalsAsyncService createFestivalsService(int requestId) {
        return AsyncServiceFactory.createAsyncService(FestivalsAsyncService.class, new ServiceCallback(requestId));
    }

    @Override
    public void updateView(final int requestId) {
        // Each tab index loads its own festival list
        switch (requestId) {
            case 0:
                createFestivalsService(0)
                        .loadSmallInstant(1);
                break;
            case 1:
                createFestivalsService(1)
                        .loadSmallGradual(2);
                break;
            case 2:
                createFestivalsService(2)
                        .loadBigInstant(1);
                break;
            case 3:
                createFestivalsService(3)
                        .loadBigGradual(2);
                break;
        }
    }
}
