/*
 * Shows a healer shop tab with two subtabs, attack at index 0 and defence at index 1. Each subtab
 * lists unit packs, and the player picks a count for each pack with a per-row slider. selectSubtab
 * swaps the adapter's packs from the model, clears every selection and recomputes the footer
 * total. Slider changes go through UnitSliderListener, which writes into the adapter's
 * selectedCounts and then refreshes the total and the parent's diamond colour through
 * updateAffordability. The buy button turns selectedCounts into unit params and asks
 * ImperialItemsAsyncService to buy a healer pack for the tab id. After a purchase, refreshContent
 * offers the bought items in a UseItemsDialog whose use events go to ItemUsePurchaseListener.
 */
package app.blackmarket.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.blackmarket.inventory.UseItemsDialog;
import ui.animation.RecycleAwareDrawable;
import app.shop2.ShopPacksCallback;
import app.shop2.ShopPurchaseHandler;
import app.ui.controller.ViewController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import tabs.BaseTabFragment;
import tabs.TabContent;
import org.pelrirel.android.v6.custom.view.CustomSliderCompact;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMHealerEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;
import org.pelrirel.android.v6.util.NumberUtils;

public class HealerShopFragment extends BaseTabFragment<BMHealerEntity, ShopPurchaseHandler> implements View.OnClickListener {

    public LinearLayout subtabHolder;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public LayoutInflater inflater;
    public UnitPackAdapter unitAdapter;

    public Button attackTab;
    public Button defenceTab;
    public Button buyButton;

    public TextView totalPriceView;
    public TextView priceInfoView;

    /**
     * Index of the shown subtab: 0 for attack, 1 for defence. It is also used to pick the tab id
     * sent with a purchase.
     */
    public int selectedSubtab;

    /**
     * Picks the units footer layout for the base tab's footer.
     */
    public HealerShopFragment() {
        baseFooterLayout = R.layout.black_market_units_footer;
    }

    @Override
    public void initUi(View view) {

        // Drops the container's top padding and keeps the left, right and bottom padding; the
        // container may be absent, hence the null check.
        if (viewAndFooterBackgroundContainer != null) {
            viewAndFooterBackgroundContainer.setPadding(viewAndFooterBackgroundContainer.getPaddingLeft(), 0,
                    viewAndFooterBackgroundContainer.getPaddingRight(), viewAndFooterBackgroundContainer.getPaddingBottom());
        }
        // Removes the margins on the footer's top divider.
        ViewUtils.setMarginsKeepDefaults(
                baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);

        subtabHolder = (LinearLayout) view.findViewById(R.id.subtab_holder);
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        // The adapter starts with no packs and a zero balance; packs and balance are filled in by
        // selectSubtab when refreshContent runs. The callback is what lets the slider and info
        // listeners reach back to this fragment.
        unitAdapter = new UnitPackAdapter(null, inflater, 0,
                new HealerFragmentCallback(this), emptyView);
        recyclerView.setAdapter(unitAdapter);

        // The subtab buttons are created only while the holder is empty, so running initUi again
        // on a view that already has them adds no duplicates. Their tags "0" and "1" are parsed
        // back to subtab indexes in onClick.
        if (subtabHolder.getChildCount() == 0) {
            attackTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, String.valueOf(0), getString(R.string.black_market_subtab_attack), this);
            defenceTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, String.valueOf(1), getString(R.string.black_market_subtab_defence), this);
        }

        buyButton = (Button) view.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);

        totalPriceView = (TextView) view.findViewById(R.id.total_price);
        priceInfoView = (TextView) view.findViewById(R.id.price_info);
        // Blank until a subtab is selected and sets the heal info text.
        priceInfoView.setText("");
    }

    /**
     * Pushes the diamond balance to the host and re-applies the current subtab, which also resets
     * all slider selections. It then re-enables the layout that onClick disables before a buy.
     */
    @Override
    public void refreshContent() {
        BlackMarketHostFragment parent = (BlackMarketHostFragment) getParentFragment();
        parent.setDiamondsCount(model.getAvailableDiamonds());
        parent.setTitleDividerVisibility(View.GONE);
        selectSubtab(selectedSubtab);
        emptyView.setText(model.getNoArmyToHealMessage());
        enableLayout();

        // Bought items are offered for use. dismissOnUse is set only when more than one item was
        // bought: two items give true, one gives false.
        if (model != null && model.getLastPurchase() != null && model.getLastPurchase().size() > 0) {
            int count = model.getLastPurchase().size();
            boolean isUseImperialItemsEnabled = count > 1;
            ImperialItem[] items = model.getLastPurchase().toArray(new ImperialItem[count]);
            // Looking the dialog up by tag reuses one already shown by an earlier refresh instead
            // of stacking a second one. On a model error, that existing dialog is closed instead
            // of being given new items.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            if (fragment == null) {
                UseItemsDialog dialog = UseItemsDialog.createInstance(items, new ItemUsePurchaseListener(this), R.string.use_item);
                dialog.dismissOnUse = isUseImperialItemsEnabled;
                dialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
            } else {
                UseItemsDialog dialog = (UseItemsDialog) fragment;
                if (!model.hasError()) {
                    dialog.dismissOnUse = isUseImperialItemsEnabled;
                    dialog.setItems(items);
                } else {
                    dialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The shown subtab's button is disabled and selected, and the other is enabled and unselected,
     * so tapping the subtab already shown does nothing.
     */
    public final void updateTabSelection() {
        attackTab.setEnabled(selectedSubtab != 0);
        defenceTab.setEnabled(selectedSubtab != 1);
        attackTab.setSelected(selectedSubtab == 0);
        defenceTab.setSelected(selectedSubtab == 1);
    }

    /**
     * For index 0 or 1 this loads that subtab's packs, clears every selection and resets the
     * adapter's balance to the model's diamonds. Any other index leaves packs and selectedSubtab
     * as they were but still recomputes the total from the existing selections.
     */
    public final void selectSubtab(int subtab) {
        switch (subtab) {
            case 0: {
                selectedSubtab = 0;
                updateTabSelection();
                unitAdapter.packs = model.getAttackUnits();
                unitAdapter.selectedCounts.clear();
                unitAdapter.availableCount = model.getAvailableDiamonds();
                unitAdapter.notifyDataSetChanged();
                priceInfoView.setText(model.getHealInfoAttack());
                break;
            }
            case 1: {
                selectedSubtab = 1;
                updateTabSelection();
                unitAdapter.packs = model.getDefenceUnits();
                unitAdapter.selectedCounts.clear();
                unitAdapter.availableCount = model.getAvailableDiamonds();
                unitAdapter.notifyDataSetChanged();
                priceInfoView.setText(model.getHealInfoDefence());
                break;
            }
        }
        // After a valid switch the selections are empty, so the total shown is 0 and the balance
        // is not flagged.
        int totalCost = unitAdapter.computeTotalCost();
        totalPriceView.setText(NumberUtils.formatObject(totalCost));
        updateAffordability(totalCost);
    }

    /**
     * Each time the tab is prepared it starts on the attack subtab and clears the last purchase,
     * so an old purchase does not reopen the use-items dialog.
     */
    @Override
    public void onPrepareTab(Bundle initState, TabContent<? extends Serializable, ? extends ViewController> content) {
        selectedSubtab = 0;
        if (model != null)
            model.setLastPurchase(null);
    }

    /**
     * Called by selectSubtab and by UnitSliderListener after every slider change, always with the
     * total from computeTotalCost.
     */
    public final void updateAffordability(int totalCost) {
        BlackMarketHostFragment parent = (BlackMarketHostFragment) getParentFragment();
        // The parent is told to flag the balance when the total exceeds the available
        // diamonds.
        parent.setDiamondsColor(totalCost > model.getAvailableDiamonds());
    }

    /**
     * The buy button starts a purchase; any other click comes from a subtab button whose tag is
     * the subtab index as a string.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.buy_button) {
            if (unitAdapter == null)
                return;

            // selectedCounts holds every row whose slider has been moved, including rows set back
            // to zero. Each entry becomes a UnitParam carrying the row's count and its pack type.
            ImperialItemsAsyncService.UnitParam[] params = null;
            if (unitAdapter.selectedCounts.size() > 0) {
                //Has selections, only add those to new array
                params = new ImperialItemsAsyncService.UnitParam[unitAdapter.selectedCounts.size()];
                for (int i = 0; i < unitAdapter.selectedCounts.size(); i++) {
                    int index = unitAdapter.selectedCounts.keyAt(i);
                    int count = unitAdapter.selectedCounts.get(index);
                    UnitPack uisPack = unitAdapter.packs[index];
                    ImperialItemsAsyncService.UnitParam unitParam = new ImperialItemsAsyncService.UnitParam();
                    unitParam.setCount(count);
                    unitParam.setType(uisPack.getType());
                    params[i] = unitParam;
                }
            }
            // With no moved rows, params stays null and the no-selection toast is shown.
            if (params == null || params.length <= 0) {
                showInfoToast(getString(R.string.no_selected_units_error), R.drawable.img_system_messages_negative, 0);
                return;
            }
            int cost = unitAdapter.computeTotalCost();

            // Rows that were moved but are all back at zero give a cost of 0 and are rejected
            // here; any positive count costs at least 1 because of computeTotalCost.
            if (cost == 0) {
                showInfoToast(getString(R.string.no_selected_units_error), R.drawable.img_system_messages_negative, 0);
                return;
            }

            int availableCredits = model.getAvailableDiamonds();
            // Example: with 120 diamonds and a cost of 150, the not-enough-diamonds dialog shows
            // both numbers and nothing is bought.
            if (availableCredits >= cost) {
                // The layout stays disabled until refreshContent or the zero-count branch below
                // re-enables it.
                disableLayout();
                String tabId = "";
                ArrayList<ImperialItemsAsyncService.UnitParam> unitParams = new ArrayList<ImperialItemsAsyncService.UnitParam>();
                // Rows at zero are dropped, so only positive counts are sent.
                for (ImperialItemsAsyncService.UnitParam unitParam : params) {
                    if (unitParam.getCount() > 0) {
                        unitParams.add(unitParam);
                    }
                }
                if (unitParams.size() > 0) {

                    // The tab id is "attack" for subtab 0 and "defence" for subtab 1.
                    switch (selectedSubtab) {
                        case 0: {
                            tabId = "attack";
                            break;
                        }
                        case 1: {
                            tabId = "defence";
                            break;
                        }
                    }
                    ShopPurchaseHandler ctrl = controller;
                    // The purchase result comes back through ShopPacksCallback, which is given the
                    // controller and the controller's callback.
                    AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ShopPacksCallback(ctrl, ctrl.callback)).buyHealerPack(tabId, unitParams);
                } else {
                    enableLayout();
                    showInfoToast(getString(R.string.no_selected_units_error), R.drawable.img_system_messages_negative, 0);
                }
            } else {
                showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), cost);
            }

        } else {
            // Integer.valueOf throws if a clicked view's tag is not a numeric string.
            selectSubtab(Integer.valueOf((String) v.getTag()));
        }
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.black_m_item_tab_layout;
    }

    /**
     * Holds the fragment so that the slider and info listeners, which see only the adapter's
     * UnitSelectionListener, can cast to this class and reach the fragment's views and methods.
     */
    static class HealerFragmentCallback implements UnitSelectionListener {
        final HealerShopFragment fragment;

        public HealerFragmentCallback(HealerShopFragment frag) {
            this.fragment = frag;
        }
    }

    /**
     * Declares no methods; the adapter stores it, and listeners cast it to HealerFragmentCallback
     * to reach the fragment.
     */
    public interface UnitSelectionListener {
    }

    /**
     * Looks up the row's views once. It forces the quantity view visible and mirrors the cross
     * icon and title padding for right-to-left locales.
     */
    public static class UnitViewHolder extends RecyclerView.ViewHolder {

        public ImageView unitImage;
        public TextView nameView;
        public TextView priceView;
        public CustomSliderCompact slider;
        public TextView quantityView;
        public View divider;

        public UnitViewHolder(View itemView) {
            super(itemView);
            unitImage = (ImageView) itemView.findViewById(R.id.unit_image);
            nameView = (TextView) itemView.findViewById(R.id.unit_name);
            priceView = (TextView) itemView.findViewById(R.id.unit_price);
            slider = (CustomSliderCompact) itemView.findViewById(R.id.unit_slider);
            divider = itemView.findViewById(R.id.divider);
            quantityView = (TextView) itemView.findViewById(R.id.quantity_visual);
            quantityView.setVisibility(View.VISIBLE);
            FrameLayout titleGroup = (FrameLayout) itemView.findViewById(R.id.title_group);
            // For right-to-left text the icon goes on the right and the left padding is kept;
            // otherwise the icon goes on the left and the right padding is kept.
            if (LocaleHelper.isRtl) {
                titleGroup.setPadding(titleGroup.getPaddingLeft(), 0, 0, 0);
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cross, 0);
            } else {
                titleGroup.setPadding(0, 0, titleGroup.getPaddingRight(), 0);
                nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cross, 0, 0, 0);
            }
        }
    }

    /**
     * Rows are the packs array. selectedCounts maps a row position to its slider count, and
     * availableCount is the diamond balance that sliders are capped against.
     */
    public static class UnitPackAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public int availableCount;
        public UnitPack[] packs;
        public UnitSelectionListener selectionListener;
        /**
         * Held weakly so the adapter does not keep the view alive; getItemCount toggles its
         * visibility.
         */
        public WeakReference<View> emptyViewRef;

        public SparseIntArray selectedCounts;

        public UnitPackAdapter(UnitPack[] list, LayoutInflater inflater, int availableCount, UnitSelectionListener listener, View emptyView) {
            this.packs = null;
            this.inflater = inflater;
            this.availableCount = availableCount;
            selectedCounts = new SparseIntArray();
            selectionListener = listener;
            emptyViewRef = new WeakReference<View>(emptyView);
        }

        /**
         * Sums count times price over every moved row. Example: 3 at price 40 plus 2 at price 10
         * gives 140. If the sum is 0 but some count is positive, as with zero-priced packs, the
         * total becomes 1, so a real selection is never free.
         */
        public int computeTotalCost() {
            int totalCost = 0;
            boolean hasSelections = false;
            for (int i = 0; i < selectedCounts.size(); i++) {
                int index = selectedCounts.keyAt(i);
                int count = selectedCounts.get(index);
                if (count > 0) {
                    hasSelections = true;
                }
                totalCost += count * packs[index].getPrice();
            }

            if (totalCost == 0 && hasSelections)
                totalCost = 1;

            return totalCost;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.bm_units_item, parent, false);
            return new UnitViewHolder(itemView);
        }

        /**
         * Besides returning the count, this shows the empty view when there are no packs and hides
         * it otherwise, so the message follows every count query.
         */
        @Override
        public int getItemCount() {
            View emptyView = emptyViewRef.get();
            if (packs == null || packs.length == 0) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                return 0;
            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            return packs.length;
        }

        /**
         * The slider value comes from selectedCounts, which gives 0 for rows never moved. The
         * price shows count times pack price.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder polyHolder, int position) {
            final UnitViewHolder holder = (UnitViewHolder) polyHolder;
            final UnitPack pack = packs[position];
            Bitmap bitmap = BitmapUtils.getUnitBackground(holder.unitImage.getContext(), pack.getType(), false);
            holder.unitImage.setImageDrawable(new RecycleAwareDrawable(holder.unitImage.getContext().getResources(), bitmap));
            holder.unitImage.setOnClickListener(new UnitInfoClickListener(this, pack));
            holder.nameView.setText(pack.getName());

            //reset all view state
            holder.slider.setOnSliderValueChangedListener(null);
            // The old listener is removed first so that setMaxValue and setValue cannot reach a
            // listener from this holder's previous binding, which would write into another row's
            // count.
            holder.slider.setMaxValue(pack.getMaxToBuy());
            holder.slider.setValue(selectedCounts.get(position));
            //set up listeners again for this specific view holder
            final int adapterPosition = position;
            // The new listener captures this position, pack and holder, and writes its capped
            // count back into selectedCounts.
            holder.slider.setOnSliderValueChangedListener(new UnitSliderListener(this, adapterPosition, pack, holder));
            holder.priceView.setText(NumberUtils.formatObject(selectedCounts.get(position) * packs[position].getPrice()));
            // The quantity view shows the pack's maximum purchasable count, not the selected
            // count.
            holder.quantityView.setText(NumberUtils.formatObject(pack.getMaxToBuy()));
            // Only the last row hides its divider.
            if (position == getItemCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
