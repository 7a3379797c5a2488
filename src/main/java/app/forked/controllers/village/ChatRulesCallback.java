package app.forked.controllers.village;

import java.io.Serializable;

import app.callbacks.GameMenuController;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

/**
 * Result of accepting the chat rules from the village: once the server confirms, the stored chat
 * confirmation is marked accepted; the chat, opened waiting for this answer as the call started,
 * gets it either way.
 */
public class ChatRulesCallback extends AsyncServiceCallbackForView {

    public final GameMenuController controller;

    public ChatRulesCallback(GameMenuController controller, ViewController.Callback callback, Class viewClass) {
        super(callback, viewClass);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        VillageEntity villageEntity = (VillageEntity) entity;
        // A result that is not successful leaves the rules unaccepted.
        if (villageEntity.isSuccess()) {
            PelriRelV6App.chatConfirmation.setAccepted(true);
        }
        super.onServiceResult(entity);
    }
}
