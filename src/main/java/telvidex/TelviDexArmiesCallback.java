package telvidex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.commandcenter.telvidex2.TelviDexFragment;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TelviDexArmiesCallback extends AbstractAsyncServiceCallback {

    public TelviDexArmiesCallback(TelviDexArmiesFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Index 2 is the armies tab in TelviDexTabbedFragment's order. The callback is
        // dereferenced without a check here, so it must be non-null.
        Bundle args = BundleFactory.createIntBundle("arg_selected_tab", 2);
        ScreenRequest request = new ScreenRequest<>(TelviDexFragment.class, result, args);
        callback.onResult(request);
    }
}
