/*
 * Plays the fragment's sound on each tap. A governor with a losses message gets an info dialog
 * whose buttons go to GeneralResultListener and whose dismissal goes to GeneralDismissListener.
 * Every other general is selected directly.
 */
package app.attack.ui;

import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity.GeneralsItem;

/**
 * Click listener for a general's reload button.
 * Warns about governor losses before selecting the general.
 */

final class GeneralReloadClickListener implements View.OnClickListener {

    private final AttackGeneralsFragment fragment;
    private final GeneralsItem general;

    GeneralReloadClickListener(AttackGeneralsFragment fragment, GeneralsItem general) {
        this.fragment = fragment;
        this.general = general;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();
        // Both checks must hold, so a losses message alone does not open the dialog unless the
        // general is also a governor.
        if ((general.getGovernorInAttackLosses() != null) && general.isGovernor()) {
            ButtonDialog dialog = AppUtils.newInfoMessageDialog(general.getGovernorInAttackLosses(),
                    new GeneralResultListener(fragment, general));
            dialog.dismissListeners.add(new GeneralDismissListener(fragment));
            dialog.show(fragment.getFragmentManager(), "AttackGeneralView");
        } else {
            AttackGeneralsFragment.selectGeneral(fragment, general);
        }
    }
}
