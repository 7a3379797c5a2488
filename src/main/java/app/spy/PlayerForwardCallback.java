package app.spy;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Passes the result to the PlayerEspionageController's updateListener with null arguments. That
 * listener must be non-null.
 */
public class PlayerForwardCallback extends AbstractAsyncServiceCallback {

    public final PlayerEspionageController owner;

    public PlayerForwardCallback(PlayerEspionageController playerEspionageController, ViewController.Callback callback) {
        super(callback);
        owner = playerEspionageController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        owner.updateListener.onResult(entity, null);
    }
}
