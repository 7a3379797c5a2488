/*
 * Clickable text span that, when tapped, loads the profile of its archive user by id through
 * ProfileAsyncService, passing a MarriageProfileCallback built from the history fragment's
 * controller.
 */
package marriages;

import android.text.style.ClickableSpan;
import android.view.View;

import app.meldenor.profile2.MarriageProfileController;
import app.meldenor.profile2.MarriageProfileCallback;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class ProfileLinkSpan extends ClickableSpan {

	public final MarriagesEntity.MarriagesArchiveItem.User user;
	public final MarriagesHistoryFragment fragment;

	public ProfileLinkSpan(MarriagesHistoryFragment marriagesHistoryFragment, MarriagesEntity.MarriagesArchiveItem.User user) {
		super();
		fragment = marriagesHistoryFragment;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// The controller is read at the moment of the click and must be a
		// MarriageProfileController.
		MarriageProfileController controller = (MarriageProfileController) fragment.controller;
		int userId = user.getId();
		AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new MarriageProfileCallback(controller, controller.callback, userId)).loadOtherProfile(userId);
	}

}
