/*
 * Handles button presses on the pending-erasure dialog. For id 111 it treats the fragment's
 * controller as a GdprController and creates an async GDPRService that reports to a
 * CancelErasureCallback built from that controller and its callback, then requests cancelErasure.
 * Id 112 dismisses the dialog, and other ids do nothing.
 */
package app.zendazo;

import android.os.Bundle;

import app.settings3.CancelErasureCallback;
import app.settings3.GdprController;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

public class ErasureDialogListener implements ButtonDialog.ButtonListener {
    public final ZendaZoFragment controller;

    public ErasureDialogListener(ZendaZoFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int id) {
        // 111 cancels the pending erasure, 112 just closes the dialog
        switch (id) {
            case 111: {
                // The cast throws ClassCastException if the fragment's controller is not a
                // GdprController.
                GdprController gdprController = (GdprController) controller.controller;
                GDPRService service =
                        AsyncServiceFactory.createAsyncService
                                (
                                        GDPRService.class,
                                        new CancelErasureCallback(
                                                gdprController,
                                                gdprController.callback
                                        )
                                );
                // The dialog is left open on this path; only the 112 branch dismisses it.
                service.cancelErasure();
                break;
            }
            case 112: {
                dialog.dismiss();
                break;
            }
        }
    }
}
