/*
 * Controls the alliance member armies tabs fragment, loading the member's armies through the
 * alliance members service when the view asks for an update.
 */
package app.alliance.members2;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;

import app.alliance.members3.AllianceMembersArmiesTabsFragment;
import app.ui.controller.ScreenController;

public class MembersArmiesScreen extends ScreenController<AllianceMembersArmiesTabsFragment> {

	public MembersArmiesScreen() {
		super(AllianceMembersArmiesTabsFragment.class);
	}

	@Override
	public void updateView(int requestCode) {
		// Only request codes 0 and 1 start a load, and any other code does nothing. Each branch
		// hands its code to loadArmies, which passes it to ServiceCallback.
		switch (requestCode) {
			case 0:
				loadArmies(0);
				break;
			case 1:
				loadArmies(1);
				break;
		}
	}

	public final void loadArmies(int requestCode) {
		// Bundle.getString gives null if "userId" is absent from arguments, and that null is then
		// sent to loadArmies.
		String userId = arguments.getString("userId");
		AllianceMembersAsyncService asyncService = AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new ServiceCallback(requestCode));
		asyncService.loadArmies(userId);
	}
}
