/*
 * Controller for the alliance home area with two independent service flows. loadAlliance fetches
 * home data and answers with a ScreenRequest for AllianceHomeScreen. createAlliance sends a name
 * to the create service and answers with a ScreenRequest for CreateAllianceFragment. Each flow
 * registers its own anonymous callback before starting the service call. Each casts the result to
 * its entity type and uses the controller's callback.
 */
package app.alliance.home;

import java.io.Serializable;

import ui.alliance.create.CreateAllianceFragment;
import alliance.home.ui.AllianceHomeScreen;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;

public class AllianceHomeController extends BaseController {
    /**
     * Loads the alliance home screen.
     */
    public void loadAlliance() {
        // The callback object is created, capturing the controller's callback, before loadAlliance
        // is invoked on the returned service.
        AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                // A missing callback drops the home data silently.
                if (callback != null) {
                    // A non-null result that is not AllianceHomeEntity throws ClassCastException
                    // here.
                    ScreenRequest request = new ScreenRequest<>(AllianceHomeScreen.class, (AllianceHomeEntity) result, null);
                    callback.onResult(request);
                }
            }
        }).loadAlliance();
    }

    /** Creates an alliance with the given name. */
    public void createAlliance(String allianceName) {
        // allianceName is passed straight to the service, with no checking of empty or null names
        // in this method.
        AsyncServiceFactory.createAsyncService(CreateAllianceAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (callback != null) {
                    // The create result opens CreateAllianceFragment, and a result that is not
                    // CreateAllianceEntity fails this cast.
                    ScreenRequest request = new ScreenRequest<>(CreateAllianceFragment.class,
                            (CreateAllianceEntity) result, null);
                    callback.onResult(request);
                }
            }
        }).createAlliance(allianceName);
    }
}
