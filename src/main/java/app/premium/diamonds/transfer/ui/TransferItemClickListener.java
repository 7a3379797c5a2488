/*
 * Handles a tap on one row of the transfer item list. It toggles the adapter's single selected
 * position. When a row becomes selected, it opens the slider footer, sized to that item's count
 * and preset to its last chosen amount. Deselecting only refreshes the transfer button. The list
 * is redrawn in both cases so the highlight follows the selection.
 */
package app.premium.diamonds.transfer.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.DiamondsTransferAbstractView;

public class TransferItemClickListener implements View.OnClickListener {

	public final DiamondsTransferAbstractView.TransferItemAdapter adapter;
	public final int position;
	public final ImperialItem item;

	public TransferItemClickListener(DiamondsTransferAbstractView.TransferItemAdapter adapter, int position, ImperialItem item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Holds the state from before the tap, so later checks on it mean "this row was already
		// selected".
		boolean selected = position == this.adapter.selectedPosition;

		// tapping the selected item again clears the selection
		if (selected) {
			adapter.selectedPosition = -1;
		} else {
			adapter.selectedPosition = position;
		}

		DiamondsTransferAbstractView.TransferItemAdapter.SelectionListener rawListener = adapter.listener;
		if (rawListener != null) {
			// The adapter's listener must be a TransferSelectionListener. This cast throws if any
			// other SelectionListener is set.
			DiamondsTransferAbstractView.TransferSelectionListener listener = (DiamondsTransferAbstractView.TransferSelectionListener) rawListener;
			ImperialItem item = this.item;
			DiamondsTransferAbstractView view = listener.view;
			if (!selected) {
				view.sliderGroup.setVisibility(View.VISIBLE);
				view.actionGroup.setVisibility(View.GONE);
				int labelId = item instanceof DiamondsTransferAbstractView.TransferItemAdapter.Diamond ? R.string.label_diamonds : R.string.label_imperial_items;
				view.slider.setInputInfoText(view.getString(labelId));

				// The slider is capped at the item's count. For example, a row holding 12 items
				// allows values up to 12.
				int maxValue = item.getItemCount();
				view.slider.setMaxValue(maxValue);

				DiamondsTransferAbstractView.TransferItemAdapter adapter = view.itemAdapter;
				// The chosen count is keyed by the item's index in the adapter list and defaults
				// to 0. Reopening a row therefore restores the amount set before.
				int index = adapter.items.indexOf(item);
				int value = adapter.selectedCounts.get(index, 0);
				view.slider.setValue(value);
				view.showFooter();
			} else {
				view.updateTransferButton();
			}
		}

		adapter.notifyDataSetChanged();
	}
}
