/*
 * Handles the cancel-queue confirmation dialog. On the positive button it builds fresh controller
 * args from the fragment's current controllerId and asks the controller to cancel the queued item
 * given at construction. Other buttons do nothing.
 */
package app.mivalia;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;

public class CancelQueueCallback implements ButtonDialog.ButtonListener {

    public final RenneVikFragment fragment;
    public final RenneVikEntity.QueueItem queueItem;

    public CancelQueueCallback(RenneVikFragment fragment, RenneVikEntity.QueueItem queueItem) {
        this.fragment = fragment;
        this.queueItem = queueItem;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params,
            int buttonId) {
        // 111 is the positive button
        if (buttonId == 111) {
            // Args are built at click time, so they carry the controllerId set by the latest
            // refreshContent.
            Bundle ctrlArgs = fragment.createControllerArgs();
            fragment.controller.loadRenneVik(ctrlArgs)
                    .cancelLast(queueItem.getId(), fragment.controllerId);
        }
    }
}
