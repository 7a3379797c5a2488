/*
 * Handles taps on the player and alliance cells of the current marriages list by reading the
 * tapped view's tag. A User tag starts a profile load by user id through ProfileAsyncService. Any
 * other tag is cast to Alliance and starts a member list load by alliance id. Both branches read
 * the fragment's controller at click time as an OtherProfileController.
 */
package marriages;

import android.view.View;

import app.meldenor.profile2.AllianceMembersCallback;
import app.meldenor.profile2.OtherProfileCallback;
import app.meldenor.profile2.OtherProfileController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity.CurrentMarriagesItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

/** Opens the tagged user's profile or the tagged alliance's member list. */
public class TagClickListener extends AbstractView<MarriagesEntity, OtherProfileController>.ViewClickListener {
	public final CurrentMarriagesFragment fragment;

	public TagClickListener(CurrentMarriagesFragment currentMarriagesFragment) {
		// ViewClickListener is an inner class of AbstractView, so this qualified super call makes
		// the fragment its enclosing instance.
		currentMarriagesFragment.super();
		this.fragment = currentMarriagesFragment;
	}

	@Override
	public void handleClick(View v) {
		if(v.getTag() instanceof CurrentMarriagesItem.User){
			OtherProfileController otherProfileController = (OtherProfileController) fragment.controller;
			CurrentMarriagesItem.User user = (CurrentMarriagesItem.User) v.getTag();
			int userId = user.getId();
			AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new OtherProfileCallback(otherProfileController, otherProfileController.callback, userId)).loadOtherProfile(userId);
		}else{
			OtherProfileController otherProfileController = (OtherProfileController) fragment.controller;
			// In this branch the tag must be an Alliance, or the cast fails.
			CurrentMarriagesItem.User.Alliance alliance = (CurrentMarriagesItem.User.Alliance) v.getTag();
			int allianceId = alliance.getId();
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMembersCallback(otherProfileController, otherProfileController.callback, allianceId)).loadMembers(allianceId);
		}
	}
}
