/*
 * Sets a row's quantity to everything the merchant has when the available count is tapped. It
 * writes the count into the quantity field, stores it as the selected value at the row's position,
 * and then recomputes the row's diamond price. This keeps the field, the stored selection and the
 * shown price in step.
 */
package app.simulator.params;

import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class QuantityClickListener implements View.OnClickListener {
    public final MerchantItemAdapter adapter;
    public final ImperialItem item;
    public final EditText quantityInput;
    public final int position;
    public final ItemViewHolder holder;

    public QuantityClickListener(EditText editText, ImperialItem imperialItem, MerchantItemAdapter merchantItemAdapter, int position, ItemViewHolder itemViewHolder) {
        this.quantityInput = editText;
        this.item = imperialItem;
        this.adapter = merchantItemAdapter;
        this.position = position;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = quantityInput;
        ImperialItem imperialItem = item;
        MerchantItemAdapter merchantItemAdapter = adapter;
        int itemPosition = position;
        ItemViewHolder itemViewHolder = holder;
        editText.setText(String.valueOf(imperialItem == null ? 0 : imperialItem.getAvailableCount()));
        // The stored value must change too, because later rebinds fill the field from parameters
        // rather than from its current text. With a null item, both the field and the stored value
        // become 0.
        merchantItemAdapter.parameters.get(itemPosition).setSelectedValue(imperialItem != null ? imperialItem.getAvailableCount() : 0);
        merchantItemAdapter.bindDiamondsPrice(imperialItem, itemPosition, itemViewHolder);
    }
}
