package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.EspionageTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EspionageDetailCallback extends AbstractAsyncServiceCallback {


    public EspionageDetailCallback(EspionageController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // This opens the espionage tabs screen with no arguments.
        Class fragment = EspionageTabsFragment.class;
        Bundle args = null;
        ScreenRequest<E> request = new ScreenRequest<>(fragment, entity, args);
        // callback may be null if the view was detached or never set.
        if (callback != null) {
            callback.onResult(request);
        }
    }
}
