/*
 * Service callback that forwards a sanctuary service result to SanctuaryBonusesFragment.
 */
package app.sanctuary;

import java.io.Serializable;

import app.sanctuary.ui.SanctuaryBonusesFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SanctuaryResultCallback extends AbstractAsyncServiceCallback {

    public SanctuaryResultCallback(SanctuaryViewBase scv, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Only a non-null result reaches the callback, wrapped as the fragment's data; a null
        // answer leaves the screen without a new request.
        if (result != null){
            //noinspection unchecked
            ScreenRequest sr = new ScreenRequest<>(SanctuaryBonusesFragment.class, result, null);
            callback.onResult(sr);
        }
    }
}
