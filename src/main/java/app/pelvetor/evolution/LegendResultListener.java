/*
 * Applies the legend dialog's checked states to the owning chart's data sets when the dialog
 * reports button code 113, then redraws the chart.
 */
package app.pelvetor.evolution;

import android.os.Bundle;


import app.ui.dialog.ButtonDialog;

public class LegendResultListener implements ButtonDialog.ButtonListener {
    public final EvolutionChartFragment owner;

    public LegendResultListener(EvolutionChartFragment owner){
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int buttonCode) {
        // Any other button code leaves visibility unchanged.
        if(buttonCode == 113) {
            EvolutionChartFragment fragment = owner;
            boolean[] checkedCheckBoxes = result.getBooleanArray("checkedCheckBoxes");
            // Show only the data sets whose legend box is checked
            for (int i = 0; i < checkedCheckBoxes.length; i++) {
                // Indexes data sets by box position, so the array, which is sized by the legend
                // strings, must not be longer than the data set count.
                fragment.lineData.getDataSetByIndex(i).setVisible(checkedCheckBoxes[i]);
            }
            // Recomputes the chart from the visibility changes before invalidate redraws it.
            fragment.chart.notifyDataSetChanged();
            fragment.chart.invalidate();
        }
    }
}
