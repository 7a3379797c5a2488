/*
 * Turns a finished service call into a navigation request. When a view callback is present, the
 * result is cast to AggressorsEntity and handed on in a ScreenRequest for AggressorsFragment with
 * no arguments bundle.
 */
package ui.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.aggressors2.AggressorsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AggressorsCallback extends AbstractAsyncServiceCallback {

    public AggressorsCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("go_to_aggressors", true);
            // The cast throws ClassCastException for any non-null result of another type, while a
            // null result passes through.
            ScreenRequest screenRequest = new ScreenRequest<>(AggressorsFragment.class, (AggressorsEntity) serializable, null);
            callback.onResult(screenRequest);

        }
    }
}
