/*
 * Economy building category: category id 3 with the economy title, otherwise inheriting
 * BaseBuildFragment behaviour.
 */
package app.build.screen;

import net.drasato.pocketkingdom.R;

/**
 * Fragment for the economy building category.
 */
public class EconomyBuildFragment extends BaseBuildFragment {

	@Override
	public int getBuildingCategory() {
		return 3;
	}

	@Override
	public String getTitle() {
		return getString(R.string.economy_constructions);
	}
}
