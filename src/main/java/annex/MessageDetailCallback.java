/*
 * Decides what follows a message load for a map position. If AbstractView.hasBlockingMessage
 * accepts the MessageEntity, the global map opens at that position; otherwise it starts a personal
 * missions load, and AllianceCallback turns that result into the missions tabs screen.
 */
package annex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class MessageDetailCallback extends AbstractAsyncServiceCallback {

    public final AnnexController controller;

    /**
     * These map coordinates are used only in the blocking-message branch; for example, posX 12 and
     * posY 40 become bundle entries x=12 and y=40.
     */
    public final int posX;
    public final int posY;

    public MessageDetailCallback(AnnexController controller, ViewController.Callback callback_, int posX, int posY) {
        super(callback_);
        this.controller = controller;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            MessageEntity realEntity = (MessageEntity) entity;
            if (AbstractView.hasBlockingMessage(realEntity)) {
                Bundle bundle = new Bundle();
                bundle.putInt("x", posX);
                bundle.putInt("y", posY);

                ScreenRequest req = new ScreenRequest<>(GlobalMapFragment.class, realEntity, bundle);
                callback.onResult(req);
            } else {
                // The new load reports to controller.callback, not to this instance's callback,
                // and nothing is sent from here in this branch.
                AsyncServiceFactory.createAsyncService(
                				MissionsPersonalService.class,
                				new AllianceCallback(controller, controller.callback))
                				.loadPersonalMissions();
            }
        }
    }


}
