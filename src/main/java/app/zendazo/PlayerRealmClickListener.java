/*
 * Handles a tap on one of the player's existing realms. It stores the realm on the fragment as
 * playerRealm first, since later steps read it from there. With no GDPR actions it enters that
 * realm at once; otherwise it runs only the first step that applies: erasure confirmation, the
 * terms of use, or the email dialog.
 */
package app.zendazo;

import android.view.View;

import app.auth.util.SessionUtils;
import app.settings3.GdprController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class PlayerRealmClickListener extends AbstractView<ZendaZoEntity, GdprController>.ViewClickListener {
    public final ZendaZoFragment.RealmListAdapter owner;
    public final ZendaZoEntity.PlayerRealmsItem item;

    public PlayerRealmClickListener(ZendaZoFragment.RealmListAdapter owner, ZendaZoEntity.PlayerRealmsItem item) {
        // Ties this inner-class listener to the adapter's fragment as its enclosing AbstractView
        // instance.
        owner.fragment.super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void handleClick(View view) {
        ZendaZoEntity.GDPRActions gdprActions = ((ZendaZoEntity) owner.fragment.model).getGdprActions();
        owner.fragment.playerRealm = item;
        if (gdprActions == null) {
            owner.fragment.enterSelectedPlayerRealm();
        } else {
            String termsOfUse = gdprActions.getTermsOfUse();
            long deleteAfter = gdprActions.getDeleteAfter();

            if (deleteAfter > 0) {
                // The remaining time is deleteAfter minus the milliseconds since lastUpdateTime.
                // For example, 60000 with 15000 ms elapsed passes 45000.
                ZendaZoFragment.showErasureConfirmDialog(owner.fragment, deleteAfter - (System.currentTimeMillis() - owner.fragment.lastUpdateTime));
            } else { if (termsOfUse != null) {
                // The terms dialog receives the playerRealm just stored above. Once the pref is
                // set, the setting is updated with false as its third argument, where the
                // new-realm listener passes true.
                if (!SessionUtils.getBoolPref("terms_dialog_showed", false)) {
                    ZendaZoFragment.showTermsDialog(owner.fragment, termsOfUse, owner.fragment.playerRealm);
                } else {
                    ((GdprController) owner.fragment.controller).updateGdprSetting(1, true, false);
                }
            } else if (gdprActions.isHasToSendEmail()) {
                // Passes false, where the new-realm listener passes true for the same dialog.
                owner.fragment.showEmailDialog(false);
            }
            }
        }
    }
}
