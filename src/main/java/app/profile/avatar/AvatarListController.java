/*
 * Loads the avatar list for the selected tab of the avatar chooser.
 */
package app.profile.avatar;

import app.profile.avatar2.AvatarChooserFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;

public class AvatarListController extends ScreenController<AvatarChooserFragment>{
	public AvatarListController() {
		super(AvatarChooserFragment.class);
	}

	@Override
	public void updateView(int tabNumber) {
		// Tab 1 maps to category 2 and tab 2 maps to category 3. Tab 0 and any other index,
		// including negatives, fall back to category 1.
		int category;
		if (tabNumber == 1) {
			category = 2;
		} else if (tabNumber == 2) {
			category = 3;
		} else {
			category = 1;
		}
		// The callback keeps the original tab number, not the category.
		AsyncServiceFactory.createAsyncService((ProfileAsyncService.class),
				new ServiceCallback(tabNumber)).loadAvatars(category);
	}
}
