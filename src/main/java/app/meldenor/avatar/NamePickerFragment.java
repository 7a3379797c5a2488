/*
 * Dialog that shows displayedNames on a number picker wheel and returns the index of the chosen
 * entry under "selected_item". displayedNames must be set before the view is inflated.
 */
package app.meldenor.avatar;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.PickerView;
import org.pelrirel.android.v6.custom.widget.NumberPicker;

public class NamePickerFragment extends ButtonDialog {
    public String[] displayedNames;
    public PickerView picker;

    @Override
    public void onViewInflated(View view) {
        picker = view.findViewById(R.id.picker_names);
        NumberPicker numberPicker = picker.findViewById(R.id.picker);
        numberPicker.setDisplayedValues(displayedNames);
        numberPicker.setMinValue(0);
        // The picker values run from 0 to length - 1, one per name; with wrapping off, the wheel
        // stops at the first and last names.
        numberPicker.setMaxValue(displayedNames.length - 1);
        numberPicker.setValue(0);
        numberPicker.setWrapSelectorWheel(false);
    }

    @Override
    public Bundle getResult() {
        Bundle result = new Bundle();
        result.putInt("selected_item", picker.getSelectedValueIndex());
        return result;
    }
}
