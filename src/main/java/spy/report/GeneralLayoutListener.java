/*
 * One-shot global layout listener that fills in the general's portrait and name on a
 * GeneralReportFragment once the skills list has been laid out. It then reveals the portrait, name
 * and list, and unregisters itself so it runs once per registration. The fragment's general must
 * already be set, which refreshContent does before registering.
 */
package spy.report;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

public class GeneralLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GeneralReportFragment holder;

    public GeneralLayoutListener(GeneralReportFragment holder) {
        this.holder = holder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        holder.generalView.setIsGeneral(true);
        holder.generalView.setPerson(holder.general,
                false);
        holder.generalView.setEnabled(false);
        String name = holder.general.getName();
        holder.generalNameText.setText(name);
        holder.generalNameText.setVisibility(View.VISIBLE);
        holder.generalView.setVisibility(View.VISIBLE);
        holder.skillsList.setVisibility(View.VISIBLE);
        holder.skillsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
