/*
 * Handles the train button of the units panel. An empty count field asks the listener for info;
 * otherwise the parsed count and the army item's type go to onItemUsed.
 */
package units.elvetor.listeners;

import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

public final class UnitsTrainClickListener implements View.OnClickListener {
    public final UnitsInfo unitsInfo;
    public final UnitsInfo.UnitsActionListener clickListener;
    public final PelveTorArmyEntity.ArmyItem armyItem;

    public UnitsTrainClickListener(UnitsInfo unitsInfo, UnitsInfo.UnitsActionListener clickListener, PelveTorArmyEntity.ArmyItem armyItem) {
        this.unitsInfo = unitsInfo;
        this.clickListener = clickListener;
        this.armyItem = armyItem;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = UnitsInfo.DEFAULT_VALUE;
        EditText countEdit = this.unitsInfo.unitCountEdit;
        boolean isEmpty = false;
        if (countEdit != null) {
            CharSequence text = countEdit.getText();
            if (text != null) {
                if (text.length() == 0) {
                    isEmpty = true;
                }
            }
        }
        // An empty field returns early, so parseInt never sees empty text, which it would reject.
        if (isEmpty) {
            this.clickListener.onInfoRequested();
            return;
        }
        EditText countEditToParse = this.unitsInfo.unitCountEdit;
        // Text such as "12" parses to 12, while non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        int count = Integer.parseInt(String.valueOf(countEditToParse != null ? countEditToParse.getText() : null));
        UnitsInfo.UnitsActionListener unitsActionListener = this.clickListener;
        String type = this.armyItem.getType();
        // Unlike the accept path, no diamond cost is computed or passed here.
        unitsActionListener.onItemUsed(count, type);
    }
}
