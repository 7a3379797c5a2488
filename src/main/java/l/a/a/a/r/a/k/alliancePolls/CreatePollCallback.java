/*
 * Async callback that forwards a poll creation result to the PollsController's updateListener,
 * with null as the extra parameters.
 */
package l.a.a.a.r.a.k.alliancePolls;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CreatePollCallback extends AbstractAsyncServiceCallback {

    public final PollsController page;

    public CreatePollCallback(PollsController page, ViewController.Callback callback) {
        super(callback);
        this.page = page;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback only gates delivery; the result goes to the page's listener.
        if (callback != null) {
            page.updateListener.onResult(result, null);
        }
    }
}
