/*
 * Shows the localized attack advice text when a view is clicked. It passes the text and the attack
 * screen to the attack tutorial delegate, which opens the advice dialog.
 */
package app.tutorial.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

import app.attack.ui.AttackFragment;

/**
 * Holds the delegate and the attack fragment given at construction, so each click reuses them.
 */
public class AttackAdviceClickListener implements View.OnClickListener {

    public final AttackDelegate tutorial;

    public final AttackFragment host;

    public AttackAdviceClickListener(AttackDelegate handler, AttackFragment fragment) {
        tutorial = handler;
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        // The string is read through the application-wide resources, not the fragment, so the
        // fragment does not need to be attached.
        String msg = PelriRelV6App.instance.getResources().getString(R.string.tutorial_attack_advice);
        tutorial.showAdviceDialog(msg, host);
    }
}
