/*
 * Runs a two-wheel picker dialog with a points filter on the left and a distance filter on the
 * right. The names and ids for each wheel arrive in the arguments bundle as parallel arrays. Each
 * wheel shows the names, and on a button click each wheel's position is turned back into a name
 * and id. Both buttons pass that result and their own id to the dialog listener, then dismiss the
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

public class PointsDistanceFilterDialog extends SearchPickerDialog {

	public NumberPicker leftPicker;

	public NumberPicker rightPicker;

	public int[] leftIds;

	public int[] rightIds;

	public String[] leftNames;

	public String[] rightNames;

	@Override
	public void initSearchView(View view, Bundle args) {
		// leftIds must be at least as long as leftNames, and rightIds as long as rightNames.
		// buildResult reads both arrays of a pair with the same picker value.
		leftIds = args.getIntArray("left_filter_ids");
		rightIds = args.getIntArray("right_filter_ids");
		// The layout's search and close buttons carry the ids onClick checks.
		view.findViewById(R.id.button_negative).setId(111);
		view.findViewById(R.id.button_positive).setId(112);

		TextView nameText = (TextView) view.findViewById(R.id.tvLeftPickerName);
		nameText.setText(getString(R.string.points));

		nameText = (TextView) view.findViewById(R.id.tvRightPickerName);
		nameText.setText(getString(R.string.distance));

		PickerView pickerView = (PickerView) view
				.findViewById(R.id.pickerViewLeft);
		leftPicker = (NumberPicker) pickerView.findViewById(R.id.picker);

		leftNames = args.getStringArray("left_filter_names");
		leftPicker.setDisplayedValues(leftNames);
		leftPicker.setMinValue(0);
		leftPicker.setMaxValue(leftNames.length - 1);
		// The wheels open on index 4 and index 3, the fifth and fourth names, until the user moves
		// them.
		leftPicker.setValue(4);
		leftPicker.setWrapSelectorWheel(false);

		pickerView = (PickerView) view.findViewById(R.id.pickerViewRight);
		rightPicker = (NumberPicker) pickerView.findViewById(R.id.picker);

		rightNames = args.getStringArray("right_filter_names");
		rightPicker.setDisplayedValues(rightNames);
		rightPicker.setMinValue(0);
		rightPicker.setMaxValue(rightNames.length - 1);
		rightPicker.setValue(3);
		rightPicker.setWrapSelectorWheel(false);
	}

	public final Bundle buildResult() {
		Bundle result = new Bundle();
		// A left picker value of 2 selects leftNames[2] and leftIds[2].
		int index = leftPicker.getValue();
		result.putParcelable("resultleft", new PickerDialogValue(
				leftNames[index], leftIds[index]));
		index = rightPicker.getValue();
		result.putParcelable("resultright", new PickerDialogValue(
				rightNames[index], rightIds[index]));
		return result;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case 111:
			listener.onButtonClick(this, buildResult(), 111);
			dismiss();
			break;
		case 112:
			listener.onButtonClick(this, buildResult(), 112);
			dismiss();
			break;
		}
	}
}
