/*
 * Dismiss listener for the campaign time picker; closing or cancelling it re-enables the campaign
 * fragment's root view for input.
 */
package app.campaign.view;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class CampaignDismissHandler implements ButtonDialog.DismissListener {
    public final CampaignFragment fragment;

    public CampaignDismissHandler(CampaignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
