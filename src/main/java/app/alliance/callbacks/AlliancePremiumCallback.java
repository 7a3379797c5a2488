/*
 * Opens PremiumTabsFragment from an alliance premium service result and attaches an
 * "IS_IN_ALLIANCE" boolean bundle built by BundleFactory. Any Serializable result is accepted, but
 * only the general-tab entity can set the flag.
 */
package app.alliance.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.premium.PremiumTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AlliancePremiumCallback extends AbstractAsyncServiceCallback {

	public AlliancePremiumCallback(AllianceMainScreen screen, Callback callback) {
		super(callback);
	}

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // Stays false for null or any other entity type, so those results carry IS_IN_ALLIANCE
            // = false.
            boolean hasAlliance = false;
            if (entity instanceof AlliancePremiumGeneralTabEntity) {
                AlliancePremiumGeneralTabEntity entityGeneralTab = (AlliancePremiumGeneralTabEntity) entity;
                hasAlliance = entityGeneralTab.getHasAlliance();
            }
            Bundle bundle = BundleFactory.createBoolean("IS_IN_ALLIANCE", hasAlliance);
            // The request holds the entity as it was received, not the cast reference.
            ScreenRequest request = new ScreenRequest<>(PremiumTabsFragment.class, entity,
                    bundle);
            callback.onResult(request);
        }
    }
}
