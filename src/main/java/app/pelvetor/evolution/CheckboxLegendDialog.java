/*
 * Shows a dialog of colored checkboxes, one per legend string, and hands back which ones are
 * checked. onViewCreated reads the strings, colors and starting states from the arguments Bundle
 * and inflates one row per string into a two-column holder. Each row's button flips its entry in
 * checkedStates, and getResult returns that same array under the key it was read from.
 */
package app.pelvetor.evolution;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;

import app.ui.dialog.ButtonDialog;

public class CheckboxLegendDialog extends ButtonDialog{
    /**
     * Taken from the arguments in onViewCreated and changed in place by the click listeners; it
     * must have at least one entry per legend string, or indexing a row throws.
     */
    public boolean[] checkedStates;

    /**
     * Shows the check-mark drawable when the entry at index is true and clears the image
     * otherwise; it runs once per row at build time and again after each toggle.
     */
    public final void updateCheckMark(int index, final ImageButton checkbox) {
        if(checkedStates[index]) {
            checkbox.setImageDrawable(getResources().getDrawable(R.drawable.check_mark));
        } else {
            checkbox.setImageDrawable(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // These keys must match the ones the caller put into the arguments Bundle.
        String[] legends = args.getStringArray("strings");
        int[] colors = args.getIntArray("colors");
        TwoColumnsLayout twoColumnsLayout = (TwoColumnsLayout) view.findViewById(R.id.checkboxes_holder);
        checkedStates = args.getBooleanArray("checkedCheckBoxes");
        ArrayList<View> checkBoxList = new ArrayList<View>();
        // One row per legend string; colors needs at least as many entries, since colors[i] is
        // read for each row.
        for(int i = 0; i < legends.length; i++){
            RelativeLayout itemLayout = (RelativeLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.evolution_check_box_with_text, null);
            // The button background must be a GradientDrawable; it is tinted with the series color
            // at the same index, so row i matches chart series i.
            final ImageButton checkBoxImage = (ImageButton) itemLayout.findViewById(R.id.check_box);
            ((GradientDrawable) checkBoxImage.getBackground()).setColor(colors[i]);
            ((TextView) itemLayout.findViewById(R.id.text_view)).setText(legends[i]);
            updateCheckMark(i, checkBoxImage);
            // Copied into a final local so each listener captures its own row index rather than
            // the loop variable.
            final int index = i;
            checkBoxImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    checkedStates[index] = !checkedStates[index];
                    updateCheckMark(index, checkBoxImage);
                }
            });
            checkBoxList.add(itemLayout);
        }

        twoColumnsLayout.setViews(checkBoxList);

    }

    @Override
    public Bundle getResult() {
        Bundle bundle = new Bundle();
        // The array that the listeners have been toggling goes back under the same key the caller
        // supplied it with.
        bundle.putBooleanArray("checkedCheckBoxes", checkedStates);
        return bundle;
    }

    @Override
    public void onViewInflated(View v) {

    }
}
