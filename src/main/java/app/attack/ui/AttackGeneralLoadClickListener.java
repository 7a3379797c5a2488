/*
 * Click handler that saves the selected army and flags the params when the fragment has no
 * general. It then starts an asynchronous attack-general load whose callback gets the controller,
 * its callback and those params.
 */
package app.attack.ui;

import android.view.View;

import app.meldenor.governor.AttackGeneralCallback;
import app.ui.attack.AttackController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackGeneralAsyncService;

public class AttackGeneralLoadClickListener implements View.OnClickListener {
    public final AttackFragment presenter;

    public AttackGeneralLoadClickListener(AttackFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.saveSelectedArmy();
        // The key is written only when hasNoGeneral is true; otherwise params keep whatever value
        // they already held.
        if (presenter.hasNoGeneral) {
            presenter.params.putBoolean("attack_empty_general", true);
        }
        AttackController controller = presenter.controller;
        // load() only starts the request; the result goes to AttackGeneralCallback, not back to
        // this listener.
        AsyncServiceFactory.createAsyncService(AttackGeneralAsyncService.class,
                new AttackGeneralCallback(controller, controller.callback, presenter.params)).load();
    }
}
