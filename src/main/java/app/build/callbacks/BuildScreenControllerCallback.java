/*
 * Forwards an asynchronous service result, together with a stored Bundle, to the update listener
 * of a BuildScreenController rather than to the view callback given to the superclass.
 */
package app.build.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BuildScreenControllerCallback extends AbstractAsyncServiceCallback {

    public final BuildScreenController controller;
    public final Bundle bundle;

    public BuildScreenControllerCallback(BuildScreenController controller,
                                         ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // No null check is made, so the controller and its updateListener must be non-null when
        // the result arrives.
        controller.updateListener.onResult(result, bundle);
    }

}
