/*
 * Turns an elections service result into a screen request for ElectionsView and hands it to the UI
 * callback, without an arguments bundle.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import app.alliance.elections2.ElectionsView;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceElectionsCallback extends AbstractAsyncServiceCallback {


    public AllianceElectionsCallback(AllianceMainScreen screen, Callback callback) {
        super(callback);

    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The request is built and the cast checked before the null-callback test, so a wrong
        // entity type throws even when no callback will receive it.
        ScreenRequest request = new ScreenRequest<>(ElectionsView.class, (AllianceElectionsEntity) result, null);
        if (callback != null) {
            callback.onResult(request);
        }
    }
}
