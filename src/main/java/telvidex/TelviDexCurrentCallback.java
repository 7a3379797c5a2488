/*
 * Turns every current-tab result into a TelviDexFragment request. It adds is_in_alliance_holding
 * to the arguments only when the result is a TelviDexCurrentEntity.
 */
package telvidex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.commandcenter.telvidex2.TelviDexFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TelviDexCurrentCallback extends AbstractAsyncServiceCallback {


    public TelviDexCurrentCallback(TelviDexCurrentFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback drops the result.
        if (callback != null) {
            Bundle args = new Bundle();
            // The type is tested rather than cast, so a result of another type still opens the
            // screen, just with an empty Bundle and no alliance flag.
            if(result instanceof TelviDexCurrentEntity) {
                TelviDexCurrentEntity currentEntity = (TelviDexCurrentEntity) result;
                boolean isInAllianceHolding = currentEntity.isInAllianceHolding();
                args.putBoolean("is_in_alliance_holding", isInAllianceHolding);
            }
            ScreenRequest request = new ScreenRequest<>(TelviDexFragment.class, result, args);
            callback.onResult(request);
        }
    }
}
