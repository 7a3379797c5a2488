/*
 * The send tab of the transfer screen. The user picks a target realm. The list shows the player's
 * own items and available diamonds, leaving out the item types that realm hides. A transfer calls
 * sendDiamonds for that realm.
 */
package app.premium.diamonds.transfer.ui;

import android.view.View;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import premium.diamonds.transfer.callback.TransferSecondaryCallback;
import premium.diamonds.transfer.callback.TransferSecondaryGroup;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.DiamondsTransferAbstractView;

public class TransferSendFragment extends DiamondsTransferAbstractView<TransferSecondaryGroup> {

	@Override
	public void initUi(View view) {
		super.initUi(view);
		titleView.setText(R.string.transfer_to);
	}

	@Override
	public void setSelectedRealm(int order, String name) {
		selectedRealmId = order;
		editText.setText(name);
		updateTransferButton();
		DiamondsTransferEntity.PlayerRealmsItem item = findRealmById(selectedRealmId);
		// Unlike the get tab, the items come from the current model and are only filtered for the
		// picked realm.
		populateItems(item);
		updateEmptyView();
	}

	@Override
	public void onTransfer(ArrayList<DiamondsTransferAsyncService.Items> sentItems, int sentDiamonds) {
		TransferSecondaryGroup controller = this.controller;
		int realmId = this.selectedRealmId;
		AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class, new TransferSecondaryCallback(controller, controller.callback)).sendDiamonds(realmId, sentDiamonds, sentItems);
	}

	@Override
	public void onRealmSelected(DiamondsTransferEntity.PlayerRealmsItem realm) {
		// Selection from the list only refilters the items. The selected id, the text field and
		// the button keep their previous values.
		populateItems(realm);
	}

	// Lists the own items except those of the types the target realm hides
	public final void populateItems(DiamondsTransferEntity.PlayerRealmsItem item) {
		ArrayList<ImperialItem> items = new ArrayList<>();
		// With no own items, the list stays empty, but the available diamonds are still passed to
		// the adapter.
		if (model.getIoItems() != null) {
			int[] hiddenItemTypes = item.getHiddenItemTypes();
			// A null hidden-types array filters nothing, so every own item is copied.
			if (hiddenItemTypes != null) {
				for (ImperialItem itemo : model.getIoItems()) {
					int type = itemo.getType();
					boolean hidden = false;
					// Each item is checked against the hidden types one by one. For example,
					// hidden types {3, 7} drop an item of type 7 and keep one of type 5.
					for (int hiddenItemType : hiddenItemTypes) {
						if (type == hiddenItemType) {
							hidden = true;
							break;
						}
					}
					if (!hidden) {
						items.add(itemo);
					}
				}
			} else {
				items.addAll(model.getIoItems());
			}
		}
		itemAdapter.setItems(items, model.getAvailableDiamonds());
	}
}
