/*
 * Applies a formation chosen in a picker dialog to the attack fragment, storing its index and id
 * and showing its name in the formation field.
 */
package app.attack.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;

public class FormationPickerListener implements ButtonDialog.ButtonListener {
    public final AttackFragment presenter;
    public final AttackEntity.FormationsItem[] formations;

    public FormationPickerListener(AttackFragment presenter, AttackEntity.FormationsItem[] formations) {
        this.presenter = presenter;
        this.formations = formations;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        // The picked value is an index into formations, so the picker must list formations in the
        // same order as this array.
        PickerDialogValue pickedValue = bundle.getParcelable("result");
        presenter.formationIndex = pickedValue.value;
        // Id and name are both read from the entry at the just-stored index.
        presenter.formationId = formations[presenter.formationIndex].getId();
        String formationName = formations[presenter.formationIndex].getName();
        presenter.formationEdit.setText(formationName);
    }
}
