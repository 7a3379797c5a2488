/*
 * Handles a resource cost dialog: on button id 1001 it dismisses the dialog and asks the owner's
 * controller to open resource packs at the dialog's maxResourceIndex.
 */
package app.barracks.disband;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.view.barracks.BaseRecruitUpgradeView;

import app.cost.ResourceCostFragment;
import app.ui.controller.BaseController;
import app.ui.dialog.ButtonDialog;

public final class RecruitResultListener implements ButtonDialog.ButtonListener {
    public final BaseRecruitUpgradeView owner;

    public RecruitResultListener(BaseRecruitUpgradeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonClick(ButtonDialog dialog, Bundle bundle, int which) {
        BaseRecruitUpgradeView owner = this.owner;
        if (which == 1001) {
            dialog.dismiss();
            // The cast requires the dialog passed in to be a ResourceCostFragment, and its index
            // is read after dismiss.
            ResourceCostFragment resourceCostFragment = (ResourceCostFragment) dialog;
            int maxResourceIndex = resourceCostFragment.maxResourceIndex;
            BaseController controller = (BaseController) owner.controller;
            if (controller != null) {
                controller.openResourcePacks(maxResourceIndex);
            }
        }
    }
}
