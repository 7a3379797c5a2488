/*
 * Forwards a ranking result to the presenter's update listener, tagged with the user id this
 * callback was created for.
 */
package ui.nomads;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class UserRankingCallback extends AbstractAsyncServiceCallback {

    public final MainRankingPresenter presenter;
    public final int userId;

    public UserRankingCallback(MainRankingPresenter presenter, ViewController.Callback viewControllerCallback, int userId) {
        super(viewControllerCallback);
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // A new bundle is built for each result and holds only the userId key. For userId 42, the
        // listener receives args with userId 42.
        final Bundle args = new Bundle();
        args.putInt("userId", userId);
        presenter.updateListener.onResult(serializable, args);
    }
}
