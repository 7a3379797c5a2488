/*
 * Loads world boss data for WorldBossFragment. It picks the service call from the view id, and
 * each callback carries that same id.
 */
package app.renlarel;

import app.meldenor.defense.adapter.WorldBossFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

public class WorldBossLoader extends ScreenController<WorldBossFragment> {
    public WorldBossLoader() {
        super(WorldBossFragment.class);
    }

    @Override
    public void updateView(int viewId) {
        // Ids 0 and 3 share one branch and load the active world boss with arguments 1 and 0. Ids
        // 1 and 2 both call loadMyRank with "my" and differ only in the first argument, 2 or 3.
        // Any other id starts no load, and each call makes a new service.
        switch (viewId) {

            case 0:
            case 3:
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                        new ServiceCallback(viewId)).loadActiveWorldBoss(1, 0);
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                        new ServiceCallback(viewId)).loadMyRank(2, "my");
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                        new ServiceCallback(viewId)).loadMyRank(3, "my");
                break;
        }
    }
}
