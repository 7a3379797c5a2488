/*
 * Turns a tap on a merchant row's buy button into a purchase request. It holds the adapter, the
 * row's item and its quantity field, and hands the item and the parsed quantity to the adapter's
 * listener.
 */
package app.simulator.params;

import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class BuyClickListener implements View.OnClickListener {
    public final MerchantItemAdapter adapter;
    public final ImperialItem item;
    public final EditText quantityInput;

    public BuyClickListener(MerchantItemAdapter merchantItemAdapter, ImperialItem imperialItem, EditText editText) {
        this.adapter = merchantItemAdapter;
        this.item = imperialItem;
        this.quantityInput = editText;
    }

    @Override
    public final void onClick(View view) {
        MerchantItemAdapter merchantItemAdapter = adapter;
        ImperialItem imperialItem = item;
        EditText editText = quantityInput;
        // The quantity is read from the field when the button is tapped, not when the row was
        // bound. Integer.parseInt throws NumberFormatException on empty or non-numeric text.
        merchantItemAdapter.listener.buyItem(imperialItem, Integer.parseInt(editText.getText().toString()));
    }
}
