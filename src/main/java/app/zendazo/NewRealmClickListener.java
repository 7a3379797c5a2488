/*
 * Handles a tap on a new realm row. It first stores the realm on the owning fragment as newRealm,
 * then enters it at once when there are no GDPR actions. Otherwise it runs only the first step
 * that applies, in this order: erasure confirmation when deleteAfter is positive, then the terms
 * of use, then the email dialog.
 */
package app.zendazo;

import android.view.View;

import app.auth.util.SessionUtils;
import app.settings3.GdprController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class NewRealmClickListener extends AbstractView<ZendaZoEntity, GdprController>.ViewClickListener {
    public final ZendaZoFragment.RealmListAdapter owner;
    public final ZendaZoEntity.NewRealmsItem item;

    public NewRealmClickListener(ZendaZoFragment.RealmListAdapter owner, ZendaZoEntity.NewRealmsItem item) {
        // Ties this inner-class listener to the adapter's fragment as its enclosing AbstractView
        // instance.
        owner.fragment.super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void handleClick(View view) {
        ZendaZoEntity.GDPRActions gdprActions = ((ZendaZoEntity) owner.fragment.model).getGdprActions();
        owner.fragment.newRealm = item;
        if (gdprActions == null) {
            owner.fragment.enterNewRealm(item);
        } else {
            String termsOfUse = gdprActions.getTermsOfUse();
            long deleteAfter = gdprActions.getDeleteAfter();

            if (deleteAfter > 0) {
                // The remaining time is deleteAfter minus the milliseconds since lastUpdateTime.
                // For example, deleteAfter 60000 with 15000 ms elapsed passes 45000.
                ZendaZoFragment.showErasureConfirmDialog(owner.fragment, deleteAfter - (System.currentTimeMillis() - owner.fragment.lastUpdateTime));
            } else if (termsOfUse != null) {
                // The terms dialog shows until the terms_dialog_showed pref is set; after that the
                // GDPR setting is updated directly, with true as its third argument here.
                if (!SessionUtils.getBoolPref("terms_dialog_showed", false)) {
                    ZendaZoFragment.showTermsDialog(owner.fragment, termsOfUse, owner.fragment.playerRealm);
                } else {
                    ((GdprController) owner.fragment.controller).updateGdprSetting(1, true, true);
                }
            } else if (gdprActions.isHasToSendEmail()) {
                owner.fragment.showEmailDialog(true);
            }
        }
    }
}
