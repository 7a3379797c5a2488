/*
 * Starts async removals of generals or governors and async person-profile loads, and turns each
 * reply into a screen request for the inherited view callback. Removal picks the service call from
 * a flag and hands the reply to RemoveGeneralCallback or RemoveGovernorCallback with a fresh
 * bundle. Profile loads write their inputs into the shared arguments field only when the reply
 * arrives, so that field reflects the most recently completed load.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.meldenor.profile3.ProfileTabsFragment;

import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.ProfileAsyncService;

public abstract class GeneralGovernorController extends BaseController {

    /**
     * One bundle reused by every profile load: each reply overwrites its five keys and the same
     * instance goes into each ProfileTabsFragment request, so any other keys put here persist
     * across loads.
     */
    public Bundle arguments = new Bundle();

    /**
     * isGeneral true calls removeGeneralInDefense and shows GeneralsInDefenseFragment; false calls
     * removeGovernor and shows GovernorsFragment, both with the same flag bundle.
     */
    public void removeGeneralOrGovernor(int personId, int id, boolean isGeneral) {
        // A new bundle per call keeps removal requests apart from the shared arguments field.
        Bundle args = BundleFactory.withBoolean("dont_go_to_top_of_screen", true);
        if (isGeneral) {
            AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
                    new RemoveGeneralCallback(this, callback, args)).removeGeneralInDefense(personId, id);
        } else {
            AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
                    new RemoveGovernorCallback(this, callback, args)).removeGovernor(personId, id);
        }
    }

    /**
     * The four inputs are captured by the anonymous listener and copied into arguments only after
     * the service answers; nothing is written if the view callback is gone by then.
     */
    public void loadPersonProfile(final int personId, final boolean isPendingToCourt, final boolean isBaby, final boolean isAlive) {
        AbstractAsyncServiceCallback listener = new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (callback != null) {
                    GeneralGovernorController.this.arguments.putInt("personId", personId);
                    GeneralGovernorController.this.arguments.putBoolean("isPendingToCourt", isPendingToCourt);
                    GeneralGovernorController.this.arguments.putBoolean("isBaby", isBaby);
                    GeneralGovernorController.this.arguments.putBoolean("isAlive", isAlive);
                    GeneralGovernorController.this.arguments.putBoolean("dont_go_to_top_of_screen", true);
                    ScreenRequest<E> screenRequest = new ScreenRequest<>(ProfileTabsFragment.class, result, GeneralGovernorController.this.arguments);
                    callback.onResult(screenRequest);
                }
            }
        };
        ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, listener);
        // The flag only chooses which service method runs; the same listener builds the same
        // ProfileTabsFragment request for either reply.
        if (isPendingToCourt) {
            service.loadPendingToCourtPersonProfile(personId);
        } else {
            service.loadProfile(personId);
        }
    }
}
