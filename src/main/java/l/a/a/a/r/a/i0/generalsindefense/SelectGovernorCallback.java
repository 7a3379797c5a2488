/*
 * Shows a SelectGovernorEntity result on SelectGovernorFragment, with the bundle stored at
 * construction passed along unchanged.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.SelectGovernorFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SelectGovernorCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public SelectGovernorCallback(GeneralsInDefenseBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // callback must be non-null when the result arrives, since it is called unconditionally; a
        // result of another type fails the cast.
        ScreenRequest request = new ScreenRequest<>(SelectGovernorFragment.class, (SelectGovernorEntity) result, bundle);
        callback.onResult(request);
    }
}
