/*
 * Handles the button press on the notice dialog that is shown while a data export can still be
 * cancelled. Button 112 asks the GDPR service, asynchronously, to cancel the pending export and
 * then closes the dialog. Any other button leaves the dialog open.
 */
package app.privacy;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.callbacks.gdpr.PrivacyFallbackCallback;

/**
 * Result listener, for the export cancel action
 */
public class CancelExportListener implements ButtonDialog.ButtonListener {
    public final PrivacyFragment fragment;

    public CancelExportListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int buttonID) {
        if (buttonID == 112) {
            // The service result goes to a PrivacyFallbackCallback built from the fragment's
            // controller and that controller's callback.
            AsyncServiceFactory.createAsyncService(GDPRService.class, new PrivacyFallbackCallback(fragment.controller, fragment.controller.callback)).cancelExportPrivateData();
            dialog.dismiss();
        }
    }
}
