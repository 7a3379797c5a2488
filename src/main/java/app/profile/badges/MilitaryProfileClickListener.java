/*
 * Routes clicks from a MilitaryProfileTab's alliance link and footer buttons to an action chosen
 * by the clicked view's id. Most actions read the player from the tab's model, build a callback
 * from the tab's controller and start an async service call through AsyncServiceFactory. The map
 * action calls the controller directly, and the report action opens a dialog instead. The tab's
 * params bundle feeds the invite, palace and report actions.
 */
package app.profile.badges;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import service.callback.misc.AllianceMembersCallback;
import service.callback.misc.FamilyTreeCallback;
import service.callback.misc.MiscCallbackGroup;
import service.callback.misc.PrivateConversationCallback;
import service.callback.misc.ResultDispatchCallback;
import app.ui.list.AbstractView;
import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class MilitaryProfileClickListener extends AbstractView<MyProfileTabEntity, MiscCallbackGroup>.ViewClickListener {

	public MilitaryProfileClickListener(MilitaryProfileTab militaryProfileTab) {
		// The qualified superclass constructor call makes the tab the enclosing AbstractView
		// instance of this inner listener.
		militaryProfileTab.super();
		this.owner = militaryProfileTab;
	}

	public final MilitaryProfileTab owner;

	@Override
	public void handleClick(View v) {
		// Read once for every click, including ids this switch ignores.
		int userId = (owner.model).getUserId();
		switch (v.getId()) {
			case MilitaryProfileTab.IO_BUTTON_SHOW_ON_MAP_ID :
				int x = (owner.model).getPosX();
				int y = (owner.model).getPosY();
				owner.controller.openCoordinates(x, y);
				break;
			case MilitaryProfileTab.IO_BUTTON_INVITE_ID :
				AsyncServiceFactory.createAsyncService(
						ProfileAsyncService.class,
						new ResultDispatchCallback(owner.controller,
								owner.controller.callback, owner.params)).invite(userId);
				break;
			case MilitaryProfileTab.IO_BUTTON_WRITE_MESSAGE_ID :
				PrivateConversationCallback cb = new PrivateConversationCallback(
						owner.controller, owner.controller.callback, userId,
						(owner.model).getUserName());
				MessagesPrivateAsyncService service = AsyncServiceFactory
						.createAsyncService(
								MessagesPrivateAsyncService.class, cb);
				service.openPrivateMessageThread(userId, 1);
				break;
			// The alliance name gets this listener in refreshContent only when the player's
			// alliance id is above 0.
			case R.id.player_profile_tv_alliance :
				AllianceMembersCallback callback = new AllianceMembersCallback(
						owner.controller, owner.controller.callback, (owner.model).getAllianceId());
				AsyncServiceFactory.createAsyncService(
						AllianceMembersAsyncService.class, callback)
						.loadMembers((owner.model).getAllianceId());
				break;
			case MilitaryProfileTab.IO_BUTTON_PALACE_ID :
				// The palace action takes the user id from params, not from the model. It also
				// marks params with fromProfile before the callback is built from that same
				// bundle.
				int userIdFromParams = owner.params.getInt("userId");
				owner.params.putString("fromProfile", "yes");
				FamilyTreeCallback familyTreeCallback = new FamilyTreeCallback(
						owner.controller, owner.controller.callback, owner.params);
				AsyncServiceFactory.createAsyncService(
						FamilyTreeAsyncService.class, familyTreeCallback)
						.loadOtherFamilyTree(userIdFromParams);
				break;
			case MilitaryProfileTab.IO_BUTTON_DESCRIPTION_REPORT_ID :
				// The report button is only built while the description entity is non-null, so
				// getDescription() is expected non-null here.
				boolean canReportAvatar = (owner.model).getDescription().canReportAvatar();
				boolean canReportDescription = (owner.model).getDescription().canReportDescription();
				Bundle bundle = new Bundle();
				bundle.putInt("msg_txt_id", R.string.profile_desctioption_repot_question);
				bundle.putBoolean("canReportAvatar", canReportAvatar);
				bundle.putBoolean("canReportDescription", canReportDescription);
				ButtonDialog fragment = AppUtils.createDialogFragmentWithListener(
						ReportOptionsFragment.class,
						bundle,
						new ReportDescriptionListener(owner,
						owner.params.getInt("userId")));
	
				// Re-enables the tab's root view when the dialog is dismissed or cancelled.
				fragment.dismissListeners.add(new ReportDialogDismissListener(owner));
				fragment.show(owner.getFragmentManager(), "report_dialog");
				break;
			default :
				break;
		}
	}

}
