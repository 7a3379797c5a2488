/*
 * Click handler that opens the attack-general screen with general id 0 and a from-general-view
 * flag in the shared params.
 */
package app.attack.ui;

import android.view.View;


public class AttackGeneralClickListener implements View.OnClickListener{
    public final AttackFragment presenter;

    public AttackGeneralClickListener(AttackFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.params.putInt("attack_general_id", 0);
        presenter.params.putBoolean("from_attack_general_view", true);
        // Runs before the load so the current army selection is saved before the next screen
        // opens.
        presenter.saveSelectedArmy();
        presenter.controller.loadGeneralAttack(presenter.params);
    }
}
