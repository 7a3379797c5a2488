/*
 * Turns an asynchronous service result into a screen request for AllianceResearchFragment and
 * hands it to the UI callback kept by the base class, with no arguments bundle.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import alliance.home.ui.AllianceResearchFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceBuildCallback extends AbstractAsyncServiceCallback {

    public AllianceBuildCallback(AllianceMainScreen screen, Callback callback) {
        super(callback);
    }


    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException if the service delivers anything other than a
            // BuildScreenEntity; a null result passes through.
            ScreenRequest screenRequest = new ScreenRequest<>(AllianceResearchFragment.class,
                    (BuildScreenEntity) entity, null);
            callback.onResult(screenRequest);
        }
    }

}
