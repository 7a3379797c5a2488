package l.a.a.a.r.a.mapCallbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

/**
 * On a successful village result, marks chat as confirmed and then opens the chat tabs through the
 * controller; either way the result goes to the chat that opened waiting for it.
 */
public class VillageCallback extends AsyncServiceCallbackForView {

    public final HoldingsController controller;

    public VillageCallback(HoldingsController controller, ViewController.Callback callback, Class viewClass) {
        super(callback, viewClass);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        VillageEntity villageEntity = (VillageEntity) entity;
        // The result, successful or not, goes to the chat that opened waiting for it.
        if(villageEntity.isSuccess()) {
            // The confirmation is set before the tabs open.
            PelriRelV6App.chatConfirmation.setAccepted(true);
            controller.openTabs();
        }
        super.onServiceResult(entity);
    }
}
