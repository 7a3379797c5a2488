/*
 * Shop button handler for the upgrade popup. It closes the popup, then has the fragment's
 * controller open the resource pack matching the missing resource.
 */
package app.barracks2;

import android.view.View;

public class UpgradeShopClickListener implements View.OnClickListener {
    public final BarracksUpgradeFragment fragment;
    public final int type;

    public UpgradeShopClickListener(BarracksUpgradeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup();
        // iron (2) opens the second pack, everything else the first
        int resPack = type != 1 && type == 2 ? 1 : 0;
        fragment.controller.openResourcePacks(resPack);
    }
}
