/*
 * Handles clicks on an ImperialItemAdapter row and toggles the item in the adapter's chosenItems
 * so that at most one item of each type is chosen. An equipped item only shows the item-used
 * message, and an item with a count of zero is passed to adapter.listener. Otherwise a chosen item
 * is removed. An unchosen item is added after earlier chosen items of its type are dropped, unless
 * an equipped item of that type in selectedItems blocks it. Each outcome shows a toast and rebinds
 * the affected rows.
 */
package app.ui.adapter;

import android.view.View;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

import app.ui.toast.ToastUtils;

public class EquipItemClickListener implements View.OnClickListener
{

    public final ImperialItemAdapter adapter;
    public final ImperialItem item;
    public final ItemViewHolder holder;
    /**
     * The row position captured when the listener was created, used for the listener callback and
     * for the final rebind.
     */
    public final int position;

    public EquipItemClickListener(ImperialItemAdapter adapter, ImperialItem item, ItemViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (item.isAlreadyEquipped())
        {
            ImperialItemAdapter.showItemUsedMessage(adapter, holder);
        }
        else
        {
            // Items whose getItemCount is 0 go to the listener instead; without a listener the
            // click does nothing.
            if (item.getItemCount() == 0)
            {
                if (adapter.listener != null)
                    adapter.listener.onItemSelected(item, position);
            }
            else
            {
                // A second click on a chosen item removes it from chosenItems.
                if (adapter.chosenItems.contains(item))
                {
                    adapter.chosenItems.remove(item);
                    String removedMessage = holder.itemView.getContext().getResources().getString(R.string.item_successfully_removed_msg);
                    ToastUtils.showIconToast(holder.itemView.getContext(), removedMessage, R.drawable.img_system_messages_positive, 0);
                }
                else
                {
                    // An item of the same type that is already in use blocks equipping this one
                    boolean isBlocked = false;
                    // For a blocked type the check against equipped items is skipped, so such an
                    // item is never reported as blocked.
                    if (!adapter.isBlockedType(item.getType()))
                    {
                        for (ImperialItem usedItem : adapter.selectedItems)
                        {
                            // Null entries in selectedItems are skipped; only an entry that is
                            // already equipped and of the same type blocks the click.
                            if (usedItem != null && usedItem.isAlreadyEquipped() && item.getType() == usedItem.getType())
                            {
                                isBlocked = true;
                                break;
                            }
                        }
                    }
                    else
                    {
                        adapter.removeBlockedItems();
                    }
                    if (isBlocked)
                    {
                        String message = holder.itemView.getContext().getResources().getString(R.string.item_type_already_in_use_msg);
                        ToastUtils.showIconToast(holder.itemView.getContext(), message, R.drawable.img_system_messages_neutral, 0);
                    }
                    else
                    {
                        if (adapter.isBlockedType(item.getType()))
                        {
                            adapter.removeBlockedItems();
                        }
                        // Drops earlier chosen items of the same type and collects their row
                        // indexes by item id so that those rows can be rebound; for example, A of
                        // type 2 on row 4 is removed and row 4 is rebound before B of type 2 is
                        // added.
                        ArrayList<Integer> itemsIndexes = new ArrayList<>();
                        ArrayList<ImperialItem> itemsForDelete = new ArrayList<>();
                        for (ImperialItem chosenItem : adapter.chosenItems)
                        {
                            if (chosenItem.getType() == item.getType())
                            {
                                for (int l = 0; l < adapter.items.length; l++)
                                {
                                    if (chosenItem.getItemId() == adapter.items[l].getItemId())
                                    {
                                        itemsIndexes.add(l);
                                        break;
                                    }
                                }
                                // The item is dropped even when no row in adapter.items matches
                                // its id; only the rebind depends on a match.
                                itemsForDelete.add(chosenItem);
                            }
                        }
                        // Removal waits until the loop over chosenItems has finished.
                        adapter.chosenItems.removeAll(itemsForDelete);
                        for (Integer integer : itemsIndexes)
                        {
                            adapter.notifyItemChanged(integer);
                        }
                        adapter.chosenItems.add(item);
                        String equippedMessage = holder.itemView.getContext().getResources().getString(R.string.item_successfully_equipped_msg);
                        ToastUtils.showIconToast(holder.itemView.getContext(), equippedMessage, R.drawable.img_system_messages_positive, 0);
                    }
                }
                // Runs for the removed, blocked and equipped cases alike, so the clicked row
                // always shows its new state.
                adapter.notifyItemChanged(position);
            }
        }
    }
}
