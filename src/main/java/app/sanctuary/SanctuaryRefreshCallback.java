/*
 * Service callback that refreshes SanctuaryBonusesFragment with the result the service returns.
 */
package app.sanctuary;

import java.io.Serializable;

import app.sanctuary.ui.SanctuaryBonusesFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SanctuaryRefreshCallback extends AbstractAsyncServiceCallback {

    public SanctuaryRefreshCallback(SanctuaryViewBase presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E  result) {
        // A null result is ignored and no ScreenRequest is built; a non-null one is passed
        // unchanged as the fragment's data through onResult.
        if (result != null){

            //noinspection unchecked
            ScreenRequest sr = new ScreenRequest<>(SanctuaryBonusesFragment.class, result, null);
            callback.onResult(sr);
        }
    }
}
