/*
 * Requests the active world boss for the two given int arguments. The result goes through an
 * inline callback to this controller's update listener, with null arguments.
 */
package app.renlarel;

import java.io.Serializable;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

public class WorldBossController extends BaseController {
    public void loadActiveWorldBoss(int alliance_id, int name_rank) {
        // Inside the anonymous class, callback is the field given to the superclass at
        // construction. updateListener is read from this controller only when a result arrives.
        WorldBossAsyncService worldBossAsyncService = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E entity) {
                if (callback != null) {
                    // Only the callback is tested, and updateListener is called without its own
                    // null check.
                    updateListener.onResult(entity, null);
                }
            }
        });

        worldBossAsyncService.loadActiveWorldBoss(alliance_id, name_rank);
    }


}
