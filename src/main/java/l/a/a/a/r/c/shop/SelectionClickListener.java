/*
 * Handles a tap on one entry of a DiscountAdapter row. It records the tapped position and, when
 * the row has a listener, stores a layout-adjusted index in the owning adapter keyed by the row's
 * ownerPosition, then rebinds that row.
 */
package l.a.a.a.r.c.shop;

import android.view.View;

import app.ui.helpers.LocaleHelper;

public class SelectionClickListener implements View.OnClickListener {

    public final ShopTabFragment.DiscountAdapter holder;
    public final int position;

    public SelectionClickListener(ShopTabFragment.DiscountAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.selectedIndex = position;
        if (holder.listener != null) {
            int index;
            // Mirror the index for right-to-left layouts
            if (LocaleHelper.isRtl) {
                // With 4 items, position 0 maps to index 3 in right-to-left layouts, while
                // selectedIndex above keeps the unmirrored position.
                index = holder.items.length - 1 - position;
            } else {
                index = position;
            }
            // holder.listener must be an AdapterItemListener, or this cast throws
            // ClassCastException.
            AdapterItemListener discountListener = (AdapterItemListener) holder.listener;
            discountListener.adapter.selectedIndices.put(holder.ownerPosition, index);
            discountListener.adapter.notifyItemChanged(holder.ownerPosition);
        }
    }
}
