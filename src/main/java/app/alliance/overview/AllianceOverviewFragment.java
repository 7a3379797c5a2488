/*
 * Tab host for viewing an alliance. It always has a members tab and adds a description tab when
 * the alliance is flagged as not an ally. buildSections reads alliance_name and isAlly from
 * params, marks params with other_alliance, and gives that same bundle to the members tab.
 * createTabAdapter labels each tab by its type. refreshContent copies alliance_id onto the
 * controller before the base refresh runs, and then sets the title from the stored name.
 */
package app.alliance.overview;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.alliance.base.AllianceBaseController;
import ui.alliance.description.OwnAllianceDescriptionFragment;
import l.a.a.a.r.a.k.allianceMembers.AllianceBase;
import app.alliance3.AllianceFragment;
import app.ui.controller.ViewController;
import tabs.BaseTabFragment;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

@ControllerForked(AllianceBaseController.class)
@ViewForked(AllianceFragment.class)
public class AllianceOverviewFragment extends TabHostFragment {

	public String allianceName;

	@Override
	public void refreshContent() {
		// The controller must be an AllianceBase, and the id is set on it before
		// super.refreshContent runs.
		if (params.containsKey("alliance_id")) {
			int allianceId = params.getInt("alliance_id");
			((AllianceBase) this.controller).allianceId = allianceId;
		}
		super.refreshContent();
		// allianceName is set only when buildSections found alliance_name in params.
		if (allianceName != null) {
			setTitleText(allianceName);
		}
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends ViewController>> tabs = buildSections();
		TabAdapter tabAdapter = new TabAdapter(tabs) {

			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
				// A tab of any other type gets an empty label.
				String label = "";
				if (tab instanceof AllianceMembersView) {
					label = getStringRes(R.string.alliance_members_title);
				} else if (tab instanceof OwnAllianceDescriptionFragment) {
					label = getStringRes(R.string.alliance_description);
				}
				return createTabButton(label);
			}
		};
		return tabAdapter;
	}

	@SuppressWarnings("unchecked")
	public List<TabContent<? extends Serializable, ? extends ViewController>> buildSections() {
		@SuppressWarnings("rawtypes")
		List tabs = new ArrayList();
		if (params == null) {
			params = new Bundle();
		}
		if (params.containsKey("alliance_name")) {
			allianceName = params.getString("alliance_name");
		}
		// the members tab shows another alliance
		params.putBoolean("other_alliance", true);
		AllianceMembersView members = new AllianceMembersView();
		// The members tab shares this same Bundle object, so it sees the other_alliance flag.
		members.params = params;
		tabs.add(members);
		// The description tab is added only when isAlly is present and false. Without the key,
		// only the members tab is built.
		if (params.containsKey("isAlly") && !params.getBoolean("isAlly")) {
			BaseTabFragment description = new OwnAllianceDescriptionFragment();
			description.autoLoad = true;
			tabs.add(description);
		}
		return tabs;
	}

}
