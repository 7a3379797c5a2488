/*
 * Combines a NumberPicker with up and down arrow buttons inflated from a layout, and maps the
 * picker's index to a string in items. setItems fills the picker and limits its range to
 * 0..length-1 without wrapping. getSelectedValue and setSelectionByValue read the same array, so
 * setItems has to run before them. Clicks on either arrow step the picker by one through onClick.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.widget.NumberPicker;

public class PickerView extends LinearLayout implements View.OnClickListener {

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.component_picker_view, this, true);
        picker = (NumberPicker) view.findViewById(R.id.picker);
        ImageButton upButton = (ImageButton) view.findViewById(R.id.pickerArrowUp);
        upButton.setOnClickListener(this);
        ImageButton downButton = (ImageButton) view.findViewById(R.id.pickerArrowDown);
        downButton.setOnClickListener(this);
    }
    public NumberPicker picker;
    public String[] items;

    public String getSelectedValue() {
        // An index at or past the array's length yields an empty string instead of throwing; for
        // example, index 3 with three items returns "".
        return picker.getValue() < items.length ? items[picker.getValue()] : "";
    }

    public int getSelectedValueIndex() {
        return picker.getValue();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The up arrow passes false and the down arrow passes true to changeValueByOne; clicks
            // from any other id are ignored.
            case R.id.pickerArrowUp:
                picker.changeValueByOne(false);
                break;
            case R.id.pickerArrowDown:
                picker.changeValueByOne(true);
                break;
            default:
                break;
        }
    }

    public void setItems(String[] items) {
        this.items = items;
        picker.setDisplayedValues(items);
        picker.setMinValue(0);
        picker.setMaxValue(items.length - 1);
        picker.setWrapSelectorWheel(false);
    }

    public void setOnValueChangedListener(NumberPicker.OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener);
    }

    public void setSelectedValue(int value) {
        picker.setValue(value);
    }

    /**
     * Selects the first item equal to text. Null or empty text, no items, or no match leave the
     * current selection as it is.
     */
    public void setSelectionByValue(String text) {
        if (text != null && !text.equals("")) {
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    String aux = items[i];
                    if (aux != null && aux.equals(text)) {
                        picker.setValueInternal(i, true);
                        break;
                    }
                }
            }
        }
    }
}
