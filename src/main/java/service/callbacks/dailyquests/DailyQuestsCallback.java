/*
 * Merges an inventory result into a DailyQuestsEntity held from construction, then opens
 * DailyQuestsFragment with that entity. The messages, imperial items and available diamonds from
 * the ImperialItemsBaseEntity are set onto the entity. The caller's object is therefore changed in
 * place, and that same instance is what the screen receives.
 */
package service.callbacks.dailyquests;

import java.io.Serializable;

import app.dailyquests.ui.DailyQuestsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DailyQuestsCallback extends AbstractAsyncServiceCallback {
    /**
     * Updated by every result this callback receives.
     */
    public final DailyQuestsEntity dailyQuests;

    public DailyQuestsCallback(DailyQuestsModule dailyQuestsModule, ViewController.Callback callback,
                        DailyQuestsEntity dailyQuests) {
        super(callback);
        this.dailyQuests = dailyQuests;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (callback != null) {
            // The result must be a non-null ImperialItemsBaseEntity: another type throws
            // ClassCastException, and null fails at the first getter.
            ImperialItemsBaseEntity base = (ImperialItemsBaseEntity) e;
            dailyQuests.setMessages(base.getMessages());
            // now set the imperia items
            dailyQuests.setIoItems(base.getImperialItems());
            // set available diamonds
            dailyQuests.setAvailableDiamonds(base.getAvailableDiamonds());
            ScreenRequest request = new ScreenRequest<>(DailyQuestsFragment.class, dailyQuests, null);
            callback.onResult(request);
        }
    }
}
