/*
 * Assembles the tabs shown when viewing another alliance. createTabAdapter gets its tab list from
 * buildSections and labels each tab by the runtime type of its content. buildSections always adds
 * a members tab. It adds a guest description tab only when params explicitly say the alliance is
 * not an ally. It also makes sure params exists, copies alliance_name from it, and marks the view
 * as showing another alliance.
 */
package app.alliance3;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.alliance.description3.GuestAllianceDescriptionFragment;
import app.alliance.members4.AllianceMembersJoinView;
import app.alliance.overview.AllianceOverviewFragment;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class AllianceFragment extends AllianceOverviewFragment {
    @Override
    public TabHostFragment.TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = buildSections();
        return new TabHostFragment.TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> data) {
                String title = "";
                // Content of any other type keeps the empty title, but a tab button is still
                // created for it.
                if (data instanceof AllianceMembersJoinView) {
                    title = AllianceFragment.this.getStringRes(R.string.alliance_members_title);
                } else if (data instanceof GuestAllianceDescriptionFragment) {
                    title = AllianceFragment.this.getStringRes(R.string.alliance_description);
                }
                return AllianceFragment.this.createTabButton(title);
            }
        };
    }

    @Override
    public List<TabContent<? extends Serializable, ? extends ViewController>> buildSections() {
        List<TabContent<? extends Serializable, ? extends ViewController>> sections = new ArrayList<>();
        // The puts and reads below need a Bundle, so an empty one is created when none was
        // supplied.
        if (this.params == null) {
            this.params = new Bundle();
        }
        if (this.params.containsKey("alliance_name")) {
            this.allianceName = this.params.getString("alliance_name");
        }
        // This flag goes into the same Bundle object that is assigned to the members view two
        // lines later, so that view sees it.
        this.params.putBoolean("other_alliance", true);
        AllianceMembersJoinView membersFragment = new AllianceMembersJoinView();
        membersFragment.params = this.params;
        sections.add(membersFragment);
        // A missing isAlly key adds no description tab. Only an explicit false adds it.
        if (this.params.containsKey("isAlly") && !this.params.getBoolean("isAlly")) {
            GuestAllianceDescriptionFragment guestAllianceDescriptionFragment = new GuestAllianceDescriptionFragment();
            // The description tab is given no params and relies on autoLoad to fetch its own data.
            guestAllianceDescriptionFragment.autoLoad = true;
            sections.add(guestAllianceDescriptionFragment);
        }
        return sections;
    }
}
