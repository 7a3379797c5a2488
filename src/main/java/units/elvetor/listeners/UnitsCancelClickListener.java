/*
 * Closes the units panel on click by calling onDismissed on the action listener given at
 * construction; no view or field is read.
 */
package units.elvetor.listeners;

import android.view.View;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;

public final class UnitsCancelClickListener implements View.OnClickListener {
    public final UnitsInfo.UnitsActionListener clickListener;

    public UnitsCancelClickListener(UnitsInfo.UnitsActionListener unitsActionListener) {
        this.clickListener = unitsActionListener;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = UnitsInfo.DEFAULT_VALUE;
        this.clickListener.onDismissed();
    }
}
