/*
 * Does the same one-time handling as the forced register listener, without logging. The first
 * click while the flag is clear re-enables the layout, dismisses the register dialog and clears
 * the guest register message.
 */
package app.village.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class RegisterClickListener implements View.OnClickListener {
    public final VillageFragment host;

    public RegisterClickListener(VillageFragment controller) {
        this.host = controller;
    }

    @Override
    public void onClick(View v) {
        if (!this.host.isInTutorial) {
            this.host.enableLayout();
            this.host.dismissRegisterDialog();
            this.host.isInTutorial = true;
            ((VillageEntity) this.host.model).setGuestRegisterMessage(null);
        }
    }
}
