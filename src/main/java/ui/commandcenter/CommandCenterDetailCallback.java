/*
 * Delivers a command center detail result to CommandCenterFragment as a CommandCenterEntity,
 * through a ScreenRequest with no arguments bundle.
 */
package ui.commandcenter;

import java.io.Serializable;

import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CommandCenterDetailCallback extends AbstractAsyncServiceCallback {

    public CommandCenterDetailCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        if (callback != null) {
            // Nothing here marks this as a detail load, so the fragment gets only the entity. A
            // result of another type throws ClassCastException at the cast.
            ScreenRequest screenRequest = new ScreenRequest<>(CommandCenterFragment.class, (CommandCenterEntity) serializable, null);
            callback.onResult(screenRequest);

        }
    }
}
