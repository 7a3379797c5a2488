/*
 * Async callback that turns a single poll load result into a ScreenRequest for
 * AlliancePollsSinglePollFragment and delivers it to the inherited UI callback.
 */
package l.a.a.a.r.a.k.alliancePolls;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.polls.AlliancePollsSinglePollFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ArchivePollsCallback extends AbstractAsyncServiceCallback {

    public ArchivePollsCallback(PollsController page, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The cast needs an AlliancePollsSinglePollLoadEntity; any other non-null type throws
        // ClassCastException before the request is built.
        ScreenRequest request = new ScreenRequest<>(
                AlliancePollsSinglePollFragment.class,
                (AlliancePollsSinglePollLoadEntity) result,
                null);
        callback.onResult(request);
    }
}
