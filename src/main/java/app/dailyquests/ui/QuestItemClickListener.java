/*
 * Handles a tap on the prize item. It locks the fragment's views, then finishes all quests through
 * the async service when any item has a positive count and any progress entry is locked. Otherwise
 * it opens the item detail dialog for the first item with a buy listener and a dismiss listener,
 * and the dismiss listener re-enables the layout.
 */
package app.dailyquests.ui;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import service.callbacks.dailyquests.DailyQuestsModule;
import service.callbacks.dailyquests.UpdateCallback;
import l.a.a.a.r.c.shop.ItemDetailDialog;

public class QuestItemClickListener implements View.OnClickListener {

	public final DailyQuestsPrizesFragment fragment;

	public QuestItemClickListener(DailyQuestsPrizesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// With no items, nothing is locked and nothing happens.
		if (fragment.model.getIoItems() == null) {
			return;
		}
		fragment.disableRootView();
		fragment.disableLayout();
		DailyQuestsPrizesFragment fragment = this.fragment;

		// Both conditions must hold to finish. For example, an item with count 2 plus one locked
		// progress entry finishes all quests, while all counts at 0 open the dialog.
		boolean shouldSkipDelivery = false;

		if (fragment.model.getIoItems() != null) {
			for (ImperialItem item : fragment.model.getIoItems()) {
				if (item.getItemCount() > 0) {
					shouldSkipDelivery = true;
					break;
				}
			}
		}

		boolean finished = false;
		if (shouldSkipDelivery) {
			for (DailyQuestsEntity.ProgressItem item : fragment.model.getProgress()) {
				if (item.isLocked()) {
					finished = true;
					break;
				}
			}
		}

		if (finished) {
			DailyQuestsModule controller = (DailyQuestsModule) fragment.controller;
			ImperialItem item = fragment.model.getIoItems()[0];
			Bundle bundle = new Bundle();
			// The bundle carries claim_source 4 to UpdateCallback along with the controller's
			// update listener.
			bundle.putInt("claim_source", 4);
			AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class,
					new UpdateCallback(controller, controller.callback, controller.updateListener, bundle)).finishAll(item, 1);
		} else {
			ItemDetailDialog dialog = ItemDetailDialog
					.newInstance(fragment.model.getIoItems()[0], 1);
			// Buy clicks go to ItemBuyDialogListener. The dismiss listener calls enableLayout,
			// which undoes the disableLayout above.
			dialog.listener = new ItemBuyDialogListener(fragment);
			dialog.showBuyButton = true;
			ItemDialogDismissListener dismissListener = new ItemDialogDismissListener(fragment);
			dialog.dismissListeners.add(dismissListener);
			dialog.show(fragment.getFragmentManager(), "item_dialog_tag");
		}
	}
}
