/*
 * Reacts to the terms dialog's buttons. Only key 113 acts: it stores terms_dialog_showed as true
 * and asks the fragment's GdprController to update GDPR setting 1 to true, with a flag telling
 * whether the payload is a NewRealmsItem.
 */
package app.zendazo;

import android.os.Bundle;

import app.auth.util.SessionUtils;
import app.settings3.GdprController;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class TermsAcceptListener implements ButtonDialog.ButtonListener {
    public final ZendaZoFragment fragment;
    public final Object payload;

    public TermsAcceptListener(ZendaZoFragment fragment, Object payload) {
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params, int buttonKey) {
        if (buttonKey == 113) {
            SessionUtils.putBooleanPref("terms_dialog_showed", true);
            ((GdprController) fragment.controller).updateGdprSetting(1, true, payload instanceof ZendaZoEntity.NewRealmsItem);
        }
    }
}
