/*
 * Holds a lookup from numeric building ids to the string resource used as each building's display
 * name, plus the rule for whether those names are shown. The table is filled once in a static
 * block. Callers read it with SparseIntArray.get, which returns 0 for an id with no entry.
 */
package app.ui.helpers;

import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

import app.auth.util.SessionUtils;

public class BuildingNames {

	/**
	 * Several ids share one label: 41 through 44 all map to imperial_road, 27 and 82 to the same
	 * command-center string, and 80 and 92 to temple_temple.
	 */
	public static final SparseIntArray buildingNameResIds = new SparseIntArray();
	public static Paint paint;

	static {
		buildingNameResIds.put(1, R.string.lumber_mill);
		buildingNameResIds.put(2, R.string.iron_mine);
		buildingNameResIds.put(3, R.string.stone_query);
		buildingNameResIds.put(4, R.string.depot_station);
		buildingNameResIds.put(5, R.string.houses_name);
		buildingNameResIds.put(6, R.string.farms_farms);

		buildingNameResIds.put(7, R.string.university);
        buildingNameResIds.put(8, R.string.economy_researches);
        buildingNameResIds.put(9, R.string.festivals);
        buildingNameResIds.put(10, R.string.market);
		buildingNameResIds.put(11, R.string.colonial_office);
		buildingNameResIds.put(12, R.string.palace_title);

		buildingNameResIds.put(15, R.string.imperial_road_itineraries);
		buildingNameResIds.put(16, R.string.monument);

        buildingNameResIds.put(20, R.string.military_university);
        buildingNameResIds.put(21, R.string.military_researches);
		buildingNameResIds.put(22, R.string.infantry_barracks_title);
		buildingNameResIds.put(23, R.string.shooting_range_title);
        buildingNameResIds.put(24, R.string.cavalry_barracks_title);
		buildingNameResIds.put(25, R.string.spy_academy_title);
		buildingNameResIds.put(26, R.string.siege_workshop_title);
        buildingNameResIds.put(27, R.string.command_center_deployment_fortress);
        buildingNameResIds.put(34, R.string.military_camp);

        buildingNameResIds.put(41, R.string.imperial_road);
        buildingNameResIds.put(42, R.string.imperial_road);
        buildingNameResIds.put(43, R.string.imperial_road);
        buildingNameResIds.put(44, R.string.imperial_road);
        buildingNameResIds.put(80, R.string.temple_temple);
        buildingNameResIds.put(82, R.string.command_center_deployment_fortress);
        buildingNameResIds.put(90, R.string.town_hall);
        buildingNameResIds.put(91, R.string.bank_tab_host_title);
		buildingNameResIds.put(92, R.string.temple_temple);
		buildingNameResIds.put(93, R.string.view_title_tavern);
		buildingNameResIds.put(94, R.string.wonders_title);
		// 156 is added before 155; SparseIntArray keeps its keys sorted, so the order of these
		// puts has no effect.
		buildingNameResIds.put(156, R.string.forge_title);
		buildingNameResIds.put(155, R.string.elvetor);
		buildingNameResIds.put(157, R.string.caves_of_conquest);
	}

	/**
	 * Returns the buildings_names_prefs flag through SessionUtils.getBoolPref. The second argument
	 * is true only when there is no valid session and the screen density is at least DENSITY_XHIGH
	 * (320 dpi), so with isSessionValid set that argument is false whatever the density.
	 */
	public static boolean shouldUseBuildingNames() {
		return SessionUtils.getBoolPref("buildings_names_prefs", !PelriRelV6App.isSessionValid && ScreenUtils.getDensityDpi() >= DisplayMetrics.DENSITY_XHIGH);
	}
	
}
