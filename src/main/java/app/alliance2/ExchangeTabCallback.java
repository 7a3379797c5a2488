/*
 * Service callback that wraps the returned entity, unchanged and possibly null, in a ScreenRequest
 * for RealmInfoFragment and passes it to onResult.
 */
package app.alliance2;

import java.io.Serializable;

import l.a.a.a.r.c.realminfo.RealmInfoFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ExchangeTabCallback extends AbstractAsyncServiceCallback {

    public ExchangeTabCallback(InviteScreenBase presenter, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // With no callback the result is dropped and no screen is requested.
        if (callback != null) {
            //noinspection unchecked
            ScreenRequest screenRequest =
                    new ScreenRequest<>(RealmInfoFragment.class, entity, null);
            callback.onResult(screenRequest);
        }
    }
}
