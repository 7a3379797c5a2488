/*
 * Hosts the marriages screen as two tabs, current marriages first and history second, each
 * labelled through a tab button. dismissView does not call the super method; it starts a palace
 * home load with the fragment's controller, so that controller must be a MarriagesController.
 */
package marriages;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import app.meldenor.profile2.MarriagesController;
import app.meldenor.profile2.PalaceHomeCallback;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.PalaceHomeAsyncService;

public class MarriagesPagerFragment extends TabHostFragment {
	@Override
	public void dismissView() {
		MarriagesController marriagesController = (MarriagesController)controller;
		AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class, new PalaceHomeCallback(marriagesController, marriagesController.callback)).load();
	}

	@Override
	public TabAdapter createTabAdapter() {
		// Capacity 2 matches the two tabs, and the order in which they are added sets the tab
		// order.
		List<TabContent<? extends Serializable, ? extends ViewController>> fragments = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>(2);
		fragments.add(new CurrentMarriagesFragment());
		fragments.add(new MarriagesHistoryFragment());
		return new TabAdapter(fragments) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> content) {
				String name;
				// Any content that is not a CurrentMarriagesFragment gets the history label.
				if(content instanceof CurrentMarriagesFragment){
					name = getStringRes(R.string.marriages_current);
				}else{
					name = getStringRes(R.string.marriages_history);
				}
				
				return createTabButton(name);
			}
		};
	}
	
	@Override
	public String getTitle() {
		return getStringRes(R.string.marriages);
	}
}
