/*
 * Handles the buttons of the export confirmation dialog. Button 111 reads the address from the
 * dialog's "entered_mail" result, starts an asynchronous GDPR export of private data to that
 * address and closes the dialog. Button 112 only closes it, and any other ID leaves the dialog
 * open.
 */
package app.privacy;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.callbacks.gdpr.PrivacyCallback;

/**
 * Export result listener
 */
public class ExportResultListener implements ButtonDialog.ButtonListener {
    public final PrivacyFragment fragment;

    public ExportResultListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int buttonID) {
        switch (buttonID) {
            case 111:
                // If the key is missing, Bundle.getString returns null, and that null is passed on
                // to exportPrivateData.
                String mail = result.getString("entered_mail");
                AsyncServiceFactory.createAsyncService(GDPRService.class, new PrivacyCallback(fragment.controller, fragment.controller.callback)).exportPrivateData(mail);
                dialog.dismiss();
                break;
            case 112:
                dialog.dismiss();
                break;
        }
    }
}
