/*
 * Hands the service result to GeneralsInDefenseFragment, cast to GeneralsInDefenseEntity, as a
 * ScreenRequest with no arguments bundle, but only while a view callback is present.
 */
package ui.commandcenter;

import java.io.Serializable;

import app.meldenor.governors.GeneralsInDefenseFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GeneralsInDefenseCallback extends AbstractAsyncServiceCallback {

    public GeneralsInDefenseCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // A non-null result of another type throws ClassCastException here. A null result
            // passes the cast and is sent as the data.
            ScreenRequest screenRequest = new ScreenRequest<>(GeneralsInDefenseFragment.class, (GeneralsInDefenseEntity) serializable, null);
            callback.onResult(screenRequest);

        }
    }
}
