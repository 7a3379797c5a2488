/*
 * Routes a command center service result to a screen. Most results go to the target fragment
 * through the base view callback. For two action codes, the position in the result decides whether
 * a deployment load starts instead. In that case the deployment service reports to the owning
 * controller's callback with DeploymentFragment as its target, so the command center screen itself
 * is not opened.
 */
package app.callbacks;

import java.io.Serializable;

import app.commandcenter.deployment.DeploymentFragment;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;

public class CommandCenterCallback extends AsyncServiceCallbackForView {

    public final GameMenuController owner;

    public final int actionCode;

    public CommandCenterCallback(GameMenuController controller, ViewController.Callback callback, Class targetFragmentClass, int actionCode) {
        super(callback, targetFragmentClass);
        owner = controller;
        this.actionCode = actionCode;
    }

    // For actions 22 and 21 the deployment screen is opened instead, unless the position is 6, 1 or 0
    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (actionCode != 22 && actionCode != 21){
            super.onServiceResult(e);
            return;
        }

        // For these two actions the result is cast to CommandCenterEntity, so any other result
        // type throws ClassCastException here.
        CommandCenterEntity commandCenterEntity = (CommandCenterEntity)e;
        int position = commandCenterEntity.getPosition();
        // Example: action 21 with position 3 starts the deployment load, while action 21 with
        // position 1 falls through to the normal screen.
        if (position != 6 && position != 1 && position != 0) {
            DeploymentAsyncService deploymentAsyncService =
                    AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class, new AsyncServiceCallbackForView(owner.callback, DeploymentFragment.class));
            deploymentAsyncService.load();
        } else {
            super.onServiceResult(e);
        }
    }


}
