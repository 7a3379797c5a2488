/*
 * Ties the controller's restore and save hooks to the upgrade service. Restoring calls
 * loadPrevious and saving calls loadNext, and each answer comes back through an UpgradeCallback
 * built on the inherited callback.
 */
package app.barracks;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksUpgradeAsyncService;

public final class BarracksUpgradeController extends BaseController {

    @Override
    public void restoreState(Bundle params) {
        // Each hook creates its own service and callback, so no instance is shared between calls,
        // and params is never read.
        BarracksUpgradeAsyncService upgradeService = AsyncServiceFactory.getUpgradeService(new UpgradeCallback(callback));
        upgradeService.loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle params) {
        BarracksUpgradeAsyncService upgradeService = AsyncServiceFactory.getUpgradeService(new UpgradeCallback(callback));
        upgradeService.loadNext();
    }
}
