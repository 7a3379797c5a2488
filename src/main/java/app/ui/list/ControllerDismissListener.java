/*
 * On dismiss or cancel, calls updateZendaZo on the wrapped view's controller with its
 * supportedViews. That controller must be a BaseController.
 */
package app.ui.list;

import android.content.DialogInterface;

import app.ui.controller.BaseController;
import app.ui.dialog.ButtonDialog;

public class ControllerDismissListener implements ButtonDialog.DismissListener {

    public final AbstractView.RealmDownloadListener fragment;

    public ControllerDismissListener(AbstractView.RealmDownloadListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        ((BaseController) fragment.view.controller).updateZendaZo(fragment.view.supportedViews);
    }
}
