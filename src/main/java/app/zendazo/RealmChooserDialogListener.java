/*
 * Reacts when the erasure timer dialog is dismissed or cancelled. Only if that dialog's expired
 * flag is set does it build an async ZendaZoAsyncService reporting to a ZendaZoCallback made from
 * the fragment's GdprController and its callback, and reload the fragment's supportedViews.
 */
package app.zendazo;

import android.content.DialogInterface;

import app.settings3.ZendaZoCallback;
import app.settings3.GdprController;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.ErasureTimerDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;

public class RealmChooserDialogListener implements ButtonDialog.DismissListener {

    public final ZendaZoFragment controller;
    public final ErasureTimerDialog settings;

    public RealmChooserDialogListener(
            ZendaZoFragment controller,
            ErasureTimerDialog settings) {
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        // When the timer has not expired, closing the dialog triggers no reload.
        if (settings.expired) {
            GdprController gdprController = (GdprController) controller.controller;
            ZendaZoAsyncService service =
                    AsyncServiceFactory.createAsyncService(
                            ZendaZoAsyncService.class,
                            new ZendaZoCallback(gdprController, gdprController.callback));
            service.load(controller.supportedViews);
        }
    }
}
