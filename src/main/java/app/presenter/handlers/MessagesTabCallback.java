/*
 * Passes any service result, uncast, to the controller callback inside a tabs-screen request whose
 * extras come from BundleFactory with the selected-tab argument.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.taldarel.TaldarelTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;

/**
 * Opens the taldarel tabs screen with tab index 1 preselected.
 */
public class MessagesTabCallback extends AbstractAsyncServiceCallback {
    public MessagesTabCallback(ProfileOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The result type is not checked here because it is passed on uncast; with no callback
        // set, nothing happens.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest(TaldarelTabsFragment.class, serializable, BundleFactory.withInt("arg_selected_tab", 1));
            callback.onResult(request);
        }
    }
}
