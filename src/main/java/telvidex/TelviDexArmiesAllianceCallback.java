/*
 * Handles an armies result in one of two ways. A TelviDexArmiesEntity with a blocking message
 * reopens TelviDexFragment on tab 2. Any other result chains a personal-missions load, and that
 * load's result opens MissionsTabsFragment. The entity is held final so the inner callback can
 * attach it as serverMessage.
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

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class TelviDexArmiesAllianceCallback extends AbstractAsyncServiceCallback {

    public TelviDexArmiesAllianceCallback(TelviDexArmiesFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        final TelviDexArmiesEntity entity = (TelviDexArmiesEntity) result;
        if (AbstractView.hasBlockingMessage(entity)) {
            // Index 2 is the armies case in TelviDexTabbedFragment.updateView. This branch has no
            // null check on callback, so callback must be non-null here.
            Bundle args = BundleFactory.createIntBundle("arg_selected_tab", 2);
            ScreenRequest request = new ScreenRequest<>(TelviDexFragment.class, result, args);
            callback.onResult(request);
        } else {
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new AbstractAsyncServiceCallback(callback) {
                @Override
                public <M extends Serializable> void onServiceResult(M result) {
                    if (callback != null) {
                        // hasAlliance is read from the missions result, so a non-null result of
                        // another type throws ClassCastException. fromTelviDex marks where the
                        // request came from.
                        Bundle args = BundleFactory.createBoolBundle("hasAlliance", ((MissionsPersonalEntity) result).isInAlliance());
                        args.putSerializable("serverMessage", entity);
                        args.putString("fromTelviDex", "yes");
                        ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, args);
                        callback.onResult(request);
                    }
                }
            }).loadPersonalMissions();
        }
    }
}
