/*
 * Tab host for the Halloween event. It titles the screen with the Halloween event string and
 * supplies two tabs, the Halloween rewards page first and the candies ranking second, whose button
 * labels SpecialEventTabsFragment chooses.
 */
package specialevent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.controller.ViewController;
import tabs.TabContent;

import net.drasato.pocketkingdom.R;

public class HalloweenEventFragment extends SpecialEventTabsFragment {
    @Override
    public String getTitle() {
        return getStringRes(R.string.halloween_event_title);
    }

    @Override
    public List<TabContent<? extends Serializable, ? extends ViewController>> getTabs() {
        List<TabContent<? extends Serializable, ? extends ViewController>> contents = new ArrayList<>(2);
        contents.add(new HalloweenRewardsFragment());
        contents.add(new CandiesRankingFragment());
        return contents;
    }
}
