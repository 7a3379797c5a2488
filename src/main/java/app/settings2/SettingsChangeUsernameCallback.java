/*
 * Wraps the change-username service result in a ScreenRequest for ChangeUsernameFragment, along
 * with the Bundle given at construction, and hands it to the superclass's callback.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.ChangeUsernameFragment;

import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SettingsChangeUsernameCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public SettingsChangeUsernameCallback(ViewController presenter, ViewController.Callback callback,
                                       Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The result must be a ChangeUsernameEntity or null, because any other type throws
        // ClassCastException before onResult is reached.
        ScreenRequest screenRequest = new ScreenRequest(ChangeUsernameFragment.class, (ChangeUsernameEntity) result, arguments);
        callback.onResult(screenRequest);
    }
}
