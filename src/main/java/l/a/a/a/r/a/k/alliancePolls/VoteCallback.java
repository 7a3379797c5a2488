/*
 * Async callback that wraps a polls service result in a ScreenRequest for AlliancePollsFragment
 * and passes it to the inherited UI callback; PollsController uses it for loading current polls.
 */
package l.a.a.a.r.a.k.alliancePolls;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.alliance.polls.AlliancePollsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VoteCallback extends AbstractAsyncServiceCallback {

    public VoteCallback(PollsController page, ViewController.Callback callback) {
        super (callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // When no callback is set the result is dropped; otherwise the result goes in uncast, with
        // a null third argument.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(AlliancePollsFragment.class, result,null);
            callback.onResult(request);
        }
    }
}
