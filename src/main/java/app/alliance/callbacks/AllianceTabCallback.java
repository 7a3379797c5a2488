/*
 * Forwards any service result, uncast, to AlliancePollsFragment via the UI callback as a screen
 * request without arguments.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import app.alliance.polls.AlliancePollsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceTabCallback extends AbstractAsyncServiceCallback {


    public AllianceTabCallback(AllianceMainScreen screen, Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback skips building the request, so the result is dropped.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(AlliancePollsFragment.class, result, null);
            callback.onResult(request);
        }
    }

}
