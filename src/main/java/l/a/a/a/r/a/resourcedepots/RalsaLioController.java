/*
 * Starts two server loads for a resource depot and turns each answer into a screen request on the
 * controller's view callback. One load opens the depot preview, optionally carrying over messages
 * and the error from an earlier request. The other opens a battle simulator for the depot. Each
 * call builds a fresh async service with its own anonymous callback. The only state the calls read
 * is the inherited callback and updateListener fields. RalsaLioRequestCallback calls showRalsaLio
 * after a successful depot action to reload the depot.
 */
package l.a.a.a.r.a.resourcedepots;

import androidx.annotation.Nullable;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.commandcenter.simulator2.SimulatorFragment;
import app.ralsalio.dialog.RalsaLioPreviewFragment;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

public class RalsaLioController extends BaseController {
    /**
     * Loads depot depotId and opens RalsaLioPreviewFragment. previousResult may be null; when
     * given, its messages and error are put on the loaded entity so that feedback from the
     * preceding action shows on the reloaded depot.
     */
    public void showRalsaLio(int depotId, final @Nullable RequestResultEntity previousResult) {
        AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // Both the view callback and updateListener must be set, even though the
                        // request goes only to callback. If either is missing, the depot result is
                        // dropped.
                        if (callback != null && RalsaLioController.this.updateListener != null) {
                            // The cast throws ClassCastException for any result other than a
                            // RalsaLioEntity, and only BaseEntity setters are used on it
                            // afterwards.
                            BaseEntity ralsaLioEntity = ((RalsaLioEntity) result);
                            // Carry over messages and error of the preceding request
                            if (previousResult != null) {
                                ralsaLioEntity.setMessages(previousResult.getMessages());
                                ralsaLioEntity.setError(previousResult.getError());
                            }
                            // No arguments bundle is passed, so the preview gets the depot only
                            // through the entity and not through a separate id.
                            ScreenRequest request = new ScreenRequest<>(RalsaLioPreviewFragment.class, ralsaLioEntity, null);
                            callback.onResult(request);
                        }
                    }
                }).openRalsaLio(depotId);
    }

    public void loadDepotSimulator(int depotId, boolean isDungeon) {
        // isDungeon selects type 2 and any other case selects 1, so a dungeon depot calls
        // loadSimulatorForRalsaLio(depotId, 2).
        int type = isDungeon ? 2 : 1;
        AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // Unlike showRalsaLio, only the view callback is checked here, and
                        // updateListener may be null.
                        if (callback != null) {
                            ScreenRequest request = new ScreenRequest<>(SimulatorFragment.class, result, null);
                            callback.onResult(request);
                        }
                    }
                }).loadSimulatorForRalsaLio(depotId, type);
    }
}
