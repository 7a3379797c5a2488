/*
 * Opens the value dialog for one row. It holds the adapter, the row's item and its position, and
 * on click passes the item and position to the adapter's listener, which uses the position to find
 * that row's ParametersModel.
 */
package app.simulator.params;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ParameterClickListener implements View.OnClickListener {
    public final MerchantItemAdapter adapter;
    public final ImperialItem item;
    public final int position;

    public ParameterClickListener(MerchantItemAdapter merchantItemAdapter, ImperialItem imperialItem, int position) {
        this.adapter = merchantItemAdapter;
        this.item = imperialItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MerchantItemAdapter merchantItemAdapter = adapter;
        ImperialItem imperialItem = item;
        int itemPosition = position;
        merchantItemAdapter.listener.openParameterDialog(imperialItem, itemPosition);
    }
}
