/*
 * Research screen for the university, titled from university and reporting building category 1.
 */
package app.build.screen;

import net.drasato.pocketkingdom.R;

public class UniversityFragment extends ResearchBaseFragment {

	@Override
    public String getTitle() {
        return getString(R.string.university);
    }

	@Override
	public int getBuildingCategory() {
		return 1;
	}
}
