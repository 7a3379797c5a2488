/*
 * Builds a two-picker filter dialog, level on the left and distance on the right, from parallel id
 * and name arrays passed in the extras bundle. It matches PickerFilterDialog except that the level
 * picker starts at index 2. Either button passes both selections to listener with its own code and
 * then dismisses the dialog.
 */
package app.map.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.PickerView;
import org.pelrirel.android.v6.custom.widget.NumberPicker;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class PickerFilterSecondaryDialog extends SearchPickerDialog {

    public NumberPicker leftPicker;
    public NumberPicker rightPicker;
    public String[] leftFilterNames;
    public String[] rightFilterNames;
    public int[] leftFilterIds;
    public int[] rightFilterIds;

    @Override
    public void initSearchView(View view, Bundle extra) {
        // Ids and names are read by the same index, so each pair of arrays must match in length
        // and order.
        leftFilterIds = extra.getIntArray("left_filter_ids");
        rightFilterIds = extra.getIntArray("right_filter_ids");

        ((TextView) view.findViewById(R.id.tvLeftPickerName)).setText(getString(R.string.level));
        ((TextView) view.findViewById(R.id.tvRightPickerName)).setText(getString(R.string.distance));

        PickerView leftContent = (PickerView) view.findViewById(R.id.pickerViewLeft);
        leftPicker = (NumberPicker) leftContent.findViewById(R.id.picker);
        leftFilterNames = extra.getStringArray("left_filter_names");
        leftPicker.setDisplayedValues(leftFilterNames);
        leftPicker.setMinValue(0);
        // Values run over array indexes from 0 to the last name, with no wrap-around at either
        // end.
        leftPicker.setMaxValue(leftFilterNames.length - 1);
        // The level picker opens at index 2.
        leftPicker.setValue(2);
        leftPicker.setWrapSelectorWheel(false);

        PickerView r = (PickerView) view.findViewById(R.id.pickerViewRight);
        rightPicker = (NumberPicker) r.findViewById(R.id.picker);
        rightFilterNames = extra.getStringArray("right_filter_names");
        rightPicker.setDisplayedValues(rightFilterNames);
        rightPicker.setMinValue(0);
        rightPicker.setMaxValue(rightFilterNames.length - 1);
        // The distance picker opens at index 3.
        rightPicker.setValue(3);
        rightPicker.setWrapSelectorWheel(false);
    }

    public final Bundle buildResultBundle() {
        Bundle result = new Bundle();

        // Example: a left value of 2 maps to leftFilterIds[2] and leftFilterNames[2], saved as
        // resultleft. resultright is built the same way from the right picker.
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
        // Each button sends a freshly built bundle, and the codes 111 and 112 tell the two apart.
        // Any other view id is ignored.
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
