/*
 * Sends a SelectGovernorEntity result to SelectGovernorFragment with the stored bundle, as
 * SelectGovernorCallback does, though its constructor takes a GeneralsInDefenseController.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.SelectGovernorFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SelectGovernorRelayCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public SelectGovernorRelayCallback(GeneralsInDefenseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // No null check guards callback, so it must be set before the service result is delivered;
        // other result types fail the cast.
        ScreenRequest request = new ScreenRequest<>(SelectGovernorFragment.class, (SelectGovernorEntity) result, bundle);
        callback.onResult(request);
    }
}
