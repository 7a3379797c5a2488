/*
 * Shows a town hall all-constructions result on AllConstructionsFragment. It casts the result to
 * TownHallAllConstructionsEntity and sends it with no Bundle.
 */
package app.build.callbacks;

import java.io.Serializable;

import app.build.screen.AllConstructionsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TownHallAllConstructionsCallback extends AbstractAsyncServiceCallback {

    public TownHallAllConstructionsCallback(BuildScreenLoader controller, ViewController
            .Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        ScreenRequest<TownHallAllConstructionsEntity> request;
        request = new ScreenRequest<>(AllConstructionsFragment.class,
                (TownHallAllConstructionsEntity) result, null);
        // Unlike the sibling callbacks, this one uses callback without a null check, so a view
        // callback must be given to the constructor.
        callback.onResult(request);
    }
}
