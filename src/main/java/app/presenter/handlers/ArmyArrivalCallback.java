/*
 * Opens the army arrival fragment for a MessagesSystemArmyArrivalEntity result and puts the
 * message text given at construction into the extras under "message".
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.ArmyArrivalFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class ArmyArrivalCallback extends AbstractAsyncServiceCallback {
    public ArmyArrivalCallback(ProfileOwner owner, ViewController.Callback callback, String message) {
        super(callback);
        this.message = message;
    }

    /**
     * The same text is put into a new Bundle on every result.
     */
    public final String message;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // Without a callback, no Bundle or request is made and the result is dropped.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            ScreenRequest request = new ScreenRequest(ArmyArrivalFragment.class, (MessagesSystemArmyArrivalEntity) serializable, bundle);
            callback.onResult(request);

        }
    }
}
