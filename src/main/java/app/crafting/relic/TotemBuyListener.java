/*
 * Acts on the buy button of the totem pack dialog for the totem of the owning fragment's relic
 * level. It reads the chosen pack index from the dialog's bundle and checks the fragment's diamond
 * balance against the pack price. It then either starts a totem purchase through the crafting
 * service or shows the not-enough-diamonds dialog.
 */
package app.crafting.relic;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;

import app.client.game.ui.screens.controller.crafting.CraftingCallback;
import app.client.game.ui.screens.controller.crafting.CraftingScreen;
import app.ui.dialog.ButtonDialog;

public class TotemBuyListener implements ButtonDialog.ButtonListener {

	public final TotemFragment owner;

	public TotemBuyListener(TotemFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
		if (buttonId == R.id.buy_button && bundle != null) {
			// A value of -1 means no pack was chosen, and then nothing happens.
			int selectedPackId = bundle.getInt("selected_pack_id", -1);
			if (selectedPackId != -1) {
				CraftingEntity.TotemPack selectedPack = owner.model.getTotemByLevel(
						owner.relicLevel).getPurchasePacks()[selectedPackId];

				if (owner.model.getAvailableDiamonds() >= selectedPack.getPrice()) {
					// Levels below 10 buy quality 1 totems and higher levels buy quality 2. This
					// uses the same threshold that getTotemImage uses to pick the rare image.
					int quality = owner.relicLevel < 10 ? 1 : 2;
					CraftingScreen controller = owner.controller;
					AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
							new CraftingCallback(controller, controller.callback))
							.buyTotems(selectedPack.getCount(), quality);
				} else {
					// The price is passed as an int, so any fractional part is dropped.
					owner.showNotEnoughDiamondsDialog(
							owner.model.getAvailableDiamonds(), (int) selectedPack.getPrice());
				}
			}
		}
	}
}
