/*
 * Tribune screen on the shared tribune list. A numeric link loads its report through
 * RalleNexResultAsyncService, and the id is also stored in the bundle under "military_report_id"
 * for TribuneReportCallback.
 */
package app.ui.tribune;

import android.os.Bundle;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import app.messages.TribuneController;
import app.messages.TribuneReportCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;

public class TribuneFragment extends TribuneBaseFragment<TribuneController> {
    @Override
    public String getTitle() {
        return getStringRes(R.string.tribune);
    }

    @Override
    public void loadRalleNex(final int reportId) {
        TribuneController controller = (TribuneController) this.controller;
        // Throws NullPointerException before any service is created if no controller is attached.
        Objects.requireNonNull(controller);
        Bundle bundle = new Bundle();
        bundle.putInt("military_report_id", reportId);
        AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
                new TribuneReportCallback(controller, controller.callback, bundle)).loadRalleNexResult(reportId);
    }
}
