/*
 * Adapts the shared build screen to alliance research: it supplies the research title, research
 * wording for the start, action and cancel buttons, and building category 8, and returns the same
 * action label for every item.
 */
package alliance.home.ui;

import app.build.screen.BuildScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public class AllianceResearchFragment extends BuildScreen {

    @Override
    public String getTitle() {
        return getStringRes(R.string.my_alliance_researches);
    }

    @Override
    public int getCancelTextId() {
        return R.string.cancel_research;
    }

    @Override
    public int getBuildingCategory() {
        return 8;
    }

    @Override
    public int getActionTextRes(BuildScreenEntity.ItemsItem itemsItem) {
        return R.string.research;
    }

    @Override
    public int getStartTextId() {
        return R.string.start_research;
    }
}
