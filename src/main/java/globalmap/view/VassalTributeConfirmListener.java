/*
 * Button listener for the vassal tribute dialog. A press with request code 111 calls freeVassal
 * for the vassal id captured at construction, through a GlobalMapCallback that also receives the
 * presenter's vassalIds. Presses with other request codes are ignored.
 */
package globalmap.view;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.mapCallbacks.GlobalMapCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;

public class VassalTributeConfirmListener implements ButtonDialog.ButtonListener {

    public final GlobalMapFragment presenter;
    public final int vassalId;

    public VassalTributeConfirmListener(GlobalMapFragment presenter, int vassalId) {
        this.presenter = presenter;
        this.vassalId = vassalId;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int requestCode) {
        // The vassal id is fixed when the listener is built, so each dialog needs its own listener
        // instance.
        if (requestCode == 111) {
            AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                    new GlobalMapCallback(presenter.controller, presenter.controller.callback,
                            presenter.vassalIds)).freeVassal(vassalId);
        }
    }
}
