/*
 * Research screen for the military university, titled from military_university and reporting
 * building category 2.
 */
package app.build.screen;

import net.drasato.pocketkingdom.R;

public class MilitaryUniversityFragment extends ResearchBaseFragment {

	@Override
    public String getTitle() {
        return getString(R.string.military_university);
    }

	@Override
	public int getBuildingCategory() {
		return 2;
	}
}
