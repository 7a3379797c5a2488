/*
 * Checks a MessageEntity answer for a map tile. A blocking or type-six message sends the user back
 * to the global map at that tile. Any other answer starts a personal-missions load, and
 * ResumeAllianceCallback shows its result as the missions tabs.
 */
package app.map.found;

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

public class ColonyExitCallback extends AbstractAsyncServiceCallback {
    /**
     * Its callback field becomes the callback of the chained ResumeAllianceCallback, so the
     * missions answer goes to the owner's callback.
     */
    public final ColonyEntryBase owner;
    public final int posX;
    public final int posY;

    public ColonyExitCallback(ColonyEntryBase owner, ViewController.Callback callback, int posX, int posY) {
        super(callback);
        this.posX = posX;
        this.posY = posY;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            MessageEntity entity = (MessageEntity) result;
            // When either check is true, the answer goes to the map. The missions chain starts
            // only when both are false.
            if (AbstractView.hasBlockingMessage(entity) || AbstractView.hasTypeSixMessage(entity)) {
                // The bundle carries nothing but the stored posX and posY, as x and y, for
                // reopening the map at that tile.
                Bundle extras = new Bundle();
                extras.putInt("x", posX);
                extras.putInt("y", posY);
                ScreenRequest<MessageEntity> screenRequest = new ScreenRequest<>(GlobalMapFragment.class, entity, extras);
                callback.onResult(screenRequest);
            } else {
                // Nothing is sent to the view here. The next screen comes from the missions
                // service's answer.
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new ResumeAllianceCallback(owner, owner.callback)).loadPersonalMissions();
            }
        }
    }
}
