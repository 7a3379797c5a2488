/*
 * Checks a MessageEntity answer after a colony-founding step. A blocking or type-six message
 * returns the user to the global map at the stored position. Otherwise personal missions are
 * reloaded, and AllianceCallback opens the missions tabs with the result.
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

public class ColonyResumeMissionsCallback extends AbstractAsyncServiceCallback {
    /**
     * Its callback is reused by the chained AllianceCallback, so the missions screen request goes
     * through the FoundColonyAction rather than through this callback.
     */
    public final FoundColonyAction owner;
    public final int posX;
    public final int posY;
    public ColonyResumeMissionsCallback(FoundColonyAction owner, ViewController.Callback callback, int posX, int posY) {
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
            // One true check is enough to show the map. Only an answer with neither kind of
            // message moves on to missions.
            if (AbstractView.hasBlockingMessage(entity) || AbstractView.hasTypeSixMessage(entity)) {
                // A new bundle holding only x and y, taken from the constructor, tells the map
                // which tile to return to.
                Bundle extras = new Bundle();
                extras.putInt("x", posX);
                extras.putInt("y", posY);
                ScreenRequest<MessageEntity> screenRequest = new ScreenRequest<>(GlobalMapFragment.class, entity, extras);
                callback.onResult(screenRequest);
            } else {
                // This path sends no request itself. The missions tabs appear only once
                // loadPersonalMissions answers.
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new AllianceCallback(owner, owner.callback)).loadPersonalMissions();
            }
        }
    }
}
