/*
 * Forwards a special ranking result to the presenter's update listener, with no bundle and no
 * screen request.
 */
package ui.nomads;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpecialRankingDelegateCallback extends AbstractAsyncServiceCallback {

    public final SpecialRankingPresenter controller;

    public SpecialRankingDelegateCallback(SpecialRankingPresenter controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The listener is called whether or not a view callback is present.
        controller.updateListener.onResult(serializable, null);
    }

}
