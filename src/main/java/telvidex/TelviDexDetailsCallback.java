/*
 * Works only when a callback is present. A TelviDexDetailsEntity with a blocking message reopens
 * TelviDexFragment on tab 3. Otherwise a personal-missions load runs, and its result opens
 * MissionsTabsFragment with hasAlliance taken from that result and the details entity attached as
 * serverMessage. With a null callback nothing is cast, loaded or sent.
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

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class TelviDexDetailsCallback extends AbstractAsyncServiceCallback {


    public TelviDexDetailsCallback(TelviDexDetailsFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback!=null) {
            // The cast sits inside the null check, so a wrong-typed result throws
            // ClassCastException only when a callback is set.
            final TelviDexDetailsEntity entity = (TelviDexDetailsEntity) result;
            if(AbstractView.hasBlockingMessage(entity)){
                // Index 3 matches the details case in TelviDexTabbedFragment.updateView.
                Bundle args = BundleFactory.createIntBundle("arg_selected_tab", 3);
                ScreenRequest request = new ScreenRequest<>(TelviDexFragment.class, result, args);
                callback.onResult(request);
            } else {
                final MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <M extends Serializable> void onServiceResult(M result) {
                        if(callback!=null) {
                            // A non-null missions result that is not a MissionsPersonalEntity
                            // throws ClassCastException here. fromTelviDex marks the origin.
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
