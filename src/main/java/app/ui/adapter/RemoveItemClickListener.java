/*
 * Handles a click on a quantity row: an equipped item shows the item-used message, and anything
 * else, including a null item, is reported to the adapter's listener as deselected at the captured
 * position.
 */
package app.ui.adapter;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class RemoveItemClickListener implements View.OnClickListener
{

    public final ImperialItemAdapter adapter;
    public final QuantityViewHolder holder;
    public final ImperialItem item;
    public final int position;

    public RemoveItemClickListener(ImperialItemAdapter adapter, ImperialItem item, QuantityViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        if (item != null && item.isAlreadyEquipped())
        {
            ImperialItemAdapter.showItemUsedMessage(adapter, holder);
        }
        else
        {
            // adapter.listener must be set before this path runs.
            adapter.listener.onItemDeselected(position, item);
        }
    }
}
