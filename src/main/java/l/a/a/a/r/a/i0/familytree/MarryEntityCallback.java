/*
 * Converts a service result into a ScreenRequest for MarryFragment, carrying the bundle given to
 * the constructor each time a result comes in.
 */
package l.a.a.a.r.a.i0.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.relatives.MarryFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MarryEntityCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public MarryEntityCallback(MarryController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be a MarryEntity or the cast throws ClassCastException; when no
            // callback is set, nothing is built or sent.
            ScreenRequest request = new ScreenRequest<>(MarryFragment.class, (MarryEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
