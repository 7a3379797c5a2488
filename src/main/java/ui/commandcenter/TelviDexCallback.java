package ui.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.telvidex2.TelviDexFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens TelviDexFragment, marking whether the army is in an alliance holding.
 */
public class TelviDexCallback extends AbstractAsyncServiceCallback {

    public TelviDexCallback(BaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            // The flag is set only for a TelviDexCurrentEntity. Any other result still opens the
            // screen, with an empty bundle.
            if (serializable instanceof TelviDexCurrentEntity) {
                bundle.putBoolean("is_in_alliance_holding", ((TelviDexCurrentEntity) serializable).isInAllianceHolding());
            }
            ScreenRequest screenRequest = new ScreenRequest<>(TelviDexFragment.class, serializable, bundle);
            callback.onResult(screenRequest);

        }
    }
}
