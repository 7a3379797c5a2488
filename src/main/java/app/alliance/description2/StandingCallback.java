/*
 * Service callback that casts the result to SetStandingEntity and wraps it in a ScreenRequest for
 * SetStandingView, with no arguments. It passes the request to the callback supplied at
 * construction.
 */
package app.alliance.description2;

import java.io.Serializable;

import app.alliance.diplomacy2.SetStandingView;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class StandingCallback extends AbstractAsyncServiceCallback {
    public StandingCallback(AllianceDescriptionController controller, ViewController.Callback callback) {
        super(callback);
    }

    /**
     * Wraps the standing entity in a ScreenRequest for the set-standing screen.
     */
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Skipped entirely when no callback was supplied. A non-null result of another type fails
        // the cast below.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(SetStandingView.class,
                    (SetStandingEntity) result, null);
            callback.onResult(request);
        }
    }
}
