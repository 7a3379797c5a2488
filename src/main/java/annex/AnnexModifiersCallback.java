/*
 * Wraps an AnnexModifiersEntity result, together with the bundle given at construction, into a
 * request for AnnexModifiersView and passes it to the view callback; nothing happens when that
 * callback is null.
 */
package annex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.map.annex.AnnexModifiersView;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AnnexModifiersCallback extends AbstractAsyncServiceCallback {

    /**
     * Set once in the constructor and handed unchanged to every request this instance builds.
     */
    public final Bundle arguments;

    public AnnexModifiersCallback(AnnexController controller, ViewController.Callback callback_, Bundle arguments) {
        super(callback_);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest req = new ScreenRequest<>(AnnexModifiersView.class, (AnnexModifiersEntity) entity, arguments);
            callback.onResult(req);
        }
    }
}
