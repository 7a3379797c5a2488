/*
 * Starts profile and village requests and wires each one to a callback that turns the reply into a
 * screen request for the controller callback inherited from ServiceHandler. Person profiles go to
 * the profile3 ProfileTabsFragment, other users' profiles go through OtherProfileCallback, and
 * villages go through VillageCallback.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.ProfileAsyncService;

import app.meldenor.profile3.ProfileTabsFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

public class ProfileOwner extends ServiceHandler {

    /**
     * isPendingToCourt picks the service call: true loads the pending-to-court profile and false
     * loads the normal one. All four arguments are captured by the anonymous callback and written
     * into the screen's extras.
     */
    public void loadPersonProfile(final int personId, final boolean isAlive, final boolean isBaby, final boolean isPendingToCourt) {
        final AbstractAsyncServiceCallback serviceCallback = new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serializable) {
                if (callback == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBaby", isBaby);
                bundle.putBoolean("isPendingToCourt", isPendingToCourt);
                bundle.putBoolean("isAlive", isAlive);
                bundle.putInt("personId", personId);
                ScreenRequest request = new ScreenRequest<>(ProfileTabsFragment.class, serializable, bundle);
                callback.onResult(request);
            }
        };
        final ProfileAsyncService profileService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, serviceCallback);
        if (isPendingToCourt) {
            profileService.loadPendingToCourtPersonProfile(personId);
        } else {
            profileService.loadProfile(personId);
        }
    }

    @Override
    public void openProfileTab(int userId) {
        // Uses the ProfileAsyncService from the profile package, not the meldenor.profile one used
        // in loadPersonProfile.
        final org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService profileService = AsyncServiceFactory.createAsyncService(org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService.class, new OtherProfileCallback(this, callback, userId));
        profileService.loadOtherProfile(userId);
    }

    public void loadVillage(int x, int y) {
        // Loads the village at x, y; VillageCallback marks the resulting request to clear the
        // stack.
        AsyncServiceFactory.getVillageAsyncService(new VillageCallback(this, callback)).load(x, y);
    }

}
