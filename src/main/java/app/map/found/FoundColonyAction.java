/*
 * Asks for the colony-founding resume for a map tile and sends the answer on one of two ways. A
 * blocking or type-six message sends the user back to the global map at that tile. Anything else
 * opens FoundColonyFragment. The anonymous callback captures posX, posY and extras from the call,
 * so each request keeps its own values.
 */
package app.map.found;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.list.AbstractView;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import l.a.a.a.r.c.c1.found.options.FoundColonyFragment;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class FoundColonyAction extends BaseController {

    /**
     * slot and cost go only to loadFoundColonyResume. extras reach the founding screen but not the
     * map fallback.
     */
    public void openFoundColony(final int posX, final int posY, int slot, int cost,
                                final Bundle extras) {
        AsyncServiceFactory
                .getFoundLoadService(new AbstractAsyncServiceCallback(callback) {

                    @SuppressWarnings("unchecked")
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            FoundColonyEntity entity = (FoundColonyEntity) result;
                            // Either message check alone sends the user back to the map.
                            // FoundColonyFragment opens only when both checks are false.
                            if (AbstractView.hasBlockingMessage(entity)
                                    || AbstractView.hasTypeSixMessage(entity)) {
                                // A fresh bundle is built instead of reusing extras, so the map
                                // fallback carries only the x and y keys.
                                Bundle backExtras = new Bundle();
                                backExtras.putInt("x", posX);
                                backExtras.putInt("y", posY);
                                ScreenRequest<FoundColonyEntity> screenRequest = new ScreenRequest<>(GlobalMapFragment.class, entity, backExtras);
                                callback.onResult(screenRequest);
                            } else {
                                // Here the caller's extras are passed through unchanged, along
                                // with the FoundColonyEntity.
                                ScreenRequest<FoundColonyEntity> screenRequest = new ScreenRequest<>(FoundColonyFragment.class, entity, extras);
                                callback.onResult(screenRequest);
                            }
                        }
                    }
                }).loadFoundColonyResume(posX, posY, slot, cost);
    }
}
