/*
 * Variant of AllianceMembersView, registered through @ViewForked against
 * AllianceMembersRefreshView, with member actions switched off. On refresh it requests the member
 * list again through an async service. The result goes through MembersListCallback to the
 * controller.
 */
package app.alliance.members3;

import app.alliance.members2.MembersListCallback;
import app.alliance.members2.MembersProfileScreen;
import app.alliance.members4.AllianceMembersRefreshView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

@ViewForked(AllianceMembersRefreshView.class)
public class AllianceMembersFragment extends AllianceMembersView {

	public AllianceMembersFragment() {
		this.actionsEnabled = false;
	}

	@Override
	public void onRefresh() {
		// The controller must be a MembersProfileScreen, because both it and its callback are
		// passed to MembersListCallback.
		AllianceMembersAsyncService service = AsyncServiceFactory.createAsyncService(
				AllianceMembersAsyncService.class, new MembersListCallback(
						(MembersProfileScreen) controller,
						((MembersProfileScreen) controller).callback));
		service.loadMembers();
	}
}
