/*
 * Wraps any service result, without casting it, in a request for the alliance polls screen and
 * passes it to the view callback when one exists.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.alliance.polls.AlliancePollsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class GenericResultCallback extends AbstractAsyncServiceCallback {

    public GenericResultCallback(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Because the result is not cast, any Serializable type reaches the screen as it is.
            ScreenRequest screenRequest = new ScreenRequest<>(AlliancePollsFragment.class, result, null);
            callback.onResult(screenRequest);
        }
    }
}
