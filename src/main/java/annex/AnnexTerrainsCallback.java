/*
 * Casts a service result to AnnexTerrainsEntity and forwards it, with the bundle fixed at
 * construction, as a request for AnnexTerrainsView to the view callback; with no callback set the
 * result is ignored.
 */
package annex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.map.annex.AnnexTerrainsView;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AnnexTerrainsCallback extends AbstractAsyncServiceCallback {

    /**
     * Reused as the view arguments for each result this callback receives.
     */
    public final Bundle arguments;

    public AnnexTerrainsCallback(AnnexController controller, ViewController.Callback callback_,
                          Bundle arguments) {
        super(callback_);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest req = new ScreenRequest<>(AnnexTerrainsView.class, (AnnexTerrainsEntity) entity, arguments);
            callback.onResult(req);
        }
    }
}
