/*
 * Forwards a dismiss or cancel of the legend dialog to the chart fragment it was created with,
 * through onDialogDismissed.
 */
package app.pelvetor.evolution;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class LegendDismissListener implements ButtonDialog.DismissListener {
    public final EvolutionChartFragment owner;

    public LegendDismissListener(EvolutionChartFragment owner){
        this.owner = owner;
    }


    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        owner.onDialogDismissed();
    }
}
