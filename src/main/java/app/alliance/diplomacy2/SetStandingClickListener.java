/*
 * Shows a picker of relation names for one alliance and passes the choice to
 * RelationChangeCallback, which sends the change.
 */
package app.alliance.diplomacy2;

import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.dialog.NumberPickerDialog;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class SetStandingClickListener implements View.OnClickListener {
    public final AllianceDiplomacyCurrentFragment fragment;
    public final int allianceId;
    public final String allianceName;
    public final int standing;

    public SetStandingClickListener(AllianceDiplomacyCurrentFragment fragment, int allianceId, String allianceName, int standing) {
        this.fragment = fragment;
        this.allianceId = allianceId;
        this.allianceName = allianceName;
        this.standing = standing;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();

        AllianceDiplomacyCurrentFragment fragment = this.fragment;
        int standigs = standing;
        // Standings below 2 offer three choices and all others five, so a standing of 1 lists
        // indices 0 to 2 and a standing of 3 lists 0 to 4.
        int standingsNo = standigs < 2 ? 3 : 5;
        PickerDialogValue[] items = new PickerDialogValue[standingsNo];
        int index = 0;
        while (index < standingsNo) {
            String name = ViewUtils.getAllianceRelationName(index, fragment.getActivity());
            // Each picker value is its own index, which RelationChangeCallback later sends as the
            // new relation.
            items[index] = new PickerDialogValue(name, index);
            index++;
        }
        // The current standing is passed as the preselected value, and closing the dialog
        // re-enables the fragment through StandingDialogDismissListener.
        NumberPickerDialog npDialog = AppUtils.showPickerDialog(allianceName, R.string.alliance_diplomacy_set, items, standing, new RelationChangeCallback(fragment, allianceId));

        StandingDialogDismissListener dismissListener = new StandingDialogDismissListener(fragment);
        npDialog.dismissListeners.add(dismissListener);
        npDialog.show(fragment.getFragmentManager(), "AllianceDiplomacy");
    }
}
