package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Forwards the result to the owner's updateListener with the id under "userId".
 */
public class UserIdForwardCallback extends AbstractAsyncServiceCallback {

    public final EspionageController owner;
    public final int userId;

    public UserIdForwardCallback(EspionageController espionageController, ViewController.Callback callback, int adapterPosition) {
        super(callback);
        owner = espionageController;
        // The int passed as adapterPosition is sent unchanged as "userId".
        userId = adapterPosition;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        owner.updateListener.onResult(entity, args);
    }
}
