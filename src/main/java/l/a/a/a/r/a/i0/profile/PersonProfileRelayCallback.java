/*
 * Relays a profile service result to the PersonProfileLoader's updateListener with no arguments
 * bundle, provided a view callback exists.
 */
package l.a.a.a.r.a.i0.profile;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PersonProfileRelayCallback extends AbstractAsyncServiceCallback {

    public final PersonProfileLoader presenter;

    public PersonProfileRelayCallback(PersonProfileLoader presenter, ViewController.Callback callback) {
        super(callback);
        this.presenter = presenter;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            presenter.updateListener.onResult(result, null);
        }
    }
}
