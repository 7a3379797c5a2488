package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public class HoldingEspionageCallback extends AbstractAsyncServiceCallback {

    public final int holdingId;

    public HoldingEspionageCallback(ZennoVoController controller, ViewController.Callback callback, int currentHoldingId) {
        super(callback);
        holdingId = currentHoldingId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        Class fragment = EspionageView.class;
        // espHoldType 1 matches the alliance branch of EspionageController.loadEspionage. The
        // holding to preselect goes under "initial_selected_holding_id".
        Bundle args = BundleFactory.bundleOf("espHoldType", 1);
        args.putInt("initial_selected_holding_id", holdingId);
        ScreenRequest request = new ScreenRequest<>(fragment, (IEspionageEntity) entity, args);
        // callback must be non-null, because nothing guards this call.
        callback.onResult(request);
    }
}
