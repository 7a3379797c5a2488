/*
 * Service callback that opens the avatar chooser. It passes the uncast result along with a bundle
 * holding the requested type, and skips a null result or a missing callback.
 */
package app.alliance.description2;

import android.os.Bundle;

import java.io.Serializable;

import app.profile.avatar2.AvatarChooserFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Delivers the result with a "requested type" argument for the avatar chooser.
 */
public class TypedResultCallback extends AbstractAsyncServiceCallback {

    public TypedResultCallback(AllianceDescriptionController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null && result != null) {
            Bundle arguments = new Bundle();
            // The chooser receives "requested_type" as the constant 101 for every result.
            arguments.putInt("requested_type", 101);
            ScreenRequest request = new ScreenRequest<>(AvatarChooserFragment.class,
                    result,
                    arguments);
            callback.onResult(request);
        }
    }
}
