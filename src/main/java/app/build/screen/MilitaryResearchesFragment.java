/*
 * Tier screen for military researches, titled from military_researches and reporting building
 * category 6.
 */
package app.build.screen;

import net.drasato.pocketkingdom.R;

public class MilitaryResearchesFragment extends BaseTierFragment {

    @Override
    public String getTitle() {
        return getString(R.string.military_researches);
    }

    @Override
    public int getBuildingCategory() {
        return 6;
    }
}
