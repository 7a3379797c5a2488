/*
 * Delivers a service result to the callback given at construction as a request for
 * TaldarelTabsFragment; TaldarelCallback's chained history load reports through this class.
 */
package app.tabs;

import java.io.Serializable;

import app.taldarel.TaldarelTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Reopens the taldarel tabs screen with arg_selected_tab set to 1.
 */
public class TaldarelTabCallback extends AbstractAsyncServiceCallback {
    public TaldarelTabCallback(
            TaldarelController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        // A missing callback drops the result; the tab bundle is built fresh for each result,
        // apart from any extras TaldarelCallback used.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(
                    TaldarelTabsFragment.class, result,
                    BundleFactory.intBundle("arg_selected_tab", 1));
            callback.onResult(request);
        }
    }
}
