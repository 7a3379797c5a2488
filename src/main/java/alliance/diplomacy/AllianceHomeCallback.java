/*
 * Delivers a loaded alliance home entity through the stored callback as a screen request for
 * AllianceHomeScreen, with no extra arguments.
 */
package alliance.diplomacy;

import java.io.Serializable;

import alliance.home.ui.AllianceHomeScreen;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceHomeCallback extends AbstractAsyncServiceCallback {
    public AllianceHomeCallback(AllianceDiplomacyTabPage allianceDiplomacyTabPage, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // A non-null result of another type makes this cast throw ClassCastException, while a
            // null result passes the cast; a null callback drops the result.
            ScreenRequest request = new ScreenRequest<>(AllianceHomeScreen.class, (AllianceHomeEntity) result, null);
            this.callback.onResult(request);
        }
    }
}
