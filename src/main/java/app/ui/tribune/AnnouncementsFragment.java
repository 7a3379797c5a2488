package app.ui.tribune;

import android.os.Bundle;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import app.messages.RalleNexCallback;
import app.messages.TribuneAnnouncementsController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;

public class AnnouncementsFragment extends TribuneBaseFragment<TribuneAnnouncementsController> {
    @Override
    public String getTitle() {
        return getStringRes(R.string.announcements_messages);
    }

    /**
     * Loads the report named by a numeric link in a message. The result returns through
     * RalleNexCallback, with the id in the bundle.
     */
    @Override
    public void loadRalleNex(final int reportId) {
        TribuneAnnouncementsController controller = (TribuneAnnouncementsController) this.controller;
        // Fails before any request is built if no controller is attached.
        Objects.requireNonNull(controller);
        Bundle bundle = new Bundle();
        bundle.putInt("military_report_id", reportId);
        AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
                new RalleNexCallback(controller, controller.callback, bundle)).loadRalleNexResult(reportId);
    }
}
