/*
 * Turns a loaded VillageEntity into a ScreenRequest for VillageFragment with clearStack off and
 * passes it to the callback when one exists. It then hands the same data to the listener held in
 * viewRef, normally the NomadsLockDialog that started the refresh, unless that object has been
 * garbage-collected.
 */
package app.nomads.ranking;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageLoadCallback extends AbstractAsyncServiceCallback {

    /**
     * Weak so the callback does not keep the dialog alive; get() returns null once the dialog has
     * been collected.
     */
    public final WeakReference viewRef;

    public VillageLoadCallback(NomadsLockDialog.LockDialogController callbackFragment, ViewController.Callback callback, WeakReference viewRef) {
        super(callback);
        this.viewRef = viewRef;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(VillageFragment.class,
                    (VillageEntity) data, null);
            request.clearStack = false;
            callback.onResult(request);
        }
        // The referent must implement HoldingListener; onResult receives null method info.
        HoldingsController.HoldingListener lock = (HoldingsController.HoldingListener) viewRef.get();
        if (lock != null) {
            lock.onResult(data, null);
        }
    }
}
