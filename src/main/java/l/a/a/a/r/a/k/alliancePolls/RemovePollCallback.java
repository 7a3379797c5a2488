/*
 * Async callback that forwards a poll removal result to the PollsController's updateListener,
 * along with a Bundle that marks it as coming from a removal.
 */
package l.a.a.a.r.a.k.alliancePolls;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RemovePollCallback extends AbstractAsyncServiceCallback {

    public final PollsController page;

    public RemovePollCallback(PollsController page, ViewController.Callback callback) {
        super(callback);
        this.page = page;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A fresh Bundle carrying fromRemove set to true sets this path apart from
            // CreatePollCallback, which passes null.
            Bundle arguments = new Bundle();
            arguments.putBoolean("fromRemove", true);
            page.updateListener.onResult(result, arguments);
        }
    }
}
