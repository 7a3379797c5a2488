/*
 * Puts the from_attack_step_2 flag into the shared arguments before each person-profile load,
 * otherwise acting as its governor base.
 */
package app.ui.attack;

import app.meldenor.governor.GeneralGovernorController;

public class AttackStepController extends GeneralGovernorController {

    @Override
    public void loadPersonProfile(int senderId, boolean isNews, boolean isCC, boolean isAttack) {

        arguments.putBoolean("from_attack_step_2", true);
        super.loadPersonProfile(senderId, isNews, isCC, isAttack);
    }
}
