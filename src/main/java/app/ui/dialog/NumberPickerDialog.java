/*
 * Shows a wheel picker built from the values argument and returns the selected entry as a
 * PickerDialogValue under result. onViewInflated sorts the values by their value field into
 * valuesByKey and shows their names in that order at positions 0 to n-1. getResult maps the picker
 * position back through the same map.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.widget.NumberPicker;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class NumberPickerDialog extends ButtonDialog {

    /**
     * Keeps an entry's name and, in number, its order.
     */
    public class DisplayValue {
        public int number;
        public String label;

        public DisplayValue(int number, String label) {
            super();
            this.number = number;
            this.label = label;
        }
    }

    public NumberPicker picker;
    public SortedMap<Integer, DisplayValue> valuesByKey;

    @Override
    public void onViewInflated(View rootLayout) {
        picker = (NumberPicker) rootLayout.findViewById(R.id.picker);
        Bundle args = getArguments();
        Parcelable[] parcelables = args.getParcelableArray("values");
        // A missing values array fails the dialog while its view is being created.
        if (parcelables == null)
            throw new RuntimeException("Values for picker dialog are not provided");
        // The TreeMap sorts by value, and a repeated value keeps only the last entry.
        valuesByKey = new TreeMap<Integer, DisplayValue>();
        for (Parcelable parcelable : parcelables) {
            PickerDialogValue value = (PickerDialogValue) parcelable;
            valuesByKey.put(value.value, new DisplayValue(value.order, value.name));
        }

        boolean shouldMeasureString = args.getBoolean("shouldMeasureString");
        picker.setShouldMeasureString(shouldMeasureString);
        Collection<DisplayValue> displayedValues = valuesByKey.values();
        String[] displayedValuesArray = new String[displayedValues.size()];
        int index = 0;
        for (DisplayValue displayValue : displayedValues) {
            displayedValuesArray[index++] = displayValue.label;
        }

        picker.setDisplayedValues(displayedValuesArray);
        picker.setMinValue(0);
        picker.setMaxValue(valuesByKey.size() - 1);
        // The wheel does not wrap, and selectedPosition defaults to 0 when absent.
        picker.setWrapSelectorWheel(false);
        int selectedPosition = args.getInt("selectedPosition");
        picker.setValue(selectedPosition);
    }

    @Override
    public Bundle getResult() {
        Bundle result = new Bundle();
        // The position is used as the map key, so it finds an entry when the values are 0 to n-1.
        // With values 0, 1 and 2 named A, B and C, position 1 returns B with value 1.
        int pickerValue = picker.getValue();
        DisplayValue displayValue = valuesByKey.get(pickerValue);
        String label = displayValue.label;
        int order = displayValue.number;
        result.putParcelable("result", new PickerDialogValue(label, pickerValue, order));
        return result;
    }
}
