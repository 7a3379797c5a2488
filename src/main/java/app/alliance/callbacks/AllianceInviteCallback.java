/*
 * Wraps an AllianceInviteEntity result in a screen request for AllianceInviteFragment and delivers
 * it, with no arguments bundle, to the UI callback held by the base class.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import alliance.home.ui.AllianceInviteFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceInviteCallback extends AbstractAsyncServiceCallback {

    public AllianceInviteCallback(AllianceSecondaryScreen screen, Callback callback) {
        super(callback);
    }


    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback means the result is dropped and no request object is built.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(AllianceInviteFragment.class,
                    (AllianceInviteEntity) result, null);
            callback.onResult(request);
        }
    }

}
