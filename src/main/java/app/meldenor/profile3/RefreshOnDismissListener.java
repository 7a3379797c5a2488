/*
 * When the dialog it is attached to is dismissed or cancelled, calls onRequestRefresh on the tab
 * view held by its GeneralGovernorTabView.ButtonClickListener host.
 */
package app.meldenor.profile3;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RefreshOnDismissListener implements ButtonDialog.DismissListener {

    public final GeneralGovernorTabView.ButtonClickListener host;

    public RefreshOnDismissListener(GeneralGovernorTabView.ButtonClickListener host) {
        this.host = host;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        this.host.tabView.onRequestRefresh();
    }
}
