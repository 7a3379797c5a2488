/*
 * Hosts the four festival tabs in a fixed order: small instant, small gradual, big instant, big
 * gradual. Each tab gets an image button whose icon is chosen by the tab fragment's class.
 */
package app.festivals;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class FestivalsTabsFragment extends TabHostFragment {
    @Override
    public String getTitle() {
        return getStringRes(R.string.festivals);
    }

    @Override
    public TabAdapter createTabAdapter() {
        // The list order sets the tab order.
        ArrayList fragments = new ArrayList<>(4);
        fragments.add(new FestivalsSmallInstantFragment());
        fragments.add(new SmallGradualFragment());
        fragments.add(new BigInstantFragment());
        fragments.add(new BigGradualFragment());
        return new TabAdapter(fragments) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                // A class that matches none of the checks keeps icon 0, which is passed to
                // createImageButton as it is.
                int icon = 0;
                if (tabContent instanceof FestivalsSmallInstantFragment) {
                    icon = R.drawable.tab_smal_instant_festival_selector;
                } else if (tabContent instanceof SmallGradualFragment) {
                    icon = R.drawable.tab_small_gradual_festival_selector;
                } else if (tabContent instanceof BigInstantFragment) {
                    icon = R.drawable.tab_big_instant_festival_selector;
                } else if (tabContent instanceof BigGradualFragment) {
                    icon = R.drawable.tab_big_gradual_festival_selector;
                }
                // The outer fragment builds the button.
                return FestivalsTabsFragment.this.createImageButton(icon);
            }
        };
    }
}
