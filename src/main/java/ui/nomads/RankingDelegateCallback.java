/*
 * Forwards a ranking result to the presenter's update listener with a null bundle.
 */
package ui.nomads;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingDelegateCallback extends AbstractAsyncServiceCallback {

    public final MainRankingPresenter presenter;

    public RankingDelegateCallback(MainRankingPresenter presenter, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // There is no view callback check, so the listener is called even when that callback is
        // null.
        presenter.updateListener.onResult(result, null);
    }

}
