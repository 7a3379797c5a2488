/*
 * Tab controller for the create-alliance tabs fragment: selecting tab 0 or 1 tells the listener
 * that index with no data, and any other index does nothing.
 */
package app.alliance.create;

import app.alliance.create2.CreateAllianceTabsFragment;
import app.ui.controller.ScreenController;

public class AllianceTabController extends ScreenController<CreateAllianceTabsFragment>{
	public AllianceTabController() {
		super(CreateAllianceTabsFragment.class);
	}

	@Override
	public void updateView(int index) {
		switch (index) {
		case 0:
			if(listener!=null)listener.onItemSelected(0, null);
			break;
		case 1:
			if(listener!=null)listener.onItemSelected(1, null);
			break;

		default:
			break;
		}
	}
}
