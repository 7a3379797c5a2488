/*
 * A tab host whose tabs are the current-units fragment and, unless PelriRelV6App.currentEntityType
 * is 4, also a holdings view, an armies view and the details fragment. Results for the selected
 * tab update the model. A "refresh_current_tab" param reloads the selected tab, and
 * "is_in_alliance_holding" hides the tab bar.
 */
package app.commandcenter.telvidex2;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ranking.Refreshable;
import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexArmiesView;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexHoldingsView;

public class TelviDexFragment extends TabHostFragment implements Refreshable {

    /**
     * Only changed when the params contain the key, so once it is true the tab bar stays hidden on
     * later refreshes until a param sets it to false.
     */
    public boolean inAllianceHolding;

    @Override
    public void onItemSelected(int id, Serializable serializable) {
        // A result for selectedTab updates this screen's model. Other ids go to the default
        // handling.
        if (id == selectedTab) {
            updateModel(serializable);
        } else {
            super.onItemSelected(id, serializable);
        }
    }

    @Override
    public void pauseView() {
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.reset(this);
        }
        super.pauseView();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.move_army);
    }

    @Override
    public void applyParams(Bundle params) {
        // Root view and layout are disabled while the selected tab reloads; the flag is removed so
        // that applying this bundle again does not reload a second time.
        if (params != null && params.getBoolean("refresh_current_tab", false)) {
            disableRootView();
            disableLayout();
            params.remove("refresh_current_tab");
            ((ScreenController) controller).updateView(selectedTab);
        }
        super.applyParams(params);
    }

    @Override
    public TabAdapter createTabAdapter() {
        // The order of adding sets each tab's position.
        List<TabContent<? extends Serializable,? extends ViewController>> tabList = new ArrayList<>();
        tabList.add(new TelviDexCurrentFragment());
        // entity type 4 only shows the current army tab
        if(PelriRelV6App.currentEntityType != 4) {
            tabList.add(new TelviDexHoldingsView());
            TelviDexArmiesView armies = new TelviDexArmiesView();
            // The armies view reports its loading to this host.
            armies.loadingIndicator = this;
            tabList.add(armies);
            tabList.add(new TelviDexDetailsFragment());
        }

        TabHostFragment.TabAdapter adapter = new TabHostFragment.TabAdapter(tabList) {

            @Override
            public View createTabView(TabContent<? extends Serializable,? extends ViewController> tabContent) {
                String title = null;
                if (tabContent instanceof TelviDexCurrentFragment) {
                    title = getStringRes(R.string.move_army_current);
                } else if (tabContent instanceof TelviDexHoldingsView) {
                    title = getStringRes(R.string.move_army_holdings);
                } else if (tabContent instanceof TelviDexArmiesView) {
                    title = getStringRes(R.string.move_army_armies);
                } else {
                    // Every tab not matched above, including the details fragment, gets the
                    // assemble title.
                    title = getStringRes(R.string.army_move_assemble_tab);
                }
                return createTabButton(title);
            }
        };

        return adapter;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        Bundle p = params;
        if(p != null && p.containsKey("is_in_alliance_holding")) {
            inAllianceHolding = params.getBoolean("is_in_alliance_holding");
        }
        if(inAllianceHolding) {
            tabBarHeader.setVisibility(View.GONE);
            tabBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestRefresh() {
        // A refresh request only detaches the loader here.
        detachLoader();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if(androidBug5497Workaround != null) {
            androidBug5497Workaround.reset(this);
        }
    }
}
