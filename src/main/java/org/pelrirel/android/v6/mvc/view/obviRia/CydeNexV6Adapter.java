/*
 * Fills the shared item grid with reward cards and one optional block of text. updateRewards
 * builds a fresh list from a reward entity in a fixed order: a timed diamonds card, cards added
 * through addResourceItem for gold, wood, iron and stone, the entity's own items, then a bulleted
 * text row made from its descriptions. getItemViewType marks text rows as type 2, and
 * onCreateViewHolder and onBindViewHolder handle that type themselves while passing every other
 * type to the parent adapter.
 */
package org.pelrirel.android.v6.mvc.view.obviRia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public class CydeNexV6Adapter extends ItemsAdapter {

    public static class TextViewHolder extends ItemViewHolder {

        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * List entry that holds prepared text instead of item data, so the text row can share the
     * ImperialItem list with the reward cards.
     */
    public static class TextItem extends ImperialItem {

        private String text;

        public TextItem(String text) {
            this.text = text;
        }

        public static String getText(TextItem item) {
            return item.text;
        }
    }

    public CydeNexV6Adapter(boolean showExpireTime, ItemsAdapterListener listener) {
        super(showExpireTime, listener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Type 2 holders are only made for TextItem positions, so this cast matches; other holders
        // get the parent's card binding.
        if (holder instanceof TextViewHolder) {
            final TextItem item = (TextItem) items.get(position);
            ((TextViewHolder) holder).textView.setText(TextItem.getText(item));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ItemViewHolder viewHolder;
        switch (type) {
            case 2:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_reward_text_item, parent, false);
                viewHolder = new TextViewHolder(v);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, type);
        }
        return viewHolder;
    }

    public void updateRewards(CydeNexV6Entity cydeNexV6Entity) {
        ArrayList<ImperialItem> items = new ArrayList<>();

        int diamondsCount = cydeNexV6Entity.getDiamonds();
        int time = cydeNexV6Entity.getDiamondsTime();
        // The diamonds card appears only for a positive count, and it is marked expirable only for
        // a positive time, e.g. a time of 0 leaves it non-expirable.
        if (diamondsCount > 0) {
            ImperialItemLocalImage item = new ImperialItemLocalImage();
            item.setGroup("timed");
            item.setTimeLeft(time);
            item.setExpirable(time > 0);
            item.setQuantityVisual(NumberUtils.formatObject(diamondsCount));
            item.setImageId(R.drawable.diamonds_reward);
            items.add(item);
        }

        addResourceItem(items, R.drawable.resource_gold_big, cydeNexV6Entity.getGold());
        addResourceItem(items, R.drawable.resource_wood_big, cydeNexV6Entity.getWood());
        addResourceItem(items, R.drawable.resource_iron_big, cydeNexV6Entity.getIron());
        addResourceItem(items, R.drawable.resource_stone_big, cydeNexV6Entity.getStone());

        if (cydeNexV6Entity.getItems() != null) {
            items.addAll(cydeNexV6Entity.getItems());
        }

        // Descriptions are added only when at least one reward entry exists.
        if (!items.isEmpty()) {
            String[] finalRewardDescriptions = cydeNexV6Entity.getDescriptions();

            String preparedDescriptions;

            if (finalRewardDescriptions != null && finalRewardDescriptions.length > 0) {
                StringBuilder formattedDescriptions = new StringBuilder();
                // Each description becomes a bullet line followed by a blank line, e.g. ["A", "B"]
                // gives "• A\n\n• B\n\n".
                for (String description : finalRewardDescriptions) {
                    formattedDescriptions.append("\u2022 ")
                            .append(description)
                            .append("\n\n");
                }
                preparedDescriptions = formattedDescriptions.toString();
            } else {
                preparedDescriptions = null;
            }

            if (preparedDescriptions != null && !preparedDescriptions.equals("")) {
                items.add(new TextItem(preparedDescriptions));
            }
        }

        // The list reference is replaced rather than edited, and then the whole grid is redrawn.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only TextItem entries report 2; every other entry, the diamonds card included, reports 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof TextItem) {
            return 2;
        }
        return 1;
    }
}
