/*
 * Reacts to a healer row's slider. It caps the count so that this row plus every other row stays
 * within the adapter's diamond balance, stores the count in selectedCounts, and then updates the
 * row's price and the fragment's footer total and affordability.
 */
package app.blackmarket.ui;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

public class UnitSliderListener implements CustomSlider.ValueChangedListener {
    public final HealerShopFragment.UnitPackAdapter adapter;
    public final int position;
    public final UnitPack pack;
    public final HealerShopFragment.UnitViewHolder holder;

    public UnitSliderListener(HealerShopFragment.UnitPackAdapter adapter, int position, UnitPack pack, HealerShopFragment.UnitViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.pack = pack;
        this.holder = holder;
    }

    @Override
    public void onValueChanged(int progress) {
        HealerShopFragment.UnitPackAdapter unitPackAdapter = adapter;
        int availableCount = unitPackAdapter.availableCount;
        int pos = position;
        int size = unitPackAdapter.selectedCounts.size();
        int subtotal = 0;
        boolean hasSelections = false;
        // Adds up every other moved row, using the same at-least-1 rule as computeTotalCost.
        for (int pos2 = 0; pos2 < size; pos2++) {
            int position2 = unitPackAdapter.selectedCounts.keyAt(pos2);
            if (position2 != pos) {
                int count = unitPackAdapter.selectedCounts.get(position2);
                if (count > 0) {
                    hasSelections = true;
                }
                subtotal += unitPackAdapter.packs[position2].getPrice() * count;
            }
        }
        if (subtotal == 0 && hasSelections) {
            subtotal = 1;
        }
        // Example: a balance of 500, other rows costing 200 and a price of 40 give (500 - 200) /
        // 40 = 7. A slider at 9 is pushed back to 7.
        int availableCredits = (int) ((availableCount - subtotal) / pack.getPrice());
        if (progress > availableCredits) {
            holder.slider.setValue(availableCredits);
            progress = availableCredits;
        }
        // Stored after capping; a count of zero still stays in selectedCounts as a moved row.
        adapter.selectedCounts.put(position, progress);

        int cost = (int) (progress * pack.getPrice());
        // A nonzero count on a zero-priced pack is shown as costing 1.
        if (progress != 0 && cost == 0) {
            cost = 1;
        }
        holder.priceView.setText(String.valueOf(cost));
        // Refresh the fragment's total price and affordability
        HealerShopFragment.UnitSelectionListener listener = adapter.selectionListener;
        // The footer update is skipped until the fragment's total price view exists.
        if (listener != null) {
            HealerShopFragment.HealerFragmentCallback callback = (HealerShopFragment.HealerFragmentCallback) listener;
            if (callback.fragment.totalPriceView != null) {
                int totalCost = adapter.computeTotalCost();
                callback.fragment.totalPriceView.setText(String.valueOf(totalCost));
                callback.fragment.updateAffordability(totalCost);
            }
        }
    }
}
