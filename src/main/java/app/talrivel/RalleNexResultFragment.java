/*
 * Shows a report as a tab host: createTabs builds the tabs, createTabAdapter labels them, and
 * refreshContent copies launch params into this fragment and into the controller, which it casts
 * to RalleNexTabs. Then, for a non-simulated RalleNexResultEntity model, refreshContent may run
 * one-time first-PvP tracking, either through the shared AppUtils event map or through a stored
 * preference flag.
 */
package app.talrivel;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.AppsFlyerTracker;
import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.tabs.RalleNexTabs;
import app.ui.controller.ViewController;
import app.ui.helpers.RalleNexChecker;
import app.village.tabs.BarracksTabsFragment;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

@ViewForked(BarracksTabsFragment.class)
public class RalleNexResultFragment extends TabHostFragment {
	public boolean opened;
	public int category;
	public boolean loaded;
	public boolean simulationBattle;
	public boolean hasBattleFlag;

	@Override
	public void refreshContent() {
		super.refreshContent();
		// Each key is applied only when present, so on a later refresh a missing key keeps the
		// value set before. controller must be a RalleNexTabs, or the casts below throw
		// ClassCastException.
		if (params.containsKey("categoryId")) {
			category = params.getInt("categoryId");
		}
		if (params.containsKey("military_report_id")) {
			int mrId = params.getInt("military_report_id");
			((RalleNexTabs) controller).reportId = mrId;
		}
		if (params.containsKey("battle_of_the_day")) {
			boolean battleOfTheDay = params.getBoolean("battle_of_the_day");
			((RalleNexTabs) controller).battleOfTheDay = battleOfTheDay;
		}
		// Reset on every refresh, so the tracking below runs unless the current params set
		// simulation_battle to true. The controller's simulation flag is written only when the key
		// exists.
		simulationBattle = false;
		if (params.containsKey("simulation_battle")) {
			simulationBattle = params.getBoolean("simulation_battle");
			((RalleNexTabs) controller).simulation = simulationBattle;
		}
		// Tracking needs a real result entity, and simulated battles are never tracked.
		if (!simulationBattle && model != null && model instanceof RalleNexResultEntity) {
			RalleNexResultEntity m = (RalleNexResultEntity) model;
			int storeIndex = ReleaseConfigurations.defaultIndex;
			ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
			if (store.equals(ReleaseConfigurations.Store.KINGDOMS)) {
				// First pvp battle event tracking
				HashMap<String, EventEntity.Event> eventsByName = AppUtils.eventsByName;
				// All of these must hold: the event is still pending in the shared map, the report
				// is an outgoing PvP battle, it is visible, and a dialog is showing.
				if (eventsByName != null && m != null && eventsByName.containsKey("FIRST_PVP_ATTACK") && m.isPvpBattle() && m.isOutgoing() && RalleNexChecker.isReportVisible(m) && AppUtils.dialogShowing) {
					// The event is removed from the shared map before it is sent, so a later
					// refresh finds no key and does not report it again.
					EventEntity.Event pvpBattle = AppUtils.eventsByName.remove("FIRST_PVP_ATTACK");
					if (pvpBattle != null) {
						AppUtils.trackAction("FIRST_PVP_ATTACK");
						ArrayList<EventEntity.Event> events = new ArrayList<>();
						events.add(pvpBattle);
						AppUtils.sendTrackedEvents(events);
					}
				}
			}
			if (store.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
				// First pvp battle event tracking
				// Tracking if player attacks for the first time another player
				if (RalleNexChecker.isReportVisible((RalleNexResultEntity) model)) {
					// The stored PVPBattle preference is checked and then set to true right after
					// logging, so this logs at most once while the preference persists.
					if (!SessionUtils.getBoolPref("PVPBattle", false)) {
						AppsFlyerTracker.logEvent("PVPBattle", null);
						SessionUtils.putBooleanPref("PVPBattle", true);
					}
				}
			}
		}
	}

	@Override
	public TabHostFragment.TabAdapter createTabAdapter() {
		List<TabContent<? extends Serializable, ? extends ViewController>> tabs = createTabs();
		return new TabAdapter(tabs) {
			@Override
			public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
				// A tab of any other type passes a null title to createTabButton.
				String title = null;
				if (tab instanceof RalleNexResultView) {
					title = getStringRes(R.string.military_report_result);
				} else if (tab instanceof RalleNexArmiesFragment) {
					title = getStringRes(R.string.military_report_armies);
				} else if (tab instanceof GeneralsFragment) {
					title = getStringRes(R.string.military_report_generals);
				}
				return createTabButton(title);
			}
		};
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.military_report);
	}

	public List<TabContent<? extends Serializable, ? extends ViewController>> createTabs() {
		List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<TabContent<? extends Serializable, ? extends ViewController>>();
		tabs.add(new RalleNexResultView());
		tabs.add(new RalleNexArmiesFragment());
		// The result and armies tabs are always present, in that order. The generals tab is added
		// third, and only when params exist and has_generals_tab is true.
		if(params != null && params.containsKey("has_generals_tab") && params.getBoolean("has_generals_tab"))
		{
			tabs.add(new GeneralsFragment());
		}
		return tabs;
	}
}
