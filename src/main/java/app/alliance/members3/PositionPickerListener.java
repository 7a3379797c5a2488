/*
 * Handles the confirm button of a position picker dialog. It looks up the picked entry's name in
 * the positions map given at construction to get a position id. It then asks the members service
 * to change the selected member's position and closes the dialog. The result goes through
 * ChangePositionCallback to the view's controller.
 */
package app.alliance.members3;

import android.os.Bundle;

import java.util.Map;

import app.alliance.members2.ChangePositionCallback;
import app.alliance.members2.MembersProfileScreen;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

public class PositionPickerListener implements ButtonDialog.ButtonListener {

	public final AllianceMembersView view;

	public final Map positions;

	public PositionPickerListener(AllianceMembersView view, Map positions) {
		this.view = view;
		this.positions = positions;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle data, int which) {
		// view.selectedMember must be set before the button is clicked.
		String userId = view.selectedMember.getId();
		PickerDialogValue result = data.getParcelable("result");
		// A picked name that is missing from the map yields null, and unboxing it throws a
		// NullPointerException.
		int positionId = (Integer) positions.get(result.name);
		AllianceMembersAsyncService service = AsyncServiceFactory
				.createAsyncService(AllianceMembersAsyncService.class,
						new ChangePositionCallback(
								(MembersProfileScreen) view.controller,
								((MembersProfileScreen) view.controller).callback));
		service.changePosition(userId, positionId);
		// The dialog closes as soon as the request is sent, without waiting for its result.
		dialog.dismiss();
	}
}
