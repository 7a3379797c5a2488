/*
 * Turns a MessagesSystemExpansionEntity result into a screen request for the expansion fragment,
 * with no extras, and hands it to the controller callback.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.messages.system.category.ExpansionFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class ExpansionCallback extends AbstractAsyncServiceCallback {

    public ExpansionCallback(ProfileOwner owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // A null callback drops the result before the cast, so in that case a wrong result type
        // goes unnoticed.
        if (callback != null) {
            ScreenRequest screenRequest = new ScreenRequest(ExpansionFragment.class, (MessagesSystemExpansionEntity) serializable, null);
            callback.onResult(screenRequest);
        }
    }
}
