/*
 * Casts a service result to MessageEntity and sends it, with the bundle given at construction, as
 * a request for GlobalMapFragment to the view callback. Unlike FlaggedMessageCallback, it does not
 * touch clearStack.
 */
package annex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MessageCallback extends AbstractAsyncServiceCallback {

    /**
     * Handed unchanged to each request.
     */
    public final Bundle arguments;

    public MessageCallback(AnnexController controller, ViewController.Callback callback_, Bundle arguments) {
        super(callback_);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest req = new ScreenRequest<>(GlobalMapFragment.class, (MessageEntity) entity, arguments);
            callback.onResult(req);
        }
    }
}
