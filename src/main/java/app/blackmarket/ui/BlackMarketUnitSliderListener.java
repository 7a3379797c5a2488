/*
 * Reacts to a unit row's slider by capping the chosen count at what the balance can pay after the
 * other rows. It stores the count in the adapter's unitCounts, then updates the row price, the
 * footer total and the diamond warning on the fragment.
 */
package app.blackmarket.ui;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

import app.util.BundleFactory;

public class BlackMarketUnitSliderListener implements CustomSlider.ValueChangedListener {

    public final BlackMarketUnitsFragment.UnitsAdapter adapter;
    public final int index;
    public final UnitPack pack;
    public final BlackMarketUnitsFragment.UnitViewHolder holder;

    public BlackMarketUnitSliderListener(BlackMarketUnitsFragment.UnitsAdapter adapter, int index, UnitPack pack, BlackMarketUnitsFragment.UnitViewHolder holder) {
        this.adapter = adapter;
        this.index = index;
        this.pack = pack;
        this.holder = holder;
    }

    @Override
    public void onValueChanged(int value) {
        int totalCost = 0;
        boolean valid = false;
        // Sums the cost of every other row; this row is skipped because its old count is being
        // replaced by value.
        for (int i = 0; i < adapter.unitCounts.size(); i++) {
            int key = adapter.unitCounts.keyAt(i);
            if (key != index) {
                int count = adapter.unitCounts.get(key);
                if (count > 0) {
                    valid = true;
                }
                totalCost += adapter.packs[key].getPrice() * count;
            }

        }

        // As in getTotalCost, a selection whose products sum to 0 still counts as 1.
        if (totalCost == 0 && valid) {
            totalCost = 1;
        }

        // Limit the value to what the remaining balance can buy.
        int maxValue = (int) ((adapter.balance - totalCost) / pack.getPrice());
        // Example: balance 100, other rows 40 and price 20 give maxValue (100 - 40) / 20 = 3, so a
        // value of 5 becomes 3.
        if (value > maxValue) {
            value = maxValue;
            // Moves the slider back so it shows the capped count.
            holder.slider.setValue(value);
        }

        adapter.unitCounts.put(index, value);

        int cost = (int) (value * pack.getPrice());
        // A non-zero count shows a price of at least 1, matching the minimum in getTotalCost.
        if (value != 0 && cost == 0) {
            cost = 1;
        }
        BundleFactory.setNumberText(cost, holder.priceView);
        if (adapter.listener != null) {
            BlackMarketUnitsFragment fragment = ((BlackMarketUnitsFragment.FragmentUnitInfoListener) adapter.listener).fragment;
            // totalPriceView is only set once initUi has run.
            if (fragment.totalPriceView != null) {
                int total = adapter.getTotalCost();
                BundleFactory.setNumberText(total, fragment.totalPriceView);
                fragment.updateBuyButtonState(total);
            }
        }
    }
}
