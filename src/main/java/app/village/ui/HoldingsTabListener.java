/*
 * Builds the tab list for the holdings screen and handles taps on its rows. addTab wraps a title
 * resource and an item array into a HoldingsTab and appends it. onItemClick reads the tapped row's
 * tag and sends a tribute request for that item's id through the holdings fragment passed to the
 * constructor.
 */
package app.village.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

import model.selectable.BasicSelectable;
import model.selectable.Marker;
import model.selectable.Selectable;

public class HoldingsTabListener implements AdapterView.OnItemClickListener {
    /**
     * Starts with room for five tabs, but the list still grows if more are added.
     */
    public List<HoldingsTab> holdingTabs = new ArrayList<>(5);
    public VillageHoldingsFragment controller;

    public HoldingsTabListener(VillageHoldingsFragment controller) {
        this.controller = controller;
    }

    public final void addTab(int type, BasicSelectable[] items) {
        HoldingsTab newTab = new HoldingsTab();
        int title;

        // Types 1 and 2 share the provinces title, so addTab(2, items) yields a tab whose titleRes
        // is R.string.provinces.
        switch (type) {
            case 1:
            case 2:
                title = R.string.provinces;
                break;
            case 3:
                title = R.string.colonies;
                break;
            case 4:
                title = R.string.trade_posts;
                break;
            case 5:
                title = R.string.military_posts;
                break;
            case 6:
                title = R.string.vassals;
                break;
            default:
                // Any other type stores -1 as the title; it is kept as is and not resolved here.
                title = -1;
                break;
        }
        newTab.titleRes = title;
        newTab.items = items;

        holdingTabs.add(newTab);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.playSoundFx();
        // Each row view must carry a BasicSelectable tag. Any other tag type throws
        // ClassCastException, and a null tag fails with NullPointerException at getId.
        Selectable holdingsItem = (BasicSelectable) view.getTag();

        // Vassal rows pass false as the last argument to sendTribute and every other row passes
        // true. Both pass the item's id and 1.
        if (holdingsItem instanceof VillageEntity.Holdings.Personal.VassalsItem) {
            int tab = holdingsItem.getId();
            controller.sendTribute(tab, 1, false);
        } else {
            int tab = holdingsItem.getId();
            controller.sendTribute(tab, 1, true);
        }
    }

    /**
     * Non-static inner class, so each tab keeps a reference to its listener. It only holds a title
     * resource and the rows.
     */
    public class HoldingsTab implements Marker {

        public int titleRes;
        public BasicSelectable[] items;
    }
}
