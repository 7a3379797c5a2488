/*
 * Shows inventory items in a three-column grid, filtered by a row of five sub tabs, two of which
 * add a pair of second-level buttons. applyParams starts an item load. refreshContent re-filters
 * from the model and, if the model carries new items, shows them once in an InventoryItemsDialog.
 * The current sub tab and selectedSubSubTab together pick which model array fills the adapter, so
 * updateContent must rerun whenever either changes. Item clicks go to InventoryItemsListener,
 * which reaches back into this fragment for its controller, model and layout lock.
 */
package app.blackmarket.inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.flash.AppUtils;
import app.inventory.InventoryItemsCallback;
import app.inventory.InventoryTabModel;
import tabs.BaseTabFragment;

import java.util.ArrayList;
import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomTabsView;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;

public class InventoryTabFragment extends BaseTabFragment<InventoryItemsTabEntity, InventoryTabModel>
        implements View.OnClickListener, CustomTabsView.TabListener {

    public RecyclerView recyclerView;

    public ItemsAdapter itemsAdapter;

    public LinearLayout subSubTabs;

    public CustomTabsView subTabs;

    public Button firstSubSubTab, secondSubSubTab;

    /**
     * Second-level choice: DEFAULT_SUB_TAB (0) for the first button and 1 for the second. It is
     * read only while sub tab 1 or 2 is current and is reset to 0 on every sub-tab change.
     */
    public int selectedSubSubTab;

    public View divider;

    public static final int DEFAULT_SUB_TAB = 0;

    public View emptyView;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public void initUi(View view) {
        subTabs = (CustomTabsView) view.findViewById(R.id.sub_tabs);
        subTabs.setTabListener(this);
        // Each TabItem's list index is the sub-tab number that both switches in updateContent
        // test, so reordering these entries changes which model array each tab shows.
        subTabs.setSubTabItems(new ArrayList<CustomTabsView.TabItem>() {
            {
                add(0, new CustomTabsView.TabItem(R.drawable.subtab_all,
                        R.drawable.subtab_all_dark, getString(R.string.resources_tab_all)));
                add(1, new CustomTabsView.TabItem(R.drawable.boosters,
                        R.drawable.boosters_selected, getString(R.string.black_market_boosters_tab)));
                add(2, new CustomTabsView.TabItem(R.drawable.empire,
                        R.drawable.empire_selected, getString(R.string.black_market_empire_tab)));
                add(3, new CustomTabsView.TabItem(R.drawable.other_bm,
                        R.drawable.other_selected, getString(R.string.black_market_resource_tab)));
                add(4, new CustomTabsView.TabItem(R.drawable.units_bm,
                        R.drawable.units_bm_selected, getString(R.string.black_market_units_tab)));
            }
        });
        subSubTabs = (LinearLayout) view.findViewById(R.id.sub_sub_tabs);
        divider = view.findViewById(R.id.divider);
        firstSubSubTab = (Button) view.findViewById(R.id.first_sub_subtab);
        firstSubSubTab.setOnClickListener(this);
        secondSubSubTab = (Button) view.findViewById(R.id.second_sub_subtab);
        secondSubSubTab.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        RecyclerView.LayoutManager lmg = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(lmg);
        itemsAdapter = new ItemsAdapter(new InventoryItemsListener(this));
        recyclerView.setAdapter(itemsAdapter);
        emptyView = view.findViewById(R.id.empty);
    }

    @Override
    public void refreshContent() {
        // Filtering runs first so the grid is already current beneath any new-items dialog.
        updateContent();

        // New items are shown only once: the model's array is cleared after the dialog is shown,
        // so the next refresh finds null and opens nothing.
        if (model.getNewItems() != null && model.getNewItems().length > 0) {
            ImperialItem[] newItems = model.getNewItems();
            Bundle bundle = new Bundle();
            bundle.putInt("title_txt_id", R.string.tab_title_inventory_items);
            bundle.putInt("layout_r_id_scrollable", R.layout.mystic_box_items_layout);
            // Title and scrollable layout go into the arguments, while the items go into a plain
            // field assigned before show.
            InventoryItemsDialog dialog = AppUtils.createDialogFragment(InventoryItemsDialog.class, bundle);
            dialog.items = newItems;
            dialog.show(getCallbackFragmentManager(), InventoryItemsDialog.class.getCanonicalName());
            model.setNewItems(null);
        }
    }

    @Override
    public void onTabClicked(View v) {
        Integer tabId = (Integer) v.getTag();
        // Clicking the current tab does nothing. A different tab becomes current, the second-level
        // choice returns to the first button, and the grid is re-filtered.
        if (subTabs.getCurrentSubTab() != tabId){
            subTabs.setCurrentSubTab(tabId);
            selectedSubSubTab = DEFAULT_SUB_TAB;
            updateContent();
        }
    }

    public final void updateContent() {
        // The first switch sets up the second-level bar: tab 1 gets the army and time labels, tab
        // 2 gets meldenor and prosperity, and tabs 0, 3 and 4 hide the bar and divider. Button
        // selection mirrors selectedSubSubTab.
        subTabs.populateTabs();
        switch (subTabs.getCurrentSubTab()) {
            case 2:
                subSubTabs.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                firstSubSubTab.setText(getString(R.string.black_market_subtab_meldenor));
                secondSubSubTab.setText(getString(R.string.black_market_subtab_prosperity));
                firstSubSubTab.setSelected(selectedSubSubTab == DEFAULT_SUB_TAB);
                secondSubSubTab.setSelected(DEFAULT_SUB_TAB + 1 == selectedSubSubTab);
                break;
            case 1:
                subSubTabs.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                firstSubSubTab.setText(getString(R.string.black_market_subtab_army));
                secondSubSubTab.setText(getString(R.string.black_market_subtab_time));
                firstSubSubTab.setSelected(selectedSubSubTab == DEFAULT_SUB_TAB);
                secondSubSubTab.setSelected(DEFAULT_SUB_TAB + 1 == selectedSubSubTab);
                break;
            default:
                subSubTabs.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
        }

        // The second switch picks the source array; for example, tab 2 with selectedSubSubTab 1
        // shows getOther(). A null array, or a tab number outside 0 to 4, leaves the list empty.
        ArrayList<ImperialItem> items = new ArrayList<ImperialItem>();

        switch (subTabs.getCurrentSubTab()) {
            case 0:
                if (model.getItems() != null) {
                    items.addAll(Arrays.asList(model.getItems()));
                }
                break;
            case 1:
                if (selectedSubSubTab == DEFAULT_SUB_TAB) {
                    if (model.getBattle() != null) {
                        items.addAll(Arrays.asList(model.getBattle()));
                    }
                } else {
                    if (model.getTimed() != null) {
                        items.addAll(Arrays.asList(model.getTimed()));
                    }
                }
                break;
            case 2:
                if (selectedSubSubTab == DEFAULT_SUB_TAB) {
                    if (model.getMeldeNor() != null) {
                        items.addAll(Arrays.asList(model.getMeldeNor()));
                    }
                } else {
                    if (model.getOther() != null) {
                        items.addAll(Arrays.asList(model.getOther()));
                    }
                }
                break;
            case 3:
                if (model.getResource() != null) {
                    items.addAll(Arrays.asList(model.getResource()));
                }
                break;
            case 4:
                if (model.getAmry() != null) {
                    items.addAll(Arrays.asList(model.getAmry()));
                }
                break;
        }
        // The adapter gets a new list each time, followed by a full data refresh.
        itemsAdapter.items = items;
        itemsAdapter.notifyDataSetChanged();

        // The empty placeholder follows the filtered list, so it appears whenever the chosen array
        // is null or empty.
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_inventory_fork;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);

        // Each call to applyParams starts a fresh load through InventoryItemsCallback with the
        // controller and its callback.
        InventoryTabModel controller = this.controller;
        InventoryAsyncService service = AsyncServiceFactory.createAsyncService(
                InventoryAsyncService.class, new InventoryItemsCallback(controller, controller.callback));
        service.loadItems();
    }

    @Override
    public void onClick(View v) {
        // Each button sets the second-level index and re-filters, even when that button is already
        // selected.
        switch (v.getId()) {
            case R.id.first_sub_subtab:
                selectedSubSubTab = DEFAULT_SUB_TAB;
                updateContent();
                break;
            case R.id.second_sub_subtab:
                selectedSubSubTab = DEFAULT_SUB_TAB + 1;
                updateContent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter before the base teardown unhooks it, and its listener holding this
        // fragment, from the recycler view.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }
}
