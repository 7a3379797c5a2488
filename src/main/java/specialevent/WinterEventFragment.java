/*
 * Tab host for the winter event. It titles the screen with the winter event string and supplies
 * two tabs, the winter rewards page first and the points ranking second, whose button labels
 * SpecialEventTabsFragment chooses.
 */
package specialevent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;

import net.drasato.pocketkingdom.R;

public class WinterEventFragment extends SpecialEventTabsFragment {
    @Override
    public String getTitle() {
        return getStringRes(R.string.winter_event_title);
    }

    @Override
    public List<TabContent<? extends Serializable, ? extends ViewController>> getTabs() {
        List<TabContent<? extends Serializable, ? extends ViewController>> contents = new ArrayList<>(2);
        contents.add(new WinterRewardsFragment());
        contents.add(new PointsRankingFragment());
        return contents;
    }
}
