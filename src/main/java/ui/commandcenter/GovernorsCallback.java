/*
 * Opens GovernorsFragment with the result cast to GovernorsEntity and wrapped in a ScreenRequest
 * without arguments. Nothing is sent when the view callback is null.
 */
package ui.commandcenter;

import java.io.Serializable;

import app.meldenor.governors.GovernorsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GovernorsCallback extends AbstractAsyncServiceCallback {

    public GovernorsCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // The cast throws ClassCastException for a result of any other type, so the service
            // call must yield a GovernorsEntity.
            ScreenRequest screenRequest = new ScreenRequest<>(GovernorsFragment.class, (GovernorsEntity) serializable, null);
            callback.onResult(screenRequest);

        }
    }
}
