/*
 * Follows the same flow as PalaceMessageCallback, but for a PendingEntity reply. If the reply
 * carries a blocking message, the whole result goes to the screen's updateListener. Otherwise the
 * family tree reloads with fromPalace true.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PendingCallback extends AbstractAsyncServiceCallback {
    public final FamilyTreeScreen owner;

    public PendingCallback(FamilyTreeScreen famylyTreeScreen, ViewController.Callback callback) {
        super(callback);
        owner = famylyTreeScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null && result instanceof PendingEntity) {
            // The result is cast only for this check, and the updateListener receives the original
            // reference.
            if (AbstractView.hasBlockingMessage((PendingEntity) result)) {
                owner.updateListener.onResult(result, null);
            } else {
                Bundle bundle = BundleFactory.create("fromPalace", true);
                owner.loadFamilyTree(bundle);
            }
        }
    }
}
