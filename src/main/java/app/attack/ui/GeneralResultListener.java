package app.attack.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity.GeneralsItem;

/**
 * Button listener for the governor losses dialog:
 * selects the general or reloads the view, depending on the pressed button.
 */

final class GeneralResultListener implements ButtonDialog.ButtonListener {

    private final AttackGeneralsFragment fragment;
    private final GeneralsItem general;

    GeneralResultListener(AttackGeneralsFragment fragment, GeneralsItem general) {
        this.fragment = fragment;
        this.general = general;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int buttonId) {
        // Button 111 selects the general despite the governor losses and closes the view, and 112
        // reloads the view instead. Any other id does nothing.
        switch (buttonId) {
            case 111:
                AttackGeneralsFragment.selectGeneral(fragment, general);
                break;
            case 112:
                fragment.enableRootView();
                break;
        }
    }
}
