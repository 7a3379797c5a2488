/*
 * Shows a dialog with two pickers, a level filter on the left and a distance filter on the right,
 * built from parallel id and name arrays in the extras bundle. Either button hands the chosen id
 * and name of both pickers to listener, tagged with that button's code, and then closes the
 * dialog.
 */
package app.map.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.PickerView;
import org.pelrirel.android.v6.custom.widget.NumberPicker;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class PickerFilterDialog extends SearchPickerDialog {

    public NumberPicker leftPicker;
    public NumberPicker rightPicker;
    public String[] leftFilterNames;
    public String[] rightFilterNames;
    public int[] leftFilterIds;
    public int[] rightFilterIds;

    @Override
    public void initSearchView(View view, Bundle extra) {
        // Each ids array must match its names array index for index, because buildResultBundle
        // reads both at the picker's value.
        leftFilterIds = extra.getIntArray("left_filter_ids");
        rightFilterIds = extra.getIntArray("right_filter_ids");

        ((TextView) view.findViewById(R.id.tvLeftPickerName)).setText(getString(R.string.level));
        ((TextView) view.findViewById(R.id.tvRightPickerName)).setText(getString(R.string.distance));
        PickerView leftContent = (PickerView) view.findViewById(R.id.pickerViewLeft);
        leftPicker = (NumberPicker) leftContent.findViewById(R.id.picker);
        leftFilterNames = extra.getStringArray("left_filter_names");
        leftPicker.setDisplayedValues(leftFilterNames);
        leftPicker.setMinValue(0);
        // Picker values are array indexes from 0 to length minus 1, and the wheel does not wrap
        // past either end.
        leftPicker.setMaxValue(leftFilterNames.length - 1);
        // Index 1 is the initial level choice.
        leftPicker.setValue(1);
        leftPicker.setWrapSelectorWheel(false);

        PickerView r = (PickerView) view.findViewById(R.id.pickerViewRight);
        rightPicker = (NumberPicker) r.findViewById(R.id.picker);
        rightFilterNames = extra.getStringArray("right_filter_names");
        rightPicker.setDisplayedValues(rightFilterNames);
        rightPicker.setMinValue(0);
        rightPicker.setMaxValue(rightFilterNames.length - 1);
        // Index 3 is the initial distance choice.
        rightPicker.setValue(3);
        rightPicker.setWrapSelectorWheel(false);
    }


    public final Bundle buildResultBundle() {
        Bundle result = new Bundle();

        // Example: a left value of 1 picks leftFilterIds[1] and leftFilterNames[1] and stores them
        // under resultleft. The right picker fills resultright the same way.
        int selectedIndex = leftPicker.getValue();
        int leftId = leftFilterIds[selectedIndex];
        String leftName = leftFilterNames[selectedIndex];
        result.putParcelable("resultleft", new PickerDialogValue(leftName, leftId));

        selectedIndex = rightPicker.getValue();
        int rightId = rightFilterIds[selectedIndex];
        String rightName = rightFilterNames[selectedIndex];
        result.putParcelable("resultright", new PickerDialogValue(rightName, rightId));
        return result;
    }

    @Override
    public void onClick(View view) {
        // Both buttons return the current selections; only the code passed to listener, 111 or
        // 112, tells them apart. Any other view id is ignored.
        switch (view.getId()) {
            case R.id.button_negative:
                listener.onButtonClick(this, buildResultBundle(), 111);
                dismiss();
                break;
            case R.id.button_positive:
                listener.onButtonClick(this, buildResultBundle(), 112);
                dismiss();
                break;
        }
    }
}
