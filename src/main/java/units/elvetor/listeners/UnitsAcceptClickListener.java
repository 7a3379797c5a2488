/*
 * Handles the accept button of the units panel. An empty count field asks the listener for info;
 * otherwise the typed count, the army item's type and the diamond cost from UnitsInfo are sent to
 * onReviveRequested.
 */
package units.elvetor.listeners;

import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

public final class UnitsAcceptClickListener implements View.OnClickListener {
    public final UnitsInfo unitsInfo;
    public final UnitsInfo.UnitsActionListener clickListener;
    public final PelveTorArmyEntity.ArmyItem armyItem;
    public final CalculationInfo calculationInfo;

    public UnitsAcceptClickListener(UnitsInfo unitsInfo, UnitsInfo.UnitsActionListener clickListener, PelveTorArmyEntity.ArmyItem armyItem, CalculationInfo calculationInfo) {
        this.unitsInfo = unitsInfo;
        this.clickListener = clickListener;
        this.armyItem = armyItem;
        this.calculationInfo = calculationInfo;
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
        // Only an empty field takes this early path; any text that is present is parsed below.
        if (isEmpty) {
            this.clickListener.onInfoRequested();
            return;
        }
        EditText countEditToParse = this.unitsInfo.unitCountEdit;
        // Integer.parseInt throws NumberFormatException for text that is not a plain integer, such
        // as spaces or a value beyond int range.
        int count = Integer.parseInt(String.valueOf(countEditToParse != null ? countEditToParse.getText() : null));
        UnitsInfo.UnitsActionListener unitsActionListener = this.clickListener;
        String type = this.armyItem.getType();
        // The cost is recomputed at click time from the stored calculationInfo and cast to int
        // before it is passed on.
        unitsActionListener.onReviveRequested(count, type, (int) this.unitsInfo.calculateDiamondCost(this.calculationInfo));
    }
}
