/*
 * Builds a tab host with three act-of-ruling tabs, all AbstractActOfRulingTabView instances that
 * differ only in a rulingType of 1, 2 or 3. The anonymous TabAdapter reads that rulingType back
 * when it builds each tab button and turns it into a title string, and getTitle supplies the
 * host's own title.
 */
package l.a.a.a.r.c.lannetra;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.lannetra.AbstractActOfRulingTabView;

public class LanneTraTabsView extends TabHostFragment {

	@Override
	public TabAdapter createTabAdapter() {
		ArrayList<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>(
				3);
		AbstractActOfRulingTabView userTab = new AbstractActOfRulingTabView();
		// createTabView maps rulingType 1 to the individual title, 2 to alliance and 3 to premium,
		// so changing these values changes the labels.
		userTab.rulingType = 1;
		tabs.add(userTab);
		AbstractActOfRulingTabView allianceTab = new AbstractActOfRulingTabView();
		allianceTab.rulingType = 2;
		tabs.add(allianceTab);
		AbstractActOfRulingTabView appLinkTab = new AbstractActOfRulingTabView();
		appLinkTab.rulingType = 3;
		tabs.add(appLinkTab);
		return new TabAdapter(tabs) {

			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
				int titleRes = 0;
				String title = null;
				if (tabContent instanceof AbstractActOfRulingTabView) {
					int rulingType = ((AbstractActOfRulingTabView) tabContent).rulingType;
					switch (rulingType) {
						case 1:
							titleRes = R.string.acts_of_ruling_individual;
							break;
						case 2:
							titleRes = R.string.acts_of_ruling_alliance;
							break;
						case 3:
							titleRes = R.string.acts_of_ruling_premium;
							break;
						// Any rulingType other than 1, 2 or 3 falls back to the individual title.
						default:
							titleRes = R.string.acts_of_ruling_individual;
					}
					title = getString(titleRes);
				}
				// Tab content that is not an AbstractActOfRulingTabView reaches this call with
				// title still null.
				return createTabButton(title);
			}
		};
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.acts_of_ruling_title);
	}
}
