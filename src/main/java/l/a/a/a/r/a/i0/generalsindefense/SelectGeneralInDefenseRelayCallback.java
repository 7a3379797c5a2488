/*
 * Builds the same SelectGeneralInDefenseFragment request as SelectGeneralInDefenseCallback, but is
 * constructed with a GeneralsInDefenseController; it does not go through that controller's
 * fragment listener.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.SelectGeneralInDefenseFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SelectGeneralInDefenseRelayCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public SelectGeneralInDefenseRelayCallback(GeneralsInDefenseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // callback is dereferenced directly, so a null callback here throws NullPointerException;
        // the cast needs a SelectGeneralInDefenseEntity.
        ScreenRequest request = new ScreenRequest<>(SelectGeneralInDefenseFragment.class, (SelectGeneralInDefenseEntity) result, bundle);
        callback.onResult(request);
    }
}
