/*
 * The get tab of the transfer screen. The user picks a source realm, and the list then shows that
 * realm's items and diamonds. A transfer calls getDiamonds for that realm with the amounts chosen
 * in the list.
 */
package app.premium.diamonds.transfer.ui;

import android.view.View;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import premium.diamonds.transfer.callback.TransferCallbackGroup;
import premium.diamonds.transfer.callback.TransferResultCallback;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.DiamondsTransferAbstractView;

public class TransferGetFragment extends DiamondsTransferAbstractView<TransferCallbackGroup> {

	@Override
	public void initUi(View view) {
		super.initUi(view);
		titleView.setText(R.string.transfer_from);
	}

	@Override
	public void setSelectedRealm(int order, String name) {
		selectedRealmId = order;
		editText.setText(name);
		// The transfer button is refreshed before the item list is swapped. The lookup must find a
		// realm for this id, because item is used without a null check.
		updateTransferButton();
		DiamondsTransferEntity.PlayerRealmsItem item = findRealmById(selectedRealmId);
		// Unlike the send tab, this list shows the picked realm's own items and diamonds, not the
		// player's current ones.
		itemAdapter.setItems(item.getIoItems(), item.getDiamonds());
		updateEmptyView();
	}

	@Override
	public void onTransfer(ArrayList<DiamondsTransferAsyncService.Items> sentItems, int sentDiamonds) {
		TransferCallbackGroup controller = this.controller;
		int realmId = this.selectedRealmId;
		// The result callback is built from the controller and its callback field, so the
		// controller must be set before any transfer starts.
		AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService.class, new TransferResultCallback(controller, controller.callback)).getDiamonds(realmId, sentDiamonds, sentItems);
	}

	@Override
	public void onRealmSelected(DiamondsTransferEntity.PlayerRealmsItem realm) {
		// Selection from the list goes through setSelectedRealm, so the text field, the button and
		// the items all update together.
		setSelectedRealm(realm.getId(), realm.getName());
	}
}
