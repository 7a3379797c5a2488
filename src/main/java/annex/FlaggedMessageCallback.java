/*
 * Follows the same flow as MessageCallback, taking a MessageEntity result to GlobalMapFragment
 * with the stored bundle, except that the request's clearStack flag is set before it goes to the
 * view callback.
 */
package annex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FlaggedMessageCallback extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public FlaggedMessageCallback(AnnexController controller, ViewController.Callback callback_, Bundle arguments) {
        super(callback_);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest req = new ScreenRequest<>(GlobalMapFragment.class, (MessageEntity) entity, arguments);
            // This is the one difference from MessageCallback, and it has to be set before
            // onResult so the receiver sees it.
            req.clearStack = true;
            callback.onResult(req);
        }
    }
}
