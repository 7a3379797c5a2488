/*
 * Lists imperial items in a scrollable dialog where each row offers use, unequip, buy or an
 * inactive equip button, chosen from the item's count and market flags. The factory methods set
 * the title and layout arguments and fill plain fields. onViewInflated then builds the list
 * adapter from those fields, and setItems can replace the list later. Row taps reach the Listener
 * in listener3 through three small click listeners, and the dialog's own buttons report
 * onDialogClosed.
 */
package app.blackmarket.inventory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.adapter.RecyclingArrayAdapter;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.util.NumberUtils;

public class UseItemsDialog extends ButtonDialog {

    public ImperialItem[] items;

    public ListView itemsList;

    public Listener listener3;

    public View noItemsMessage;

    public View noItemsBackground;

    /**
     * Compared with equals in each row; the owned row that matches shows an unequip button and
     * reports equipped as true.
     */
    public ImperialItem equippedItem;

    /**
     * String id for the action button text; a value of 0 or less falls back to the boost text.
     * R.string.equip also enables the inactive button for unmarketable merchant items.
     */
    public int actionTitleId;

    /**
     * When set, onViewInflated hides the no-items message whatever the counts are.
     */
    public boolean singleItemMode;

    /**
     * The click listeners test these negated: false, the default, dismisses the dialog before the
     * listener runs, and true keeps it open.
     */
    public boolean dismissOnUse;
    public boolean dismissOnBuy;

    /**
     * No listener is passed, so row taps and closing report nothing until listener3 is assigned.
     */
    public static UseItemsDialog newEquipDialog(ImperialItem[] items, int actionTitleId, ImperialItem equippedItem){
        UseItemsDialog instance = createInstance(items, null, actionTitleId);
        instance.equippedItem = equippedItem;
        instance.singleItemMode = true;
        return instance;
    }

    public static UseItemsDialog newInstance(ImperialItem[] items, Listener listener) {
        return createInstance(items, listener, 0);
    }

    public static UseItemsDialog createInstance(ImperialItem[] items, Listener listener, int actionTitleId) {
        UseItemsDialog instance = new UseItemsDialog();

        // Only the title and layout go into the arguments; the items, listener and action title
        // live in fields.
        Bundle bundle = new Bundle();
        bundle.putInt("title_txt_id", R.string.label_imperial_items);
        bundle.putInt("layout_r_id_scrollable", R.layout.dialog_use_items);

        instance.setArguments(bundle);

        instance.items = items;
        instance.listener3 = listener;
        instance.actionTitleId = actionTitleId;
        return instance;
    }

    @Override
    public void onViewInflated(View view) {
        if (contentView != null) {
            // Horizontal padding is a fifth of the vertical: a dp25 of 75 px gives 15 px, and the
            // int cast truncates, so 72 px gives 14.
            int basePadding = getResources().getDimensionPixelSize(R.dimen.dp25);
            int horPadding = (int) (basePadding * 0.2f);
            contentView.setPadding(horPadding, basePadding, horPadding, basePadding);
        }
        itemsList = (ListView) view.findViewById(R.id.dialog_use_item_lv);
        UseItemsAdapter adapter = new UseItemsAdapter(getContext(), items);
        itemsList.setAdapter(adapter);

        noItemsMessage = view.findViewById(R.id.no_items_message);
        noItemsBackground = view.findViewById(R.id.no_items_message_bgr);
        // Outside single-item mode, the message starts visible and is hidden as soon as any item
        // has a positive count; null or all-empty items keep it shown.
        if (singleItemMode) {
            noItemsMessage.setVisibility(View.GONE);
            noItemsBackground.setVisibility(View.GONE);
        } else {
            noItemsMessage.setVisibility(View.VISIBLE);
            noItemsBackground.setVisibility(View.VISIBLE);

            if (items != null) {
                for (ImperialItem item : items) {
                    if (item.getItemCount() > 0) {
                        noItemsMessage.setVisibility(View.GONE);
                        noItemsBackground.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }

        // If the layout has a button with id 113, it gets the default button background.
        Button button = (Button) view.findViewById(113);
        if (button != null) {
            button.setBackgroundResource(R.drawable.button_default_selector);
        }
    }

    /**
     * Uses itemsList and the message views, so onViewInflated must have run first. A null array is
     * ignored, and unlike onViewInflated this method does not check singleItemMode.
     */
    public void setItems(ImperialItem[] items) {
        if (items != null) {
            this.items = items;
            UseItemsAdapter adapter = new UseItemsAdapter(getContext(), items);
            itemsList.setAdapter(adapter);

            noItemsMessage.setVisibility(View.VISIBLE);
            noItemsBackground.setVisibility(View.VISIBLE);

            for (ImperialItem item : items) {
                if (item.getItemCount() > 0) {
                    noItemsMessage.setVisibility(View.GONE);
                    noItemsBackground.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first; when listener3 is set, the dialog then also dismisses and
        // reports onDialogClosed.
        super.onClick(view);
        if(listener3 != null){
            dismiss();
            listener3.onDialogClosed();
        }
    }

    public class UseItemsAdapter extends RecyclingArrayAdapter {

        public UseItemsAdapter(Context context, ImperialItem[] contents) {
            super(context, contents);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.component_imperial_item_description;
        }

        @Override
        public void bindView(View holder, final Object content, int position, int type, ViewGroup root) {
            final ImperialItem item = (ImperialItem) content;

            URLImageView image = (URLImageView) ViewHolders.getCachedChildView(holder, R.id.item_img);
            // Rows are recycled, so the placeholder is reset before the optional URL load, which
            // requests a square image sized dp70.
            image.setImageResourceId(R.drawable.dummy);
            image.setFailedImage(R.drawable.dummy);
            if (item.getImage() != null) {
                int size = UseItemsDialog.this.getResources().getDimensionPixelSize(R.dimen.dp70);
                UseItemsDialog.this.getContext();
                image.loadUrl(item.getImage(), size, size);
            }

            Button boost = (Button) ViewHolders.getCachedChildView(holder, R.id.imperial_item_description_btn_boost);
            TextView priceTV = (TextView) ViewHolders.getCachedChildView(holder, R.id.price);
            boolean isTMItem = item.isTravellingMerchantItem();
            // In an equip dialog, a merchant item that is not merchant-marketable and not owned
            // gets an inactive button. Otherwise an owned item gets a use button, and an unowned
            // one gets a buy button if either market flag allows it, or no button at all.
            if (UseItemsDialog.this.actionTitleId == R.string.equip && isTMItem
                    && !item.isTravellingMerchantMarketable()
                    && item.getItemCount() <= 0) {
                priceTV.setVisibility(View.GONE);
                boost.setBackgroundResource(R.drawable.img_button_inactive_small);
                boost.setText(UseItemsDialog.this.getString(UseItemsDialog.this.actionTitleId));
                boost.setVisibility(View.VISIBLE);
                boost.setOnClickListener(new NoItemsClickListener(UseItemsDialog.this));
            } else if (item.getItemCount() > 0) {
                priceTV.setVisibility(View.GONE);
                boost.setBackgroundResource(R.drawable.button_green_selector);

                // Button text for an owned item: unequip for the equipped item, otherwise the
                // actionTitleId text when it is positive, otherwise boost.
                boolean equipped = false;
                if (item.equals(equippedItem)) {
                    boost.setText(UseItemsDialog.this.getString(R.string.unequip));
                    boost.setBackgroundResource(R.drawable.img_button_negative_small);
                    equipped = true;
                } else if (UseItemsDialog.this.actionTitleId > 0) {
                    boost.setText(UseItemsDialog.this.getString(UseItemsDialog.this.actionTitleId));
                } else {
                    boost.setText(UseItemsDialog.this.getString(R.string.btn_boost));
                }
                boost.setVisibility(View.VISIBLE);

                boost.setOnClickListener(new ItemUseClickListener(UseItemsDialog.this, item, equipped));
            } else {
                if (item.isMarketable()
                        || item.isTravellingMerchantMarketable()) {
                    boost.setBackgroundResource(R.drawable.button_diamonds_selector_small);
                    boost.setVisibility(View.VISIBLE);
                    boost.setText(R.string.buy);
                    boost.setOnClickListener(new ItemBuyClickListener(UseItemsDialog.this, item));
                    priceTV.setVisibility(View.VISIBLE);
                    priceTV.setText(NumberUtils.parseAndFormat(String
                            .valueOf(item.getDiamondsCost())));
                } else {
                    boost.setVisibility(View.GONE);
                    priceTV.setVisibility(View.GONE);
                }
            }

            // Every text is rewritten on each bind because rows are reused. In the description,
            // each literal backslash followed by n becomes a real line break.
            TextView textView = (TextView) ViewHolders.getCachedChildView(holder, R.id.quantity_visual);
            // A null quantity label uses INVISIBLE rather than GONE, so it keeps its space in the
            // row.
            if (item.getQuantityVisual() == null) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getQuantityVisual());
            }
            ((TextView) ViewHolders.getCachedChildView(holder, R.id.item_count)).setText(String.valueOf(item.getItemCount()));

            ((TextView) ViewHolders.getCachedChildView(holder,
                    R.id.imperial_item_description_tv_heading)).setText(item.getName());
            ((TextView) ViewHolders.getCachedChildView(holder,
                    R.id.imperial_item_description_tv_description)).
                    setText(item.getDescription().replace("\\n", "\n"));
        }
    }

    /**
     * onItemUsed receives true only from the unequip button of the equipped item.
     */
    public interface Listener {

        void onItemUsed(ImperialItem item, boolean removed);

        void onItemBought(ImperialItem item);

        void onDialogClosed();
    }
}
