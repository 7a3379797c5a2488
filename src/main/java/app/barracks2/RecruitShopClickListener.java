/*
 * Shop button handler for the recruit popup. It closes the popup, then asks the fragment's
 * controller to open a resource pack chosen by resource type.
 */
package app.barracks2;

import android.view.View;

public class RecruitShopClickListener implements View.OnClickListener {
    public final BarracksRecruitFragment fragment;
    public final int type;

    public RecruitShopClickListener(BarracksRecruitFragment fragment, int type) {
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
