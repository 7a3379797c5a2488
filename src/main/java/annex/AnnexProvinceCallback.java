/*
 * Receives the result of AnnexController.resumeAnnex, casts it to AnnexProvinceEntity and sends a
 * request for AnnexProvinceView to the view callback, carrying the caller's bundle; a null
 * callback drops the result.
 */
package annex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.map.annex.AnnexProvinceView;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AnnexProvinceCallback extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public AnnexProvinceCallback(AnnexController controller, ViewController.Callback callback_, Bundle arguments) {
        super(callback_);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // A result of any other type fails the cast with ClassCastException before the
            // callback is reached.
            ScreenRequest req = new ScreenRequest<>(AnnexProvinceView.class, (AnnexProvinceEntity) entity, arguments);
            callback.onResult(req);
        }
    }
}
