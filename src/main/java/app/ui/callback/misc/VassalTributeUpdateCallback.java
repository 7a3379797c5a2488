/*
 * Merges a refreshed result into the tribute entity held since construction: when the result
 * carries messages, those messages and its error replace the ones on the stored entity. The stored
 * entity, not the result, then goes to the vassal tribute fragment with no arguments bundle.
 */
package app.ui.callback.misc;

import java.io.Serializable;

import app.map.vassal.VassalTributeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VassalTributeUpdateCallback extends AbstractAsyncServiceCallback {
    /**
     * This entity is changed in place and is the only data the screen request carries.
     */
    public final VassalTributeEntity tribute;

    public VassalTributeUpdateCallback(VassalTributeNavigator tribute, ViewController.Callback callback, VassalTributeEntity tributeEntity) {
        super(callback);
        this.tribute = tributeEntity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback == null) return;

        // The cast requires a vassal tribute entity, although only BaseEntity methods are used
        // afterward.
        BaseEntity entity = (VassalTributeEntity) result;
        // With null messages the stored entity is sent unchanged and keeps its earlier messages
        // and error.
        if (entity.getMessages() !=null) {
            tribute.setMessages(entity.getMessages());
            tribute.setError(entity.getError());
        }
        // The arguments are null, so this request carries no bundle, unlike the other tribute
        // callbacks.
        ScreenRequest request = new ScreenRequest<>(VassalTributeFragment.class, tribute, null);
        callback.onResult(request);
    }
}
