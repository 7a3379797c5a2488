/*
 * Turns an elections result into a screen request for ElectionsView with no bundle and sends it
 * through the stored callback.
 */
package alliance.elections;

import java.io.Serializable;

import app.alliance.elections2.ElectionsView;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ElectionsCallback extends AbstractAsyncServiceCallback {
    public ElectionsCallback(AllianceMembersPage allianceMembersPage, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The callback is used without a null check, so it has to be set before a result arrives.
        // A non-null result that is not an AllianceElectionsEntity makes the cast throw.
        ScreenRequest request = new ScreenRequest<>(ElectionsView.class, (AllianceElectionsEntity) result, null);
        this.callback.onResult(request);
    }
}
