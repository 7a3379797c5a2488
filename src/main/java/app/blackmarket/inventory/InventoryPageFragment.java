/*
 * Hosts the inventory page as two tabs, chest first and items second, each shown as a text tab
 * button.
 */
package app.blackmarket.inventory;

import android.view.View;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

public class InventoryPageFragment extends TabHostFragment {

    @Override
    public String getTitle() {
        return getStringRes(R.string.view_title_inventory);
    }

    @Override
    public InventoryPageFragment.TabAdapter createTabAdapter() {
        // The order of the adds sets the order of the tabs.
        ArrayList<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();
        tabs.add(new InventoryChestFragment());
        tabs.add(new InventoryTabFragment());
        return new InventoryPageFragment.TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                String title ;
                // The title is chosen by type: a chest fragment gets the inventory menu title, and
                // any other content, here InventoryTabFragment, gets the items tab title.
                if (tabContent instanceof InventoryChestFragment){
                    title = getStringRes(R.string.menu_item_inventory);
                } else {
                     title = getStringRes(R.string.tab_title_inventory_items);
                }
                return createTabButton(title);
            }
        };
    }

}
