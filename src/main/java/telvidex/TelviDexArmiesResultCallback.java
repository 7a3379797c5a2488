/*
 * Opens TelviDexFragment on the armies tab, index 2, only when the TelviDexArmiesEntity result
 * carries a blocking message. Any other result produces no request at all.
 */
package telvidex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.commandcenter.telvidex2.TelviDexFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TelviDexArmiesResultCallback extends AbstractAsyncServiceCallback {

    public TelviDexArmiesResultCallback(TelviDexArmiesFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A non-null result that is not a TelviDexArmiesEntity throws ClassCastException here.
        TelviDexArmiesEntity entity = (TelviDexArmiesEntity) result;
        if (AbstractView.hasBlockingMessage(entity)) {
            Bundle args = BundleFactory.createIntBundle("arg_selected_tab", 2);
            ScreenRequest request = new ScreenRequest<>(TelviDexFragment.class, result, args);
            // No null check guards callback in this branch, so it must be set whenever a blocking
            // result arrives.
            callback.onResult(request);
        }
    }
}
