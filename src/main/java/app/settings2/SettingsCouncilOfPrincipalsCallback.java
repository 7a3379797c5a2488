/*
 * Wraps the council-of-principals service result in a ScreenRequest for
 * CouncilOfPrincipalsFragment, with the Bundle given at construction as its arguments, and passes
 * it to the superclass's callback when one is set.
 */
package app.settings2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.CouncilOfPrincipalsFragment;

import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SettingsCouncilOfPrincipalsCallback extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public SettingsCouncilOfPrincipalsCallback(ViewController presenter, ViewController.Callback callback,
                                       Bundle arguments) {
        super(callback);
        // The Bundle is kept by reference, so changes the caller makes before the result arrives
        // are seen when the request is built.
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest screenRequest = new ScreenRequest(CouncilOfPrincipalsFragment.class, (CouncilOfPrincipalsEntity) result, arguments);
            callback.onResult(screenRequest);
        }
    }
}
