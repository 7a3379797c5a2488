/*
 * Opens another user's profile tab from the marriages flow by loading the profile and routing the
 * reply to MarriageProfileCallback.
 */
package app.meldenor.profile2;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class MarriageProfileController extends BaseController {

    @Override
    public void openProfileTab(int id) {
        // The reply builds a ProfileTabsFragment request with fromMarriages=1.
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class
                , new MarriageProfileCallback(this, callback, id)).loadOtherProfile(id);
    }
}
