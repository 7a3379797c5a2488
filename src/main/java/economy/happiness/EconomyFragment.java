/*
 * Hosts the economy screen as two tabs, taxes first and happiness second, and supplies the screen
 * title. The tab adapter labels each tab button by the class of its content, so a tab of any other
 * class would get a button with a null title.
 */
package economy.happiness;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.economy.EconomyTaxesTabView;

public class EconomyFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        ArrayList tabsList = new ArrayList<>(2);
        tabsList.add(new EconomyTaxesTabView());
        tabsList.add(new EconomyHappinessFragment());
        TabAdapter tabAdapter = new TabAdapter(tabsList) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                String title = null;
                if (tab instanceof EconomyTaxesTabView) {
                    title = getStringRes(R.string.economy_taxes);
                }
                // Checked after the taxes case; because the two classes differ, at most one of the
                // two checks sets the title.
                title = (tab instanceof EconomyHappinessFragment) ? getStringRes(R.string.economy_happiness) : title;
                return createTabButton(title);
            }
        };
        return tabAdapter;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.economy_title);
    }
}
