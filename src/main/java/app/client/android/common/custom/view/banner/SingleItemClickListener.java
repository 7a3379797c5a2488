/*
 * Forwards a view click to an inventory item listener; both the listener and the item are captured
 * when the instance is built.
 */
package app.client.android.common.custom.view.banner;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;

public final class SingleItemClickListener implements View.OnClickListener {

    public final ItemsAdapter.ItemsAdapterListener listener;
    public final ImperialItem item;

    @Override
    public final void onClick(View view) {
        // Whatever view was clicked, the stored item is what gets reported.
        this.listener.onItemClicked(this.item);
    }

    public SingleItemClickListener(ItemsAdapter.ItemsAdapterListener itemsAdapterListener,
                                   ImperialItem imperialItem) {
        this.listener = itemsAdapterListener;
        this.item = imperialItem;
    }
}
