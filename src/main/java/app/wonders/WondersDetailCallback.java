/*
 * Turns a wonders-list service result into a WondersListFragment screen request without arguments
 * and passes it to the view callback; the sender is unused.
 */
package app.wonders;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import wonders.WondersListFragment;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WondersDetailCallback extends AbstractAsyncServiceCallback {

    public WondersDetailCallback(WondersRouter sender, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing happens when the view callback is null.
        if (callback != null) {
            // A result of any other type makes this cast throw ClassCastException.
            WondersListEntity wondersList = (WondersListEntity) result;

            ScreenRequest request = new ScreenRequest<>(WondersListFragment.class, wondersList, null);
            callback.onResult(request);
        }
    }
}
