/*
 * Converts the service result for a partly successful army move into a request for its message
 * screen and passes it to the view callback, if one was supplied.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.ArmyMovePartSuccessFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class ArmyMovePartSuccessCallback extends AbstractAsyncServiceCallback {

    public ArmyMovePartSuccessCallback(ProfileOwner serviceHandler, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The screen gets only the entity, with a null bundle, and a result of another type
            // fails the cast.
            ScreenRequest screenRequest = new ScreenRequest<>(ArmyMovePartSuccessFragment.class, (MessagesSystemArmyMovePartSuccessEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
