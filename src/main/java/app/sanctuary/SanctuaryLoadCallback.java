/*
 * Service callback that shows SanctuaryBonusesFragment with the loaded result.
 */
package app.sanctuary;

import java.io.Serializable;

import app.sanctuary.ui.SanctuaryBonusesFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SanctuaryLoadCallback extends AbstractAsyncServiceCallback {

    public SanctuaryLoadCallback(SanctuaryViewBase scv, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // A null result sends nothing to the callback, so no new screen is requested; any non-null
        // result becomes the fragment's data.
        if (result != null){
            //noinspection unchecked
            ScreenRequest sr = new ScreenRequest<>(SanctuaryBonusesFragment.class, result, null);
            callback.onResult(sr);
        }
    }
}
