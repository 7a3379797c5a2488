/*
 * Shows black market unit packs under five subtabs, lets the player pick counts with per-row
 * sliders, and sends the purchase. initUi builds the subtab buttons, the list and the footer.
 * refreshContent pushes the model's balance and limits to the parent host, reloads the current
 * tab, and shows or updates the dialog for the last purchased items. The UnitsAdapter keeps the
 * chosen count per row in unitCounts, which BlackMarketUnitSliderListener fills and onClick turns
 * into purchase parameters. Switching tab through selectTab replaces the packs and clears every
 * count, so a purchase only covers the current tab.
 */
package app.blackmarket.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import app.blackmarket.inventory.UseItemsDialog;
import app.shop2.ShopItemsCallback;
import app.shop2.ShopPurchaseHandler;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.ViewUtils;
import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.custom.view.CustomSliderCompact;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;
import org.pelrirel.android.v6.util.NumberUtils;
import tabs.BaseTabFragment;
import tabs.TabContent;
import app.ui.controller.ViewController;
import ui.animation.RecycleAwareDrawable;

public class BlackMarketUnitsFragment extends BaseTabFragment<BMUnitsEntity, ShopPurchaseHandler> implements View.OnClickListener {

    /**
     * Subtab buttons; each carries its index 0 to 4 as a String tag, which onClick parses to pick
     * the tab.
     */
    public Button infantryTab, cavalryTab, archersTab, siegeTab, spyTab;
    public LinearLayout subtabHolder;
    public RecyclerView unitsRecycler;
    public LayoutInflater inflater;
    public UnitsAdapter adapter;
    public TextView totalPriceView;
    public Button buyButton;
    /**
     * Index of the shown subtab, 0 infantry through 4 spy, matching the button tags and the names
     * sent with a purchase.
     */
    public int selectedTab;

    public BlackMarketUnitsFragment() {
        // The footer layout is set in the constructor so the base class has it before any view is
        // built.
        baseFooterLayout = R.layout.black_market_units_footer;
    }

    @Override
    public void initUi(View view) {
        // Drops the top padding of the shared container and keeps the other three sides.
        if (viewAndFooterBackgroundContainer != null) {
            viewAndFooterBackgroundContainer.setPadding(
                    viewAndFooterBackgroundContainer.getPaddingLeft(),
                    0,
                    viewAndFooterBackgroundContainer.getPaddingRight(),
                    viewAndFooterBackgroundContainer.getPaddingBottom());
        }

        View separator = baseViewFooter.findViewById(R.id.footer_top_divider);
        // The divider above the footer gets zero margins on every side.
        ViewUtils.setMarginsKeepDefaults(separator, 0, 0, 0, 0);

        subtabHolder = (LinearLayout) view.findViewById(R.id.subtab_holder);
        // A weight sum of 5 matches the five subtab buttons added below.
        subtabHolder.setWeightSum(5);

        unitsRecycler = (RecyclerView) view.findViewById(R.id.shop_recycler);
        unitsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The adapter starts with no packs and a balance of 0; selectTab loads both once the model
        // is known. The FragmentUnitInfoListener is how the row listeners reach this fragment.
        adapter = new UnitsAdapter(null, inflater, 0, new FragmentUnitInfoListener(this));
        unitsRecycler.setAdapter(adapter);

        // Buttons are only created while the holder is empty, so calling initUi again with the
        // same holder does not add duplicate tabs.
        if (subtabHolder.getChildCount() == 0) {
            // Each button gets its index as a String tag and this fragment as click listener. The
            // same text settings follow for all five: 11dp text on exactly two lines with an
            // endless marquee.
            infantryTab = BlackMarketHostFragment.createSubtabButtonWithMargin(
                    getActivity(),
                    subtabHolder,
                    String.valueOf(0),
                    getString(R.string.black_market_subtab_infantry),
                    this, R.dimen.dp1);
            infantryTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            infantryTab.setMaxLines(2);
            infantryTab.setMinLines(2);
            infantryTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            infantryTab.setMarqueeRepeatLimit(-1);
            cavalryTab = BlackMarketHostFragment.createSubtabButtonWithMargin(
                    getActivity(),
                    subtabHolder,
                    String.valueOf(1),
                    getString(R.string.black_market_subtab_cavalry),
                    this, R.dimen.dp1);
            cavalryTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            cavalryTab.setMaxLines(2);
            cavalryTab.setMinLines(2);
            cavalryTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            cavalryTab.setMarqueeRepeatLimit(-1);
            archersTab = BlackMarketHostFragment.createSubtabButtonWithMargin(
                    getActivity(),
                    subtabHolder,
                    String.valueOf(2),
                    getString(R.string.black_market_subtab_archers),
                    this, R.dimen.dp1);
            archersTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            archersTab.setMaxLines(2);
            archersTab.setMinLines(2);
            archersTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            archersTab.setMarqueeRepeatLimit(-1);
            siegeTab = BlackMarketHostFragment.createSubtabButtonWithMargin(
                    getActivity(),
                    subtabHolder,
                    String.valueOf(3),
                    getString(R.string.black_market_subtab_siege),
                    this, R.dimen.dp1);
            siegeTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            siegeTab.setMaxLines(2);
            siegeTab.setMinLines(2);
            siegeTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            siegeTab.setMarqueeRepeatLimit(-1);
            spyTab = BlackMarketHostFragment.createSubtabButtonWithMargin(
                    getActivity(),
                    subtabHolder,
                    String.valueOf(4),
                    getString(R.string.black_market_subtab_spy),
                    this, R.dimen.dp1);
            spyTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            spyTab.setMaxLines(2);
            spyTab.setMinLines(2);
            spyTab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            spyTab.setMarqueeRepeatLimit(-1);
        }

        buyButton = (Button) view.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);

        totalPriceView = (TextView) view.findViewById(R.id.total_price);
    }

    @Override
    public void refreshContent() {
        // The cast assumes this fragment is a child of BlackMarketHostFragment.
        BlackMarketHostFragment parentFragment = (BlackMarketHostFragment) getParentFragment();

        parentFragment.setDiamondsCount(model.getAvailableDiamonds());
        parentFragment.setTitleDividerVisibility(View.VISIBLE);
        // The host shows today's purchase count against the daily limit.
        parentFragment.updateMaxPurchases(model.getTodayPurchasesCount(), model.getDailyLimitPurchasesCount());

        // Reloading the current tab also clears the chosen counts, so after a refresh the sliders
        // start at zero.
        selectTab(selectedTab);
        // Turns input back on, which also ends the lock that onClick sets before a purchase
        // request.
        enableLayout();

        if (model != null) {
            if (model.getLastPurchase() != null && model.getLastPurchase().size() > 0) {
                int size = model.getLastPurchase().size();
                // The dialog is told to close after use only when more than one item was bought.
                boolean shouldDismissOnUse = size > 1;
                ImperialItem[] items = new ImperialItem[size];
                items = model.getLastPurchase().toArray(items);
                // The tag lets a dialog that is already showing be updated in place instead of
                // stacking a second one.
                Fragment mDialogFragment = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
                if (mDialogFragment != null) {
                    UseItemsDialog dialog = (UseItemsDialog) mDialogFragment;
                    // On a model error the open dialog is closed; dismissAllowingStateLoss still
                    // works after the fragment state is saved.
                    if (!model.hasError()) {
                        dialog.dismissOnUse = shouldDismissOnUse;
                        dialog.setItems(items);
                    } else {
                        dialog.dismissAllowingStateLoss();
                    }
                } else {
                    // UseItemListener routes item use back through this fragment's controller.
                    UseItemsDialog dialog = UseItemsDialog.createInstance(items, new UseItemListener(BlackMarketUnitsFragment.this), R.string.use_item);
                    dialog.dismissOnUse = shouldDismissOnUse;
                    dialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
                }
            }
        }
    }

    /**
     * Flags the diamond count on the parent when the total exceeds the balance. An equal total
     * is not flagged, as the buy check accepts it.
     */
    public final void updateBuyButtonState(int totalPrice) {
        BlackMarketHostFragment parentFragment = (BlackMarketHostFragment) getParentFragment();
        parentFragment.setDiamondsColor(totalPrice > model.getAvailableDiamonds());
    }

    public final void updateTabSelection() {
        // The shown tab's button is disabled as well as selected, so tapping it again does
        // nothing.
        infantryTab.setEnabled(selectedTab != 0);
        cavalryTab.setEnabled(selectedTab != 1);
        archersTab.setEnabled(selectedTab != 2);
        siegeTab.setEnabled(selectedTab != 3);
        spyTab.setEnabled(selectedTab != 4);

        infantryTab.setSelected(selectedTab == 0);
        cavalryTab.setSelected(selectedTab == 1);
        archersTab.setSelected(selectedTab == 2);
        siegeTab.setSelected(selectedTab == 3);
        spyTab.setSelected(selectedTab == 4);
    }

    public final void selectTab(int index) {
        // Each case stores the index, restyles the buttons and hands the adapter that category's
        // packs and the current balance, which clears all counts. An unknown index changes nothing
        // but still refreshes the total.
        switch (index) {
            case 0:
                selectedTab = 0;
                updateTabSelection();
                adapter.setPacks(model.getInfantry(),model.getAvailableDiamonds());
                break;
            case 1:
                selectedTab = 1;
                updateTabSelection();
                adapter.setPacks(model.getCavalry(),model.getAvailableDiamonds());
                break;
            case 2:
                selectedTab = 2;
                updateTabSelection();
                adapter.setPacks(model.getArchers(),model.getAvailableDiamonds());
                break;
            case 3:
                selectedTab = 3;
                updateTabSelection();
                adapter.setPacks(model.getSiege(),model.getAvailableDiamonds());
                break;
            case 4:
                selectedTab = 4;
                updateTabSelection();
                adapter.setPacks(model.getSpy(), model.getAvailableDiamonds());
                break;
            default:
                break;
        }

        // Example: right after a tab switch every count is gone, so the total is 0 and the diamond
        // count is not flagged.
        int totalCost = adapter.getTotalCost();
        totalPriceView.setText(NumberUtils.formatObject(totalCost));
        updateBuyButtonState(totalCost);
    }

    @Override
    public void onPrepareTab(Bundle extras, TabContent<? extends Serializable, ? extends ViewController> tabContent) {
        // Each time the tab is prepared it opens on infantry. The stored last purchase is dropped
        // so refreshContent does not show the use-items dialog again.
        selectedTab = 0;
        if (model != null) {
            model.setLastPurchase(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.black_m_item_tab_layout;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    /**
     * A dialog is about to open over this view: input stays off until onDialogDismissed.
     */
    public void onDialogOpening() {
        disableRootView();
        disableLayout();
    }

    @Override
    public void onClick(View v) {
        // Clicks on buy_button start a purchase; any other click comes from a subtab button.
        if (v.getId() == R.id.buy_button) {
            if (adapter != null) {
                ImperialItemsAsyncService.UnitParam[] params = null;
                // One parameter per stored row, including rows whose slider was moved back to 0;
                // the key is the row position in the current tab's packs.
                if (adapter.unitCounts.size() > 0) {
                    params = new ImperialItemsAsyncService.UnitParam[adapter.unitCounts.size()];
                    for (int i = 0; i < adapter.unitCounts.size(); i++) {
                        int key = adapter.unitCounts.keyAt(i);
                        int value = adapter.unitCounts.get(key);
                        UnitPack pack = adapter.packs[key];
                        ImperialItemsAsyncService.UnitParam pair =
                                new ImperialItemsAsyncService.UnitParam();
                        pair.setCount(value);
                        pair.setType(pack.getType());
                        params[i] = pair;
                    }
                }

                // params is null when no slider was moved since the last tab load.
                if (params == null) {
                    showInfoToast(
                            getString(R.string.no_selected_units_error),
                            R.drawable.img_system_messages_negative,
                            0);
                    return;
                }

                int cost = adapter.getTotalCost();

                // Every stored count is 0 here, since getTotalCost returns at least 1 for any
                // non-zero selection.
                if (cost == 0) {
                    showInfoToast(
                            getString(R.string.no_selected_units_error),
                            R.drawable.img_system_messages_negative,
                            0);
                    return;
                }

                // A total equal to the balance is enough to buy.
                if (model.getAvailableDiamonds() >= cost) {
                    // Input stays off while the request runs; refreshContent enables it again.
                    disableLayout();
                    final ArrayList<ImperialItemsAsyncService.UnitParam> validParams = new ArrayList<>();

                    // Rows at 0 are left out of the request.
                    for (ImperialItemsAsyncService.UnitParam pair : params) {
                        if (pair.getCount() > 0) {
                            validParams.add(pair);
                        }
                    }

                    String selectedTabName;
                    // The tab name goes with the request next to the units; an unknown index sends
                    // an empty name.
                    switch (selectedTab) {
                        case 0 :
                            selectedTabName = "infantry";
                            break;
                        case 1 :
                            selectedTabName = "cavalry";
                            break;
                        case 2 :
                            selectedTabName = "archers";
                            break;
                        case 3 :
                            selectedTabName = "siege";
                            break;
                        case 4 :
                            selectedTabName = "spy";
                            break;
                        default:
                            selectedTabName = "";
                            break;
                    }

                    if (validParams.size() > 0) {
                        // The result comes back through a ShopItemsCallback built on the
                        // controller and its callback.
                        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                                new ShopItemsCallback(controller, controller.callback)).buyUnitsPack(selectedTabName, validParams);
                    } else {
                        // No request is sent on this branch, so input is enabled again before the
                        // toast.
                        enableLayout();
                        showInfoToast(
                                getString(R.string.no_selected_units_error),
                                R.drawable.img_system_messages_negative,
                                0);
                    }
                } else {
                    // With too few diamonds, the dialog gets both the balance and the needed cost.
                    showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), cost);
                }
            }
        } else {
            // The subtab tag is the index given at creation; for example, "2" selects archers.
            selectTab(Integer.valueOf((String) v.getTag()));
        }
    }

    /**
     * Binds one row per pack of the current tab, and keeps the chosen counts and the balance the
     * sliders are capped against.
     */
    public static class UnitsAdapter extends RecyclerView.Adapter {

        public UnitPack[] packs = null;
        public LayoutInflater inflater;
        /**
         * Maps row position to chosen count; a row that was never moved has no entry and reads as
         * 0.
         */
        public SparseIntArray unitCounts;
        public int balance;
        public UnitInfoListener listener;

        public UnitsAdapter(UnitPack[] packs, LayoutInflater inflater, int balance, UnitInfoListener listener) {
            this.inflater = inflater;
            this.balance = balance;
            unitCounts = new SparseIntArray();
            this.listener = listener;
        }

        public void setPacks(UnitPack[] packs, int balance) {
            // Counts are cleared with every new pack array because their keys are positions in the
            // old one.
            this.packs = packs;
            unitCounts.clear();
            this.balance = balance;
            notifyDataSetChanged();
        }

        public int getTotalCost() {
            int totalCost = 0;
            boolean valid = false;
            // Example: counts {0: 2, 1: 0} with pack 0 priced 15 give 30; a row at 0 adds nothing
            // but stays in the map.
            for (int i = 0; i < unitCounts.size(); i++) {
                int countsKey = unitCounts.keyAt(i);
                int count = unitCounts.get(countsKey);
                if (count > 0) {
                    valid = true;
                }
                totalCost += packs[countsKey].getPrice() * count;
            }

            // Any selection costs at least 1, even when the price rounds down to 0.
            return totalCost == 0 && valid ? 1 : totalCost;
        }

        @Override
        public int getItemCount() {

            // No packs yet means an empty list.
            return packs != null ? packs.length : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            UnitViewHolder viewHolder = (UnitViewHolder) holder;

            UnitPack pack = packs[position];
            Bitmap bitmap = BitmapUtils.getUnitBackground(viewHolder.image.getContext(), pack.getType(), false);
            viewHolder.image.setImageDrawable(new RecycleAwareDrawable(viewHolder.image.getContext().getResources(), bitmap));
            // Tapping the picture opens the info dialog for this pack.
            viewHolder.image.setOnClickListener(new BlackMarketUnitInfoClickListener(this, pack));

            viewHolder.nameView.setText(pack.getName());

            // The old listener is removed first, so setting the max and value on a recycled row
            // does not run a listener bound to another position and overwrite its count.
            viewHolder.slider.setOnSliderValueChangedListener(null);
            viewHolder.slider.setMaxValue(pack.getMaxToBuy());
            // SparseIntArray.get returns 0 for a missing key, so an untouched row starts at 0.
            viewHolder.slider.setValue(unitCounts.get(position));
            viewHolder.slider.setOnSliderValueChangedListener(new BlackMarketUnitSliderListener(this, position, pack, viewHolder));

            // Unlike getTotalCost, this row price has no minimum of 1.
            viewHolder.priceView.setText(NumberUtils.formatObject(unitCounts.get(position) * packs[position].getPrice()));

            // The last row hides its divider.
            if (position == getItemCount() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row view itself.
            View itemView = inflater.inflate(R.layout.bm_units_item, parent, false);
            RecyclerView.ViewHolder holder = new UnitViewHolder(itemView);
            return holder;
        }

    }

    public static class UnitViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView nameView;
        public TextView priceView;
        public CustomSliderCompact slider;
        public View divider;

        public UnitViewHolder(View itemView) {

            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.unit_image);
            nameView = (TextView) itemView.findViewById(R.id.unit_name);
            priceView = (TextView) itemView.findViewById(R.id.unit_price);
            slider = (CustomSliderCompact) itemView.findViewById(R.id.unit_slider);
            divider = itemView.findViewById(R.id.divider);
        }

    }

    /**
     * Carries nothing itself; the row listeners cast it to FragmentUnitInfoListener to get the
     * fragment.
     */
    public interface UnitInfoListener {

    }

    // Gives the adapter's click and slider listeners access to this fragment.
    public static class FragmentUnitInfoListener implements UnitInfoListener {

        public final BlackMarketUnitsFragment fragment;

        public FragmentUnitInfoListener(BlackMarketUnitsFragment fragment) {
            this.fragment = fragment;
        }
    }
}
