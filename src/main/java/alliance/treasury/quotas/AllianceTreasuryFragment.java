/*
 * Builds the tab set for the alliance diamond treasury screen. The actions tab is always present,
 * and the quotas tab is added only when the screen's params carry hasRights set to true. Each tab
 * button takes its title from a resource string, chosen by the type of the tab's content.
 */
package alliance.treasury.quotas;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class AllianceTreasuryFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TreasuryActionsFragment());

        // A null params bundle and a missing hasRights key both leave out the quotas tab, so the
        // screen then has a single tab.
        if(params != null && params.getBoolean("hasRights", false)){
            tabs.add(new AllianceTreasuryQuotasTab());
        }

        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {

                String title;
                // Any tab that is not the actions tab gets the quotas title, because the quotas
                // tab is the only other tab ever added above.
                if(tabContent instanceof TreasuryActionsFragment){
                    title = getStringRes(R.string.alliance_dimonds_treasury_actions_tab_title);
                }else {
                    title = getStringRes(R.string.alliance_dimonds_treasury_quotas_tab_title);
                }

                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_dimonds_treasury_title);
    }
}
