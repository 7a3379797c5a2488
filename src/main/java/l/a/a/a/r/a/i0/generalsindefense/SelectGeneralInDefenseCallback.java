/*
 * Opens SelectGeneralInDefenseFragment with a SelectGeneralInDefenseEntity result and the
 * constructor's bundle, sending the request to the callback held by the superclass.
 */
package l.a.a.a.r.a.i0.generalsindefense;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.SelectGeneralInDefenseFragment;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SelectGeneralInDefenseCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public SelectGeneralInDefenseCallback(GeneralsInDefenseBaseController controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // callback is used without a null check, so it must be set when the result arrives; the
        // result must also be a SelectGeneralInDefenseEntity for the cast to pass.
        ScreenRequest request = new ScreenRequest<>(SelectGeneralInDefenseFragment.class, (SelectGeneralInDefenseEntity) result, bundle);
        callback.onResult(request);
    }
}
