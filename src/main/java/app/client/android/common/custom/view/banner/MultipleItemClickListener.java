/*
 * Turns a view click into an inventory item callback: listener and item are fixed at construction,
 * and each click reports that item.
 */
package app.client.android.common.custom.view.banner;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;

public final class MultipleItemClickListener implements View.OnClickListener {

    public final ItemsAdapter.ItemsAdapterListener listener;
    public final ImperialItem item;

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so one instance reports one item.
        this.listener.onItemClicked(this.item);
    }

    public MultipleItemClickListener(ItemsAdapter.ItemsAdapterListener itemsAdapterListener,
                                     ImperialItem imperialItem) {
        this.listener = itemsAdapterListener;
        this.item = imperialItem;
    }
}
