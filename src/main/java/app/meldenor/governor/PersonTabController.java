/*
 * Loads the data for one tab of ProfileTabsFragment, choosing the service by tab index and reading
 * the person id from the inherited arguments. Each reply goes to a ServiceCallback built with the
 * same index as the requested tab.
 */
package app.meldenor.governor;

import android.os.Bundle;

import app.ui.controller.ScreenController;
import app.meldenor.profile3.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.GeneralGovernorTabAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.ProfileAsyncService;

public class PersonTabController extends ScreenController<ProfileTabsFragment> {

	public PersonTabController() {
		super(ProfileTabsFragment.class);
	}

	@Override
	public void updateView(int tab) {
		// Tab 0 loads the profile, 1 the governor tab, 2 the general tab; any other index does
		// nothing.
		switch (tab) {
			case 0:
				// Declared once in case 0 and reassigned in later cases, since all cases share one
				// switch scope.
				Bundle arguments = this.arguments;
				// If no arguments were set, no service call starts and the tab stays unloaded.
				if (arguments != null) {
					// Bundle.getInt yields 0 when personId is absent, so a bundle without that key
					// loads person 0.
					int personId = arguments.getInt("personId");
					ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new ServiceCallback(0));
					service.loadProfile(personId);
				}
				break;
			case 1:
				arguments = this.arguments;
				if (arguments != null) {
					int personId = arguments.getInt("personId");
					GeneralGovernorTabAsyncService service = AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class, new ServiceCallback(1));
					service.loadGovernorTab(personId);
				}
				break;

			case 2:
				arguments = this.arguments;
				if (arguments != null) {
					int personId = arguments.getInt("personId");
					GeneralGovernorTabAsyncService service = AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class, new ServiceCallback(2));
					service.loadGeneralTab(personId);
				}
				break;
		}
	}

}
