/*
 * Handles the MessageEntity returned by a service call on the family tree screen. A blocking
 * message goes straight to the screen's updateListener. Any other message starts a fresh family
 * tree load, whose result FamilyTreeResultCallback shows with a bundle whose closeEmperorView flag
 * is true.
 */
package app.meldenor.governor;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;

public class FamilyTreeMessageCallback extends AbstractAsyncServiceCallback {
    public final FamilyTreeScreen owner;

    public FamilyTreeMessageCallback(FamilyTreeScreen famylyTreeScreen, ViewController.Callback callback) {
        super(callback);
        owner = famylyTreeScreen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // If callback is null or the result is not a MessageEntity, nothing is reported to any
        // listener.
        if (callback != null && result instanceof MessageEntity) {
            MessageEntity messageEntity = (MessageEntity) result;
            if (AbstractView.hasBlockingMessage(messageEntity)) {
                owner.updateListener.onResult(messageEntity, null);
            } else {
                // The follow-up request reports to the owner's callback, not to the one given to
                // this instance.
                FamilyTreeAsyncService service = AsyncServiceFactory
                        .createAsyncService(FamilyTreeAsyncService.class, new FamilyTreeResultCallback(owner, owner.callback, BundleFactory.create("closeEmperorView", true)));
                service.loadFamilyTree();
            }
        }
    }
}
