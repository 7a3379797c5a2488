package ui.commandcenter;

import java.io.Serializable;

import app.commandcenter.disband2.ElsaLiaDialog;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens ElsaLiaDialog with the disband data and no extra arguments.
 */
public class ElsaLiaCallback extends AbstractAsyncServiceCallback {

    public ElsaLiaCallback(CommandCenterBaseController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // The result must be a ElsaLiaEntity or the cast throws. There is no view callback
        // check here.
        ScreenRequest screenRequest = new ScreenRequest<>(ElsaLiaDialog.class, (ElsaLiaEntity) serializable, null);
        callback.onResult(screenRequest);
    }
}
