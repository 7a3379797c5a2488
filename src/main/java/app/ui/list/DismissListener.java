/*
 * On dismiss or cancel, opens the village view with a null argument. The fragment's controller
 * must be a BaseController.
 */
package app.ui.list;

import android.content.DialogInterface;

import app.ui.controller.BaseController;
import app.ui.dialog.ButtonDialog;

public class DismissListener implements ButtonDialog.DismissListener {

    public final AbstractView fragment;

    public DismissListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        ((BaseController) fragment.controller).openVillageView(null);
    }
}
