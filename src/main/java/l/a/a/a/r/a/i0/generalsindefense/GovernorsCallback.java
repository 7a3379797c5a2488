/*
 * Wraps a GovernorsEntity result in a ScreenRequest for GovernorsFragment, together with the
 * bundle given to the constructor.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.GovernorsFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GovernorsCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public GovernorsCallback(GeneralsInDefenseBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // If callback is null the result is discarded; a result of another type makes the cast
        // throw before any request exists.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(GovernorsFragment.class, (GovernorsEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
