/*
 * Reacts to a MessageEntity reply. A blocking message goes to the screen's updateListener with a
 * null second argument. Anything else makes the screen reload the family tree with fromPalace set
 * to true.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PalaceMessageCallback extends AbstractAsyncServiceCallback {
    public final FamilyTreeScreen owner;

    public PalaceMessageCallback(FamilyTreeScreen famylyTreeScreen, ViewController.Callback callback) {
        super(callback);
        owner = famylyTreeScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // If callback is null or the result is not a MessageEntity, the method ends here and
        // nothing is reported, not even to the updateListener.
        if (callback != null && result instanceof MessageEntity) {
            MessageEntity messageEntity = (MessageEntity) result;
            if (AbstractView.hasBlockingMessage(messageEntity)) {
                owner.updateListener.onResult(messageEntity, null);
            } else {
                Bundle bundle = BundleFactory.create("fromPalace", true);
                owner.loadFamilyTree(bundle);
            }
        }
    }
}
