/*
 * Fills the units count field with a preset value on click. When fillAll is set, it also refreshes
 * the diamond cost text from UnitsInfo's calculation.
 */
package units.elvetor.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo;
import org.pelrirel.android.v6.util.NumberUtils;

public final class UnitsFillClickListener implements View.OnClickListener {
    public final UnitsInfo unitsInfo;
    public final Integer value;
    public final boolean fillAll;
    public final CalculationInfo calculationInfo;

    public UnitsFillClickListener(UnitsInfo unitsInfo, Integer value, boolean fillAll, CalculationInfo calculationInfo) {
        this.unitsInfo = unitsInfo;
        this.value = value;
        this.fillAll = fillAll;
        this.calculationInfo = calculationInfo;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = UnitsInfo.DEFAULT_VALUE;
        EditText countEdit = this.unitsInfo.unitCountEdit;
        if (countEdit != null) {
            // The Integer is written as decimal text, so 25 shows as "25"; if the count field is
            // missing, this step is skipped without error.
            countEdit.setText(String.valueOf(this.value));
        }
        // Without fillAll the cost view keeps its previous text; when fillAll is set, the cost is
        // calculated only after the new count has been written.
        if (this.fillAll) {
            TextView diamondCostView = this.unitsInfo.diamondCostView;
            if (diamondCostView != null) {
                diamondCostView.setText(NumberUtils.formatObject(this.unitsInfo.calculateDiamondCost(this.calculationInfo)));
            }
        }
    }
}
