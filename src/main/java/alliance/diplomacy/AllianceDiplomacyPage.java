/*
 * Loads the alliance's current diplomacy state and turns the answer into a screen request for
 * AllianceDiplomacyPageFragment. loadDiplomacy creates the current-diplomacy async service with an
 * inline callback and starts it with load(). When the result comes back, that callback derives a
 * has_rights flag from it and hands the finished request to the controller's callback.
 */
package alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.diplomacy2.AllianceDiplomacyPageFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;

public class AllianceDiplomacyPage extends BaseController {
    public void loadDiplomacy() {
        AsyncServiceFactory.createAsyncService(AllianceDiplomacyCurrentAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                AllianceDiplomacyCurrentEntity entity;
                // Without a callback the result is dropped and no request is built.
                if (callback != null) {
                    boolean hasRights = false;
                    // has_rights stays false unless the result is an
                    // AllianceDiplomacyCurrentEntity whose hasRights() is true; for example, a
                    // null result fails instanceof and yields false.
                    if (result instanceof AllianceDiplomacyCurrentEntity) {
                        entity = (AllianceDiplomacyCurrentEntity) result;
                    } else {
                        entity = null;
                    }
                    if (entity != null) {
                        hasRights = entity.hasRights();
                    }
                    Bundle bundle = BundleFactory.createBooleanBundle("has_rights", hasRights);
                    // The raw result goes into the request even when it is not an
                    // AllianceDiplomacyCurrentEntity.
                    ScreenRequest request = new ScreenRequest<>(AllianceDiplomacyPageFragment.class, result, bundle);
                    callback.onResult(request);
                }
            }
        }).load();
    }
}
