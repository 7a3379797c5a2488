/*
 * Relays a profile service result to the loader's updateListener with no arguments bundle, but
 * only when a view callback is present.
 */
package l.a.a.a.r.a.i0.profile;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PersonProfileForwarder extends AbstractAsyncServiceCallback {

    public final PersonProfileLoader presenter;

    public PersonProfileForwarder(PersonProfileLoader presenter, ViewController.Callback callback) {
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
