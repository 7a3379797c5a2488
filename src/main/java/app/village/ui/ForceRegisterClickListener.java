/*
 * Handles a click on the forced registration dialog. While the host flag is clear, it logs the
 * click, re-enables the layout, dismisses the register dialog and clears the guest register
 * message.
 */
package app.village.ui;

import android.util.Log;
import android.view.View;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class ForceRegisterClickListener implements View.OnClickListener{
    public final VillageFragment host;

    public ForceRegisterClickListener(VillageFragment controller) {
        this.host = controller;
    }

    @Override
    public void onClick(View v) {
        Log.d("TEST", "ForceRegisterGoogleDialog onClick");
        if (!this.host.isInTutorial) {
            this.host.enableLayout();
            this.host.dismissRegisterDialog();
            // Setting the flag here makes every later click a no-op, so the dismissal and the
            // model update run only once.
            host.isInTutorial = true;
            ((VillageEntity) this.host.model).setGuestRegisterMessage(null);
        }
    }
}
