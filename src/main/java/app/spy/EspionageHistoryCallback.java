package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.EspionageTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EspionageHistoryCallback extends AbstractAsyncServiceCallback {

    public EspionageHistoryCallback(EspionageController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without an attached callback the result is dropped.
        if (callback != null) {
            Class fragment = EspionageTabsFragment.class;
            // This flag is what separates this request from EspionageDetailCallback, which opens
            // the same fragment with no arguments.
            Bundle args = BundleFactory.bundleOf("in_espionage_history_log", true);
            ScreenRequest<E> request = new ScreenRequest<>(fragment, entity, args);
            callback.onResult(request);
        }

    }
}
