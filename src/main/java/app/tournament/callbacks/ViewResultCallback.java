/*
 * Turns any service result into a request to open the create-alliance tabs fragment, with no
 * arguments bundle.
 */
package app.tournament.callbacks;

import java.io.Serializable;

import app.alliance.create2.CreateAllianceTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class ViewResultCallback extends AsyncServiceCallbackForView {

    public ViewResultCallback(ListCallbackHolder holder, ViewController.Callback callback, Class ui) {
        // The holder and UI class do not decide the target screen, which is fixed in
        // onServiceResult.
        super(callback, ui);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        ScreenRequest request = new ScreenRequest<>(CreateAllianceTabsFragment.class, serializable, null);
        // Null results are forwarded, and the view callback is used without a null check.
        callback.onResult(request);
    }
}
