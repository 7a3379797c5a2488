/*
 * Opens another member's profile in two steps: the profile service loads it by id, then
 * ProfileCallback turns the loaded entity into a screen request on this controller's callback.
 */
package app.alliance.members2;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

import app.ui.controller.BaseController;

public class MembersProfileScreen extends BaseController {
	@Override
	public void openProfileTab(int userId) {
		ProfileAsyncService asyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new ProfileCallback(this, callback, userId));
		asyncService.loadOtherProfile(userId);
	}
}
