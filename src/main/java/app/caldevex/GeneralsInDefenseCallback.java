/*
 * Wraps a service result in a request for GeneralsInDefenseFragment with no arguments and passes
 * it to the view callback. The screen argument is ignored.
 */
package app.caldevex;

import java.io.Serializable;

import app.meldenor.governors.GeneralsInDefenseFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GeneralsInDefenseCallback extends AbstractAsyncServiceCallback {

    public GeneralsInDefenseCallback(MeldeNorScreen screen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The cast throws ClassCastException when the service returns any type other than
            // GeneralsInDefenseEntity.
            ScreenRequest request = new ScreenRequest<>(GeneralsInDefenseFragment.class, (GeneralsInDefenseEntity) entity, null);
            callback.onResult(request);
        }
    }
}
