package elsalia;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.commandcenter.disband2.ElsaLiaDialog;

import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ElsaLiaResultCallback extends AbstractAsyncServiceCallback {

    public ElsaLiaResultCallback(ElsaLiaFragment fragment, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is dropped. Any non-null result that is not a
        // ElsaLiaEntity throws ClassCastException at the cast below.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(ElsaLiaDialog.class, (ElsaLiaEntity) result, null);
            callback.onResult(request);
        }
    }
}
