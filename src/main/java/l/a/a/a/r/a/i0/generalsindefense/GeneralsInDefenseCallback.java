/*
 * Turns a GeneralsInDefenseEntity result into a ScreenRequest for GeneralsInDefenseFragment,
 * attaching the bundle kept from construction.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.GeneralsInDefenseFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GeneralsInDefenseCallback extends AbstractAsyncServiceCallback {
    /**
     * Passed unchanged into every screen request this callback builds, so the fragment sees the
     * same arguments on each result.
     */
    public final Bundle bundle;

    public GeneralsInDefenseCallback(GeneralsInDefenseBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // No request is built when callback is null; any other result type makes the cast throw
        // ClassCastException.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(GeneralsInDefenseFragment.class, (GeneralsInDefenseEntity) result, bundle);
            callback.onResult(request);
        }
    }
}
