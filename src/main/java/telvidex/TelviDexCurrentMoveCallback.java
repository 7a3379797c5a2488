/*
 * Handles a move result in one of two ways. A TelviDexCurrentMoveEntity with a blocking message
 * goes unchanged to the TelviDexMoveFragment's updateListener. Any other result starts a missions
 * load, and that load's result opens MissionsTabsFragment with the entity attached as
 * serverMessage. allianceMode, fixed at construction, decides which load runs.
 */
package telvidex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.missions.details.MissionsTabsFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class TelviDexCurrentMoveCallback extends AbstractAsyncServiceCallback {

    /**
     * When true, the alliance load runs and arg_selected_tab 1 is added. When false, the personal
     * load runs and no tab argument is set.
     */
    public final boolean allianceMode;
    public final TelviDexMoveFragment outer;

    public TelviDexCurrentMoveCallback(TelviDexMoveFragment fragment, ViewController.Callback callback, boolean allianceMode) {
        super(callback);
        this.allianceMode = allianceMode;
        this.outer = fragment;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A non-null result that is not a TelviDexCurrentMoveEntity throws ClassCastException
        // here.
        final TelviDexCurrentMoveEntity entity = (TelviDexCurrentMoveEntity) result;
        if (AbstractView.hasBlockingMessage(entity)) {
            outer.updateListener.onResult(result, null);
        } else {
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new AbstractAsyncServiceCallback(callback) {
                @Override
                public <M extends Serializable> void onServiceResult(M result) {
                    if (callback != null) {
                        // hasAlliance is taken from PelriRelV6App.isDebugBuild rather than from
                        // the missions result.
                        Bundle args = BundleFactory.createBoolBundle("hasAlliance", PelriRelV6App.isDebugBuild);
                        args.putSerializable("serverMessage", entity);
                        args.putString("fromTelviDex", "yes");
                        if (allianceMode) {
                            args.putInt("arg_selected_tab", 1);
                        }
                        ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, args);
                        callback.onResult(request);
                    }
                }
            });
            // The service is created before the load is chosen, so both loads share the one inner
            // callback. For example, allianceMode true gives loadAllianceMissions and a request
            // with tab 1.
            if (allianceMode) {
                service.loadAllianceMissions();
            } else {
                service.loadPersonalMissions();
            }
        }
    }
}
