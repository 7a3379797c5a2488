/*
 * On each click, passes the position fixed at construction and the clicked view to
 * ViewUtils.showToast.
 */
package spy.report;

import android.view.View;

import app.ui.helpers.ViewUtils;

import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;

public class ReportClickListener implements View.OnClickListener {
    /**
     * Set once per listener, so each row needs its own instance.
     */
    public final int position;

    public ReportClickListener(ZennoVoView.DefenceFacilityAdapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.showToast(position, v);
    }
}
