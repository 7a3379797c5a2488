/*
 * Listens to the confirm dialog for freeing a vassal from VassalTributeFragment. Only button 111
 * acts: it starts the free request for the owner model's vassal id, with a callback that receives
 * the owner's controller and model. It then marks the owner as freeing.
 */
package app.map.vassal;

import android.os.Bundle;

import app.ui.callback.misc.VassalTributeUpdateCallback;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;

public class VassalFreeListener implements ButtonDialog.ButtonListener {
    public final VassalTributeFragment owner;

    public VassalFreeListener(VassalTributeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle dialogParams, int buttonId) {
        // 111 is the id of the confirm button that frees the vassal
        if (buttonId == 111) {
        	AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class, new VassalTributeUpdateCallback(owner.controller, owner.controller.callback, owner.model))
            .freeVassalOpennedFromVillage(owner.model.getVassalId());
        	// Set as soon as the request starts, before its callback runs.
        	owner.freeingVassal = true;
        }
    }
}
