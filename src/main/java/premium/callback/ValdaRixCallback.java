/*
 * Async callback built from only a view-controller callback, to which it reports each result as an
 * argumentless screen request.
 */
package premium.callback;

import java.io.Serializable;

import app.valdarix.ValdaRixFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity;

/**
 * Opens ValdaRixFragment with the result, which must be an ValdaRixEntity, or the cast throws
 * ClassCastException.
 */
public final class ValdaRixCallback extends AbstractAsyncServiceCallback {
    public ValdaRixCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // Rejects a null result by throwing, so the later cast only ever sees a non-null value.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "result");
        // A null callback makes the call a no-op once the null check on the result has passed.
        if (this.callback != null) {
            this.callback.onResult(new ScreenRequest(ValdaRixFragment.class, (ValdaRixEntity) e, null));
        }
    }
}
