/*
 * Binds the merchant's items into list rows. Each row has a description, a bold underlined
 * available count, an image, a quantity field, a diamond price and a buy button. Two lists back
 * the adapter: items, and parameters, which holds one ParametersModel per item at the same index
 * with the selected quantity; the fragment fills both before notifying. Taps go to small listener
 * classes that either call the adapter's listener or call bindDiamondsPrice, which recomputes the
 * shown price from the selected quantity.
 */
package app.simulator.params;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

import app.util.BundleFactory;

public final class MerchantItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Null until the first refresh; while it is null, getItemCount returns 0 and no rows are
     * shown.
     */
    public List<? extends ImperialItem> items;
    public final ItemActionListener listener;
    /**
     * Indexed by row position in onBindViewHolder and bindDiamondsPrice with no bounds check, so
     * it needs an entry for every item.
     */
    public List<ParametersModel> parameters = new ArrayList<>();

    public MerchantItemAdapter(ItemActionListener itemActionListener) {
        this.listener = itemActionListener;
    }

    @Override
    public final int getItemCount() {
        List<? extends ImperialItem> list = items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder itemViewHolder, final int i) {
        List<? extends ImperialItem> list = items;
        // A null list gives a null item; each later use of the item checks for null and falls back
        // to null text or 0.
        final ImperialItem imperialItem = list == null ? null : list.get(i);
        ((TextView) itemViewHolder.itemView.findViewById(R.id.item_description)).setText(imperialItem == null ? null : imperialItem.getDescription());
        ((ColonTextView) itemViewHolder.itemView.findViewById(R.id.available_text)).setText(itemViewHolder.itemView.getContext().getResources().getString(R.string.available));
        int valueEditId = R.id.value_edit;
        final EditText editText = (EditText) itemViewHolder.itemView.findViewById(valueEditId);
        TextView availableValue = (TextView) itemViewHolder.itemView.findViewById(R.id.available_value);
        CharSequence availableCount = String.valueOf(imperialItem == null ? 0 : imperialItem.getAvailableCount());
        SpannableString spannableString = new SpannableString(availableCount);
        // The whole count is bold and underlined. Tapping it sets the row's quantity to the full
        // available count through QuantityClickListener.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, availableCount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 0, availableCount.length(), 0);
        availableValue.setText(spannableString);
        availableValue.setOnClickListener(new QuantityClickListener(editText, imperialItem, this, i, itemViewHolder));
        bindDiamondsPrice(imperialItem, i, itemViewHolder);
        URLImageView itemImage = (URLImageView) itemViewHolder.itemView.findViewById(R.id.item_image);
        // The image is loaded at the dp70 dimension, in pixels, for both width and height.
        int imageSize = itemViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp70);
        String image = imperialItem == null ? null : imperialItem.getImage();
        itemViewHolder.itemView.getContext();
        itemImage.loadUrl(image, imageSize, imageSize);
        TextView quantityVisual = (TextView) itemViewHolder.itemView.findViewById(R.id.quantity_visual);
        if (quantityVisual != null) {
            quantityVisual.setText(imperialItem == null ? null : imperialItem.getQuantityVisual());
        }
        // noneAvailable stays true only when the item exists and its available count is exactly 0;
        // a null item takes the normal branch.
        boolean noneAvailable = true;
        IOButton iOButton = (IOButton) itemViewHolder.itemView.findViewById(R.id.buy_button_item);
        if (imperialItem == null || imperialItem.getAvailableCount() != 0) {
            noneAvailable = false;
        }
        // A sold-out row keeps its button clickable but shows the inactive background, and a tap
        // only shows a toast saying no items are available.
        if (noneAvailable) {
            editText.setText("0");
            if (iOButton != null) {
                iOButton.setClickable(true);
            }
            if (iOButton != null) {
                iOButton.setBackgroundResource(R.drawable.img_button_inactive_small);
            }
            String string = itemViewHolder.itemView.getContext().getResources().getString(R.string.no_available_items);
            if (iOButton != null) {
                iOButton.setOnClickListener(new ToastClickListener(itemViewHolder, string));
            }
        } else {
            if (iOButton != null) {
                iOButton.setBackgroundResource(R.drawable.button_diamonds_selector_small);
            }
            editText.setText("1");
            if (iOButton != null) {
                iOButton.setEnabled(true);
            }
            // The buy listener reads the field's text at tap time, so the amount bought is
            // whatever the field shows then.
            iOButton.setOnClickListener(new BuyClickListener(this, imperialItem, editText));
        }
        // This replaces the "0" or "1" set above with the selection stored in parameters; for
        // example, after 5 is picked in the dialog, a rebind shows 5.
        editText.setText(String.valueOf(this.parameters.get(i).getSelectedValue()));
        // Tapping the field asks the listener to open the value dialog for this row's position.
        editText.setOnClickListener(new ParameterClickListener(this, imperialItem, i));
        View divider = itemViewHolder.itemView.findViewById(R.id.divider);
        // The last row has no divider below it
        if (i != getItemCount() - 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space, so the last row keeps the same height as the
            // others.
            divider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the unit cost times the selected value when that value is positive, and otherwise the
     * unit cost alone. For example, cost 12 with 3 selected shows 36, and cost 12 with 0 selected
     * shows 12; a null item shows 0.
     */
    public final void bindDiamondsPrice(ImperialItem imperialItem, int i, ItemViewHolder itemViewHolder) {
        int selectedValue = this.parameters.get(i).getSelectedValue();
        int diamondsCost;
        if (imperialItem == null) {
            diamondsCost = 0;
        } else {
            diamondsCost = imperialItem.getDiamondsCost();
        }
        BundleFactory.setIntText(selectedValue > 0 ? diamondsCost * selectedValue : diamondsCost, (TextView) itemViewHolder.itemView.findViewById(R.id.diamonds_price));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row inflates the same merchant item layout.
        View itemView = BundleFactory.inflateChecked(viewGroup, "parent", viewGroup, "parentView", R.layout.item_travelling_merchant, viewGroup, false);
        return new ItemViewHolder(itemView);
    }
}
