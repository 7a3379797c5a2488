/*
 * Shows a row of slots, one per entry in itemTypes. The first placeholderCount positions are
 * placeholder slots that show an equipped or chosen item of their type, or the placeholder image
 * when empty. The remaining positions show fill-in items whose type matches no placeholder.
 * setItems must run before binding: it stores types, placeholders and items, then rebuildSlots
 * fills selectedItems, which onBindViewHolder reads by position. placeItem and removeItem keep
 * selectedItems and chosenItems in step per type and refresh one slot. Click handling is delegated
 * to RemoveItemClickListener and EquipItemClickListener, which receive this adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import app.ui.toast.ToastUtils;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Width and height in pixels of each slot image.
     */
    public int itemSize;
    public Context context;
    public ImperialItem[] items;
    public SelectionListener listener;
    public LayoutInflater inflater;
    /**
     * Items the user picked; placeItem keeps at most one per type.
     */
    public ArrayList<ImperialItem> chosenItems;
    /**
     * The item shown at each position, or null for an empty placeholder slot.
     */
    public ImperialItem[] selectedItems;
    /**
     * Enforces whether to display user counts or not
     */
    public boolean countsHidden;
    /**
     * Type id for each position; its length is the item count.
     */
    public int[] itemTypes;
    public DeploymentEntity.PlaceholderIoItem[] placeholders;
    /**
     * Equals placeholders.length once setItems has run.
     */
    public int placeholderCount = 0;

    public ImperialItemAdapter(Context context, ImperialItem[] items, SelectionListener listener, int itemDimPx) {
        this.context = context;

        // A non-positive size falls back to the dp70 dimension resource.
        if (itemDimPx <= 0) itemSize = context.getResources().getDimensionPixelSize(R.dimen.dp70);
        else itemSize = itemDimPx;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        chosenItems = new ArrayList<ImperialItem>();
        this.listener = listener;
    }

    /**
     * Puts the item into its type's slot and replaces any chosen item of the same type in
     * chosenItems.
     */
    public void placeItem(ImperialItem item) {
        int index = indexOfType(item.getType());
        selectedItems[index] = item;

        // lastPos records where the last same-type item sat, so the new item takes that place. For
        // example, chosen [A(t1), B(t2), C(t3)] with B'(t2) placed gives lastPos 1 and then [A,
        // B', C]. A value of 0 means either no match or a match at index 0, and both cases append
        // at the end.
        int lastPos = 0;
        List<ImperialItem> toBeRemoved = new ArrayList<ImperialItem>();
        for (int i = 0; i < chosenItems.size(); i++) {
            ImperialItem ii = chosenItems.get(i);
            if (ii.getType() == item.getType()) {
                toBeRemoved.add(ii);
                lastPos = i;
            }
        }
        chosenItems.removeAll(toBeRemoved);

        if (lastPos == 0) chosenItems.add(item);
        else chosenItems.add(lastPos, item);

        notifyItemChanged(index);
    }

    public ArrayList<ImperialItem> getChosenItems() {
        if (chosenItems == null) {
            chosenItems = new ArrayList<ImperialItem>();
        }

        return chosenItems;
    }

    /**
     * Returns the first position whose type matches. An unknown type returns 0, the same as the
     * first position. With itemTypes {5, 7, 9}, type 9 gives 2 and type 4 gives 0.
     */
    public final int indexOfType(int type) {
        int index = 0;
        for (int i = 0; i < itemTypes.length; i++) {
            if (itemTypes[i] == type) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Clears the slot and removes every chosen item of that type, not only the given instance.
     */
    public void removeItem(ImperialItem item) {
        int index = indexOfType(item.getType());
        selectedItems[index] = null;

        List<ImperialItem> toBeRemoved = new ArrayList<ImperialItem>();
        for (int i = 0; i < chosenItems.size(); i++) {
            ImperialItem ii = chosenItems.get(i);
            if (ii.getType() == item.getType()) {
                toBeRemoved.add(ii);
            }
        }
        chosenItems.removeAll(toBeRemoved);

        notifyItemChanged(index);
    }

    /**
     * Removes chosen items whose type isBlockedType reports, using the iterator so the list can
     * shrink during the loop. A slot is cleared only if it is a placeholder slot holding that
     * exact instance. All positions are refreshed if anything was removed.
     */
    public final void removeBlockedItems() {
        if (chosenItems != null) {
            boolean changed = false;
            Iterator<ImperialItem> newIterator = chosenItems.iterator();
            while (newIterator.hasNext()) {
                ImperialItem item = newIterator.next();
                int type = item.getType();
                if (isBlockedType(type)) {
                    newIterator.remove();
                    int slot = indexOfType(type);
                    if (selectedItems != null && slot < placeholderCount && selectedItems[slot] == item) selectedItems[slot] = null;
                    changed = true;
                }
            }

            if (changed) notifyItemRangeChanged(0, getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setItems supplies the types.
        if (itemTypes == null) return 0;
        return itemTypes.length;
    }

    // 1 = placeholder slot, 2 = regular item
    @Override
    public int getItemViewType(int position) {
        if (position < placeholderCount) return 1;
        else return 2;
    }

    /**
     * First pass: each equipped or chosen item goes into its type's placeholder slot, and a later
     * item of the same type overwrites an earlier one. Second pass: positions from
     * placeholderCount onward take, in order, items whose type is not a placeholder type. With 5
     * types and 2 placeholders, positions 2 to 4 take the first three fill-in items. There must be
     * at least itemTypes.length - placeholderCount fill-in items, or get throws.
     */
    public void rebuildSlots() {
        selectedItems = new ImperialItem[itemTypes.length];
        for (ImperialItem item : items) {
            if (item.isAlreadyEquipped() || chosenItems.contains(item)) {
                int index = indexOfType(item.getType());
                // only placeholder slots receive equipped or chosen items
                if (index < placeholderCount) selectedItems[index] = item;
            }
        }

        List<ImperialItem> fillInItems = new ArrayList<ImperialItem>();
        List<Integer> blockingTypes = new ArrayList<Integer>();

        if (placeholders != null)
            for (DeploymentEntity.PlaceholderIoItem p : placeholders) blockingTypes.add(p.getType());

        for (ImperialItem item : items) {
            if (!blockingTypes.contains(item.getType())) fillInItems.add(item);
        }

        int index = 0;
        for (int i = placeholderCount; i < itemTypes.length; i++) {
            selectedItems[i] = fillInItems.get(index++);
        }
    }

    /**
     * placeholderItems must not be null, since its length is read. The slots are rebuilt before
     * the notify so that binding sees them.
     */
    public void setItems(ImperialItem[] items, int[] typeIds, DeploymentEntity.PlaceholderIoItem[] placeholderItems) {
        itemTypes = typeIds;
        placeholders = placeholderItems;
        this.items = items;

        placeholderCount = placeholderItems.length;
        rebuildSlots();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ImperialItem item = selectedItems[position];

        // The listener is told on every single bind, not once per refresh.
        if (listener != null) listener.onItemsRefreshed();

        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1:
                final QuantityViewHolder viewHolder = (QuantityViewHolder) holder;
                viewHolder.image.getLayoutParams().width = itemSize;
                viewHolder.image.getLayoutParams().height = itemSize;

                // The slot's type id, handed to the click listener.
                final int key = itemTypes[position];

                // CASE SELECTED
                if (item != null) {
                    viewHolder.plusView.setVisibility(View.GONE);
                    viewHolder.quantityText.setText(item.getQuantityVisual());
                    viewHolder.quantityText.setVisibility(View.VISIBLE);

                    // A filled slot is removable when the item has a count, is equipped or is
                    // chosen. Otherwise it is drawn disabled and its click listener is cleared.
                    if (item.getItemCount() != 0 || item.isAlreadyEquipped() || chosenItems.contains(item)) {
                        viewHolder.itemView.setOnClickListener(new RemoveItemClickListener(this, item, viewHolder, key));
                        viewHolder.tickView.setVisibility(View.VISIBLE);
                        viewHolder.countText.setText(String.valueOf(item.getItemCount()));
                        viewHolder.countText.setVisibility(View.VISIBLE);
                        viewHolder.image.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
                    } else {
                        viewHolder.itemView.setOnClickListener(null);
                        viewHolder.tickView.setVisibility(View.GONE);
                        viewHolder.countText.setVisibility(View.GONE);
                        viewHolder.image.setBackgroundResource(R.drawable.img_message_checkbox_disabled);
                    }

                    viewHolder.image.loadUrl(item.getImage(), itemSize, itemSize);
                } else {
                    // Empty placeholder slot: shows the plus sign and the placeholder's own image,
                    // and still gets a remove listener, with a null item.
                    viewHolder.plusView.setVisibility(View.VISIBLE);
                    viewHolder.quantityText.setVisibility(View.GONE);
                    viewHolder.countText.setVisibility(View.GONE);
                    viewHolder.tickView.setVisibility(View.GONE);
                    viewHolder.itemView.setOnClickListener(new RemoveItemClickListener(this, null, viewHolder, key));
                    viewHolder.image.setBackgroundResource(R.drawable.img_message_checkbox_disabled);
                    viewHolder.image.loadUrl(placeholders[position].getImage(), itemSize, itemSize);
                }

                break;
            case 2:
                // Regular slots always hold an item, because rebuildSlots fills every position
                // from placeholderCount onward.
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // Hiding counts also forces the selected mark visible and skips attaching the
                // equip listener below.
                if (!countsHidden) {
                    itemViewHolder.count.setVisibility(View.VISIBLE);
                    itemViewHolder.count.setText(String.valueOf(item.getItemCount()));
                } else {
                    itemViewHolder.count.setVisibility(View.GONE);
                }

                itemViewHolder.image.getLayoutParams().width = itemSize;
                itemViewHolder.image.getLayoutParams().height = itemSize;

                // The disabled background is used only when the item has no count and is not
                // equipped.
                if (item.getItemCount() == 0 && !item.isAlreadyEquipped()) {
                    itemViewHolder.image.setBackgroundResource(R.drawable.img_message_checkbox_disabled);
                } else {
                    itemViewHolder.image.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
                }

                // The dummy drawable shows until the image loads, and stays if loading fails.
                itemViewHolder.image.setImageResourceId(R.drawable.dummy);
                itemViewHolder.image.setFailedImage(R.drawable.dummy);

                if (item.getImage() != null) {
                    itemViewHolder.image.loadUrl(item.getImage(), itemSize, itemSize);
                }

                if (item.getQuantityVisual() == null || item.getQuantityVisual().isEmpty()) {
                    itemViewHolder.quantity.setVisibility(View.GONE);
                } else {
                    itemViewHolder.quantity.setText(item.getQuantityVisual());
                    itemViewHolder.quantity.setVisibility(View.VISIBLE);
                }

                if (item.isAlreadyEquipped() || chosenItems.contains(item)) {
                    itemViewHolder.selectedMark.setVisibility(View.VISIBLE);
                } else {
                    if (countsHidden) itemViewHolder.selectedMark.setVisibility(View.VISIBLE);
                    else itemViewHolder.selectedMark.setVisibility(View.INVISIBLE);
                }

                if (!countsHidden)
                    itemViewHolder.itemView.setOnClickListener(new EquipItemClickListener(this, item, itemViewHolder, position));

                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int type) {
        // Type 1 shares its branch with default, so any unknown type gets the placeholder layout.
        switch (type) {
            case 1:
            default:
                View quantityRow = inflater.inflate(R.layout.travelling_merchant_select_item, viewGroup, false);
                return new QuantityViewHolder(quantityRow);
            case 2:
                View itemRow = inflater.inflate(R.layout.imperial_item_select_view, viewGroup, false);
                return new ItemViewHolder(itemRow);
        }
    }

    /**
     * Four fixed type ids count as blocked; every other type is allowed.
     */
    public final boolean isBlockedType(int itemType) {
        switch (itemType) {
            case 44:
            case 42:
            case 43:
            case 41:
                return true;

            default:
                return false;
        }
    }

    /**
     * The adapter argument is only null-checked. The toast text comes from a string resource and
     * uses the holder's context.
     */
    public static void showItemUsedMessage(ImperialItemAdapter adapter, RecyclerView.ViewHolder holder) {
        Objects.requireNonNull(adapter);
        String message = holder.itemView.getContext().getResources().getString(R.string.item_already_used_msg);
        ToastUtils.showIconToast(holder.itemView.getContext(), message, R.drawable.img_system_messages_neutral, 0);
    }

    /**
     * onItemsRefreshed is called from every bind; the other two methods receive an item and its
     * position.
     */
    public interface SelectionListener {

        void onItemSelected(ImperialItem item, int position);

        void onItemDeselected(int position, ImperialItem item);

        void onItemsRefreshed();
    }
}
