/*
 * Opens another user's profile tab by loading the profile and routing the reply to
 * OtherProfileCallback.
 */
package app.meldenor.profile2;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class OtherProfileController extends BaseController {

    @Override
    public void openProfileTab(int id) {
        // The reply builds a ProfileTabsFragment request with fromMarriages=0.
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class
                , new OtherProfileCallback(this, callback, id)).loadOtherProfile(id);
    }
}
