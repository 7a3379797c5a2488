/*
 * Button dialog that wraps a picker. Callers set items and selectedIndex before the view is
 * inflated, onViewInflated loads them into the picker, and getResult reports the picker's current
 * index.
 */
package app.alliance.description3;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.PickerView;

import app.ui.dialog.ButtonDialog;

/**
 * Dialog showing a picker view; its result holds the selected index.
 * 
 */
public class SelectionPickerDialog extends ButtonDialog {
    
    public int selectedIndex;
    public String[] items;
    public PickerView pickerView;

    @Override
    public void onViewInflated(View root) {
        pickerView = (PickerView) root.findViewById(R.id.picker_view);
        pickerView.setItems(items);
        pickerView.setSelectedValue(selectedIndex);
    }

    @Override
    public Bundle getResult() {
        Bundle result = new Bundle();
        // Reads the picker rather than selectedIndex, so it returns the user's choice, and it
        // needs the view to have been inflated.
        result.putInt("selected_index", pickerView.getSelectedValueIndex());
        return result;
    }
}
