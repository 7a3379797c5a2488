/*
 * Wraps a service result as a request to open the alliance members screen and passes it to the
 * view callback, skipping the request when there is no callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.members3.AllianceMembersFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class AllianceMembersCallback extends AbstractAsyncServiceCallback {

    public AllianceMembersCallback(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // No extra arguments are needed, so the bundle is null, and a result that is not a
            // members entity fails the cast.
            ScreenRequest screenRequest = new ScreenRequest<>(AllianceMembersFragment.class, (AllianceMembersEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
