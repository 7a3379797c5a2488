/*
 * Hosts the alliance tax screen as a log tab, plus a change tab when the params bundle grants
 * rights. createTabAdapter reads hasRights from params, builds the tabs in that order and links
 * the change tab back to this host. It then labels each tab by its type.
 */
package app.alliance.tax2;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class AllianceTaxFragment extends TabHostFragment implements AllianceTaxChangeFragment.TaxTabHost {

    /**
     * Stays false when params is null or has no hasRights entry, and in that case the change tab
     * is left out.
     */
    public boolean hasRights;

    @Override
    public TabAdapter createTabAdapter() {
        Bundle params = this.params;
        if (params != null) {
            hasRights = params.getBoolean("hasRights");
        }
        ArrayList fragments = new ArrayList<>(2);
        AllianceTaxLogFragment logFragment = new AllianceTaxLogFragment();
        fragments.add(logFragment);
        // Only members with rights get the tab for changing the tax
        if (hasRights) {
            AllianceTaxChangeFragment allianceTaxChangeFragment = new AllianceTaxChangeFragment();
            // The change tab uses this link in onResult to play a sound and update the host's view
            // after a tax change.
            allianceTaxChangeFragment.parentTab = this;
            fragments.add(allianceTaxChangeFragment);
        }
        return new TabAdapter(fragments) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String resId;
                if (tab instanceof AllianceTaxLogFragment) {
                    resId = AllianceTaxFragment.this.getStringRes(R.string.alliance_tax_log);
                } else {
                    resId = AllianceTaxFragment.this.getStringRes(R.string.alliance_tax_change);
                }
                View view = AllianceTaxFragment.this.createTabButton(resId);
                return view;
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_tax);
    }
}
