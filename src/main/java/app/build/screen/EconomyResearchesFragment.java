/*
 * Tier screen for economy researches, titled from economy_researches and reporting building
 * category 5.
 */
package app.build.screen;

import net.drasato.pocketkingdom.R;

public class EconomyResearchesFragment extends BaseTierFragment {

    @Override
    public String getTitle() {
        return getString(R.string.economy_researches);
    }

    @Override
    public int getBuildingCategory() {
        return 5;
    }
}
