/*
 * A dialog button handler that marks its AttackFragment for a reload when the shop button is
 * pressed.
 */
package app.attack.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

final class ShopButtonListener implements app.ui.dialog.ButtonDialog.ButtonListener {

    private final AttackFragment owner;

    ShopButtonListener(AttackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int buttonId) {
        switch (buttonId) {
            case R.id.shop_button:
                // This only sets a flag, and any other button id leaves the fragment unchanged.
                owner.pendingReload = true;
                break;
        }
    }
}
