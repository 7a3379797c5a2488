/*
 * Turns a current-diplomacy result into a screen request for AllianceDiplomacyPageFragment and
 * adds a has_rights flag taken from the entity. It mirrors, step for step, the inline callback in
 * AllianceDiplomacyPage.loadDiplomacy.
 */
package alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.diplomacy2.AllianceDiplomacyPageFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DiplomacyCurrentCallback extends AbstractAsyncServiceCallback {
    public DiplomacyCurrentCallback(AllianceDiplomacySubPage allianceDiplomacySubPage, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        AllianceDiplomacyCurrentEntity entity;
        // Without a callback the result is dropped and nothing is built.
        if (this.callback != null) {
            boolean hasRights = false;
            // has_rights defaults to false. Only an AllianceDiplomacyCurrentEntity whose
            // hasRights() returns true makes it true, so a null or differently typed result gives
            // false.
            if (result instanceof AllianceDiplomacyCurrentEntity) {
                entity = (AllianceDiplomacyCurrentEntity) result;
            } else {
                entity = null;
            }
            if (entity != null) {
                hasRights = entity.hasRights();
            }
            Bundle bundle = BundleFactory.createBooleanBundle("has_rights", hasRights);
            // The result goes into the request unchanged, even when it is not the expected entity.
            ScreenRequest request = new ScreenRequest<>(AllianceDiplomacyPageFragment.class, result, bundle);
            this.callback.onResult(request);
        }
    }
}
