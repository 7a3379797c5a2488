/*
 * Controls SpyMissionsTabsFragment. On a tab change to 0 or 1 it asks the async service to open
 * the missions for the zennoVoId stored in the controller's arguments, creating the service with a
 * ServiceCallback built from the tab index.
 */
package app.spy.report;

import kotlin.jvm.internal.Intrinsics;

import app.ui.controller.ScreenController;
import zennovo.missions.SpyMissionsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.ZennoVoAsyncService;

public final class ZennoVoTabs extends ScreenController<SpyMissionsTabsFragment> {

    public ZennoVoTabs() {
        super(SpyMissionsTabsFragment.class);
    }

    @Override
    public void updateView(int tab) {

        // Both branches make the same openMissions call and differ only in the number given to
        // ServiceCallback, while other indexes start no request.
        switch (tab) {
            case 0:
                // The arguments are expected to hold "zennoVoId"; Bundle.getInt yields 0 when
                // the key is absent.
                AsyncService tabHostAsyncService = AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class, new ServiceCallback(0));
                // Kotlin's Intrinsics check throws if the factory returned null, before the cast
                // below, and the message text is only diagnostic.
                Intrinsics.checkNotNullExpressionValue(tabHostAsyncService, "createAsyncService(ZennoVoAsyncService::class.java,\n                        TabHostAsyncServiceCallback(tab))");
                ((ZennoVoAsyncService) tabHostAsyncService).openMissions(this.arguments.getInt("zennoVoId"));
                break;
            case 1:
                tabHostAsyncService = AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class, new ServiceCallback(1));
                Intrinsics.checkNotNullExpressionValue(tabHostAsyncService, "createAsyncService(ZennoVoAsyncService::class.java,\n                        TabHostAsyncServiceCallback(tab))");
                ((ZennoVoAsyncService) tabHostAsyncService).openMissions(this.arguments.getInt("zennoVoId"));
                break;
        }
    }

}
