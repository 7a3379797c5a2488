/*
 * Opens the command center fragment with the service result as its entity and no arguments, for
 * aggressors flows.
 */
package commandcenter.aggressors;

import java.io.Serializable;

import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CommandCenterCallback extends AbstractAsyncServiceCallback {
    /**
     * The controller is not stored; only the view callback is kept by the superclass.
     */
    public CommandCenterCallback(AggressorsController controller, ViewController.Callback callback) {

        super(callback);
    }


    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // Without a view callback the result is dropped; a result that is not a command center
        // entity fails the cast.
        if(callback != null) {

            ScreenRequest request = new ScreenRequest(CommandCenterFragment.class, (CommandCenterEntity) result, null);
            callback.onResult(request);
        }
    }
}
