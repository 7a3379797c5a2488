/*
 * Handles button clicks in the item detail dialog opened from the prizes tab. Button 111 opens the
 * shop and leaves the dialog open. The buy button closes the dialog, then either starts a fast
 * buy, listing every item's id as a package, or shows the not-enough-diamonds dialog.
 */
package app.dailyquests.ui;

import android.os.Bundle;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import service.callbacks.dailyquests.DailyQuestsCallback;
import service.callbacks.dailyquests.DailyQuestsModule;
import app.ui.dialog.ButtonDialog;

public class ItemBuyDialogListener implements ButtonDialog.ButtonListener {

	public final DailyQuestsPrizesFragment fragment;

	public ItemBuyDialogListener(DailyQuestsPrizesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
		switch (buttonId) {
			// Button 111 opens the items shop and leaves the dialog open.
			case 111:
				((DailyQuestsModule) fragment.controller).openHotOffersShop();
				break;
			case R.id.buy_button:
				// Dismissal happens before the balance check, so the dialog closes in both
				// outcomes.
				dialog.dismiss();
				ArrayList<Integer> packages = new ArrayList<>();
				// Every item's id goes into packages, while the type, quantity and cost come from
				// the first item only.
				for (ImperialItem item : fragment.model.getIoItems()) {
					packages.add(item.getItemId());
				}
				ImperialItem item = fragment.model.getIoItems()[0];
				// Only the first item's cost is compared. For example, 50 available diamonds
				// against a cost of 60 opens the not-enough dialog with 50 and 60.
				if (fragment.model.getAvailableDiamonds() >= item.getDiamondsCost()) {
					DailyQuestsModule controller = (DailyQuestsModule) fragment.controller;
					int type = item.getType();
					int quantity = item.getItemQuantity();
					DailyQuestsEntity model = fragment.model;
					// The callback receives the controller, the controller's own callback and the
					// current model.
					AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
							new DailyQuestsCallback(controller, controller.callback, model))
							.fastBuy(type, 1, quantity, packages);
				} else {
					fragment.showNotEnoughDiamondsDialog(fragment.model.getAvailableDiamonds(),
							item.getDiamondsCost());
				}
				break;
		}
	}

}
