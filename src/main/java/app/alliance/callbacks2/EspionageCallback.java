/*
 * Picks one of two espionage screens from the result's runtime type. An EspionageCastleEntity
 * opens the spy-castle fragment. Any other result is cast to ISendSpies and opens the send-spies
 * view. Both requests carry the same arguments from the caller.
 */
package app.alliance.callbacks2;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.espionage.SpyCastleFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class EspionageCallback extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public EspionageCallback(AllianceController controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Only an EspionageCastleEntity takes this branch; a null result fails instanceof and
            // falls through.
            if (result instanceof EspionageCastleEntity) {
                ScreenRequest screenRequest =
                        new ScreenRequest<>(SpyCastleFragment.class, (EspionageCastleEntity) result, arguments);
                callback.onResult(screenRequest);
                // Returning here stops a second request from being sent for the send-spies view.
                return;
            }

            // Casting null succeeds, so a null result opens SendSpiesView with no entity; a result
            // that does not implement ISendSpies throws ClassCastException.
            ScreenRequest screenRequest =
                    new ScreenRequest<>(SendSpiesView.class, (ISendSpies) result, arguments);
            callback.onResult(screenRequest);
        }
    }
}
