/*
 * Applies the choice made in the ticket type picker to TicketFormFragment. It shows the chosen
 * name, stores the matching form option id and remembers the index so the picker reopens on it,
 * then closes the dialog.
 */
package app.help.ui;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import app.ui.dialog.ButtonDialog;

public class PickerResultListener implements ButtonDialog.ButtonListener {
    public final TicketFormFragment fragment;

    public PickerResultListener(TicketFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int button) {
        PickerDialogValue selected = result.getParcelable("result");
        fragment.typeField.setText(selected.name);
        // value is the position in getFormOptions that TicketFormFragment assigned when it built
        // the picker values; choosing the third entry gives 2.
        int index = selected.value;
        fragment.ticketTypeId = fragment.model.getFormOptions()[index].getId();
        fragment.selectedTypeIndex = index;
        dialog.dismiss();
    }
}
