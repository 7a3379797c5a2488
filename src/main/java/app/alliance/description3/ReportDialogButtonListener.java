/*
 * Acts on the report dialog's button choice. One button code sends a description report and the
 * other sends an avatar report, both for the alliance in the fragment's model. Each goes through a
 * new AllianceDescriptionAsyncService with its own callback wrapping the fragment's controller and
 * that controller's callback.
 */
package app.alliance.description3;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.AllianceDescriptionAsyncService;

import app.alliance.description2.TabSelectCallback;
import app.alliance.description2.TabSelectRelay;
import app.ui.dialog.ButtonDialog;

public class ReportDialogButtonListener implements ButtonDialog.ButtonListener {
    
    public final AllianceDescriptionFragment fragment;

    public ReportDialogButtonListener(AllianceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int whichButton) {
        
        final int allianceId = fragment.model.getAllianceId();

        // Any button code other than the two handled here sends nothing.
        switch (whichButton) {
        case 112:
            // The description report uses TabSelectRelay while the avatar report uses
            // TabSelectCallback, so their results are handled by different callbacks.
            AsyncServiceFactory.createAsyncService(AllianceDescriptionAsyncService.class,
                new TabSelectRelay(fragment.controller, fragment.controller.callback)).
                    reportDescription(allianceId);
            break;

        case 111:
            AsyncServiceFactory.createAsyncService(AllianceDescriptionAsyncService.class,
                new TabSelectCallback(fragment.controller, fragment.controller.callback)).
                    reportAvatar(allianceId);
            break;
        }
    }
}
