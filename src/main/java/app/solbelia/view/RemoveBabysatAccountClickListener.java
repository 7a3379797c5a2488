package app.solbelia.view;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaAsyncService;

import l.a.a.a.r.a.callbacks.solbelia.SolbeliaInviteCallback;
import app.solbelia.view.SolbeliaSettingsView.SolbeliaListAdapter;

/**
 * Remove button on a babysat-account row. It sends removeBabysatAcc with that account's id. The
 * reply is handled by SolbeliaInviteCallback, not by the list callback used for removing a
 * babysitter.
 */
public class RemoveBabysatAccountClickListener implements View.OnClickListener {

    public final SolbeliaEntity.BabysatAccountsItem account;
    public final SolbeliaListAdapter parent;

    public RemoveBabysatAccountClickListener(SolbeliaListAdapter parent,
            SolbeliaEntity.BabysatAccountsItem account) {
        this.parent = parent;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        parent.outer.playSoundFx();
        int accountId = account.getId();
        AsyncServiceFactory.createAsyncService(
                SolbeliaAsyncService.class,
                new SolbeliaInviteCallback(parent.controller,
                        parent.controller.callback)).removeBabysatAcc(
                accountId);
    }
}
