/*
 * Implements the listener's onResult so that, whatever result and data arrive, the owning
 * navigator's view callback is asked to show the screen named by a stored class, with a stored
 * bundle as its arguments.
 */
package app.login.flow;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;

public class ClassNavigationCallback implements HoldingListener {

    public final LoginNavigator owner;
    public final Class targetClass;
    public final Bundle targetBundle;

    public ClassNavigationCallback(LoginNavigator owner, Class targetClass, Bundle targetBundle) {
        this.owner = owner;
        this.targetClass = targetClass;
        this.targetBundle = targetBundle;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle data) {
        // The class goes in by name with no entity, so neither the incoming result nor its data
        // reaches the requested screen.
        ScreenRequest request = new ScreenRequest<>(targetClass.getName(), null, targetBundle);
        owner.callback.onResult(request);
    }
}
