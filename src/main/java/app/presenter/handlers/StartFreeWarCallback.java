/*
 * Turns the service result that starts a free war into a request for the free-war screen and hands
 * it to the view callback. It does nothing when no callback was supplied.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.FreeWarFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class StartFreeWarCallback extends AbstractAsyncServiceCallback {

    public StartFreeWarCallback(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // The bundle is null, and a result of another type fails the cast.
            ScreenRequest screenRequest = new ScreenRequest<>(FreeWarFragment.class, (StartFreeWarEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
