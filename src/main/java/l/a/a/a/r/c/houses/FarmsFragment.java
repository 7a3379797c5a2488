/*
 * Hosts the farms tabs. The current-holding tab is always added, and the empire list is added only
 * when PelriRelV6App.hasMultipleCities() returns true.
 */
package l.a.a.a.r.c.houses;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class FarmsFragment extends TabHostFragment {
    @Override
    public void initUi(View v) {
        super.initUi(v);
    }

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>(2);
        tabs.add(new FarmsCurrentFragment());
        if(PelriRelV6App.hasMultipleCities()) {
            tabs.add(new FarmsEmpireFragment());
        }
        // Tab titles are picked by type: the current tab gets its own title, and any other tab
        // gets the empire title.
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String title = tab instanceof FarmsCurrentFragment ? getStringRes(R.string.farms_tab_current) : getStringRes(R.string.empire);
                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.farms_farms);
    }

    @Override
    public void applyParams(Bundle params) {
        // After the base class applies the params, the controller updates the view for the
        // selected tab. The controller must be a ScreenController, or the cast fails.
        super.applyParams(params);
        ((ScreenController) controller).updateView(selectedTab);
    }
}
