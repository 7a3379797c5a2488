/*
 * Works only when a callback is present. A TelviDexHoldingsEntity with a blocking message reopens
 * TelviDexFragment on tab 1. Any other holdings result triggers a personal-missions load, and its
 * result opens MissionsTabsFragment with the holdings entity as serverMessage. A null callback
 * means nothing is cast, loaded or sent.
 */
package telvidex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.commandcenter.telvidex2.TelviDexFragment;
import app.missions.details.MissionsTabsFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class TelviDexHoldingsCallback extends AbstractAsyncServiceCallback {


    public TelviDexHoldingsCallback(TelviDexHoldingsFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback!=null) {
            // The entity is final so the inner callback can attach it, and a non-null result of
            // another type throws ClassCastException.
            final TelviDexHoldingsEntity entity = (TelviDexHoldingsEntity) result;
            if(AbstractView.hasBlockingMessage(entity)){
                // Index 1 is the holdings case in TelviDexTabbedFragment.updateView.
                Bundle args = BundleFactory.createIntBundle("arg_selected_tab", 1);
                ScreenRequest request = new ScreenRequest<>(TelviDexFragment.class, result, args);
                callback.onResult(request);
            } else {
                final MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <M extends Serializable> void onServiceResult(M result) {
                        if(callback!=null) {
                            // hasAlliance comes from the missions result, which must be a
                            // MissionsPersonalEntity or the cast throws. fromTelviDex marks the
                            // origin.
                            Bundle args = BundleFactory.createBoolBundle("hasAlliance", ((MissionsPersonalEntity) result).isInAlliance());
                            args.putSerializable("serverMessage", entity);
                            args.putString("fromTelviDex", "yes");
                            ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, args);
                            callback.onResult(request);
                        }
                    }
                });
                service.loadPersonalMissions();
            }

        }
    }
}
