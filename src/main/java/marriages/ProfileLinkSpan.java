package marriages;

import android.text.style.ClickableSpan;
import android.view.View;

import game.client.mobile.app.mvc.controller.greatpeople.marriages.MarriagesProfileController;
import game.client.mobile.app.mvc.controller.greatpeople.marriages.MarriagesProfileController.MarriageProfileCallback;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

/**
 * Span over a user's name in a marriage history row. A click loads that user's profile.
 */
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
		// The controller is read at click time, not at construction. It must be a
		// MarriagesProfileController.
		MarriagesProfileController controller = (MarriagesProfileController) fragment.controller;
		int userId = user.getId();
		AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new MarriageProfileCallback(controller, controller.callback, userId)).loadOtherProfile(userId);
	}

}
