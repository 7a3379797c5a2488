/*
 * Shows purchasable resource packs for four resource types, one subtab per type, inside the host
 * shop fragment. Subtab buttons carry their resource type code as a tag. selectSubtab maps either
 * that code or a subtab index to the pack list fed into the RecyclerView adapter. refreshContent
 * pushes diamonds and purchase-limit data to the host header and reapplies the current subtab.
 * When the model holds a last purchase, it shows that purchase in a dialog and keeps the layout
 * disabled until ItemsDialogListener re-enables it.
 */
package app.blackmarket.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import app.shop2.ShopPurchaseHandler;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import tabs.BaseTabFragment;
import tabs.TabContent;

public class BlackMarketResourceFragment extends BaseTabFragment<BMResourceEntity, ShopPurchaseHandler>
        implements View.OnClickListener {

    /**
     * Resource type codes serve three roles: subtab button tags, the values pack.getType()
     * returns, and case labels in selectSubtab. They must stay outside 0 to 3 so they never clash
     * with subtab indexes.
     */
    private static final int TYPE_WOOD = 1001;
    private static final int TYPE_IRON = 1002;
    private static final int TYPE_STONE = 1003;
    private static final int TYPE_GOLD = 1004;

    public LayoutInflater inflater;
    public LinearLayout subtabHolder;

    public View woodTab;
    public View ironTab;
    public View stoneTab;
    public View goldTab;

    public RecyclerView shopRecycler;

    public ResourceAdapter adapter;

    /**
     * Subtab index from 0 to 3 once selectSubtab has run. It can briefly hold a type code read
     * from params.
     */
    public int selectedSubtab;

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        // subtab_open is consumed once: it is removed from the shared params, so a later initUi
        // keeps the current selection. A value of 1002 is stored as is and later mapped to index 1
        // by selectSubtab.
        if (params != null && params.containsKey("subtab_open")) {
            selectedSubtab = params.getInt("subtab_open", 0);
            params.remove("subtab_open");
        }

        if (viewAndFooterBackgroundContainer != null) {
            // Zeroes the top padding and keeps the other three sides.
            viewAndFooterBackgroundContainer.setPadding(viewAndFooterBackgroundContainer.getPaddingLeft(), 0,
                    viewAndFooterBackgroundContainer.getPaddingRight(), viewAndFooterBackgroundContainer.getPaddingBottom());
        }

        subtabHolder = (LinearLayout) view.findViewById(R.id.subtab_holder);
        // A weight sum of 4 matches the four equal-weight subtab buttons.
        subtabHolder.setWeightSum(4);

        shopRecycler = (RecyclerView) view.findViewById(R.id.shop_recycler);
        shopRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts with no packs and shows no rows until selectSubtab assigns a pack array.
        adapter = new ResourceAdapter(null, inflater, new PurchaseFlowHolder(this));
        shopRecycler.setAdapter(adapter);

        // Buttons are created only when the holder is empty, so running initUi again on the same
        // views does not add a second set.
        if (subtabHolder.getChildCount() == 0) {
            woodTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, String.valueOf(TYPE_WOOD), getString(R.string.black_market_subtab_wood), this);
            ironTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, String.valueOf(TYPE_IRON), getString(R.string.black_market_subtab_iron), this);
            stoneTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, String.valueOf(TYPE_STONE), getString(R.string.black_market_subtab_stone), this);
            goldTab = BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, String.valueOf(TYPE_GOLD), getString(R.string.black_market_subtab_gold), this);
        }
    }

    @Override
    public void refreshContent() {
        // Assumes this tab is hosted by BlackMarketHostFragment. For this tab the header shows
        // both the divider and the purchase counter.
        BlackMarketHostFragment controller = (BlackMarketHostFragment) getParentFragment();
        controller.setDiamondsCount(model.getAvailableDiamonds());
        controller.setTitleDividerVisibility(View.VISIBLE);
        controller.updateMaxPurchases(model.getTodayPurchasesCount(), model.getDailyLimitPurchasesCount());

        // Reapplying the subtab reloads its pack array from the refreshed model.
        selectSubtab(selectedSubtab);

        enableLayout();

        // While the last-purchase dialog is up the layout stays disabled, and ItemsDialogListener
        // enables it again on dismiss or cancel. ItemUseResultListener receives the dialog's
        // result for the same item.
        ArrayList<ImperialItem> items = model.getLastPurchase();
        if( items != null && items.size() > 0) {
            // take the first item
            ImperialItem item = items.get(0);
            if( item != null ) {
                // show item dialog
                disableLayout();
                ItemDetailDialog idd = ItemDetailDialog.newInstance(item, 0);
                idd.listener = new ItemUseResultListener(this, item);
                ItemsDialogListener dismissListener = new ItemsDialogListener(this);
                idd.dismissListeners.add(dismissListener);
                idd.show(getCallbackFragmentManager(), "items_dialog");
            }
        }
    }

    /**
     * Marks exactly one button selected by index. The buttons created in initUi must already
     * exist.
     */
    public final void updateTabSelection() {
        woodTab.setSelected(selectedSubtab == 0);
        ironTab.setSelected(selectedSubtab == 1);
        stoneTab.setSelected(selectedSubtab == 2);
        goldTab.setSelected(selectedSubtab == 3);
    }

    // accepts either a subtab index or the resource type stored in a subtab button's tag
    public final void selectSubtab(int newSelectedSubtab) {
        // Tapping the iron button passes 1002, which lands in the same case as index 1, sets
        // selectedSubtab to 1 and shows the iron packs. Any other value leaves the selection and
        // the list unchanged.
        switch (newSelectedSubtab) {
            case TYPE_WOOD:
            case 0:
                selectedSubtab = 0;
                updateTabSelection();

                adapter.packs = model.getWoodPacks();
                adapter.notifyDataSetChanged();

                break;
            case TYPE_IRON:
            case 1:
                selectedSubtab = 1;
                updateTabSelection();

                adapter.packs = model.getIronPacks();
                adapter.notifyDataSetChanged();

                break;
            case TYPE_STONE:
            case 2:
                selectedSubtab = 2;
                updateTabSelection();

                adapter.packs = model.getStonePacks();
                adapter.notifyDataSetChanged();

                break;
            case TYPE_GOLD:
            case 3:
                selectedSubtab = 3;
                updateTabSelection();

                adapter.packs = model.getGoldPacks();
                adapter.notifyDataSetChanged();

                break;
            default:
                // Do nothing
        }
    }

    @Override
    public void onPrepareTab(Bundle data, TabContent<? extends Serializable, ? extends ViewController> newTabContent) {
        // Each time the tab is prepared it returns to the wood subtab. The stored last purchase is
        // cleared so that refreshContent does not show a dialog for it again.
        selectedSubtab = 0;

        if (model != null) {
            model.setLastPurchase(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Tags are String.valueOf of a type code, so the parse yields a value from 1001 to 1004.
        selectSubtab(Integer.valueOf((String) v.getTag()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.black_m_item_tab_layout;
    }

    /**
     * Caches the row's child views so binding does not look them up each time.
     */
    public static class ResourceViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView quantityText;
        public IOButton buyButton;
        public TextView priceText;
        public View divider;

        public ResourceViewHolder(View itemView) {
            super(itemView);

            icon = ((ImageView) itemView.findViewById(R.id.item_img));
            quantityText = ((TextView) itemView.findViewById(R.id.quantity_visual));
            buyButton = ((IOButton) itemView.findViewById(R.id.buy));
            priceText = ((TextView) itemView.findViewById(R.id.price));
            divider = itemView.findViewById(R.id.divider);
        }

    }

    /**
     * Rows come from packs, which selectSubtab swaps before calling notifyDataSetChanged. A null
     * array gives no rows.
     */
    public static class ResourceAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public BMResourceEntity.ResourcePack[] packs = null;
        public TabSelectListener listener;

        public ResourceAdapter(BMResourceEntity.ResourcePack[] packs, LayoutInflater inflater, TabSelectListener listener) {
            this.inflater = inflater;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return packs != null ? packs.length : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ResourceViewHolder h = (ResourceViewHolder) holder;

            BMResourceEntity.ResourcePack pack = packs[position];

            int iconRes = 0;
            // Picks the flag icon by the pack's own type code. An unknown type leaves iconRes at
            // 0.
            switch (pack.getType()) {
                case TYPE_WOOD:
                    iconRes = R.drawable.resource_flag_wood;
                    break;
                case TYPE_IRON:
                    iconRes = R.drawable.resource_flag_iron;
                    break;
                case TYPE_STONE:
                    iconRes = R.drawable.resource_flag_stone;
                    break;
                case TYPE_GOLD:
                    iconRes = R.drawable.resource_flag_gold;
                    break;
            }
            h.icon.setImageResource(iconRes);
            h.quantityText.setText(NumberUtils.formatObject(pack.getQuantityVisual()));
            h.priceText.setText(NumberUtils.formatObject(pack.getDiamondsCost()));

            // A new listener is attached on every bind, since a recycled holder may now show a
            // different pack.
            h.buyButton.setOnClickListener(new ResourcePackClickListener(this, pack));

            // The last row hides its divider. VISIBLE is set explicitly for the other rows because
            // a recycled holder may have been the last row before.
            if (position == getItemCount() - 1) {
                h.divider.setVisibility(View.GONE);
            } else {
                h.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.bm_recource_tab_item, parent, false);
            return new ResourceViewHolder(v);
        }

    }

    /**
     * Has no methods. ResourcePackClickListener casts the instance to PurchaseFlowHolder to reach
     * the purchase flow.
     */
    public interface TabSelectListener {

    }

}
