/*
 * Fills a scouting attack that was loaded earlier with the results of an items load, then opens
 * TowerOfKnowledgeFragment with that combined entity. The caller supplies the ScoutingAttackEntity
 * and Bundle up front, and the items entity arrives later through onServiceResult.
 */
package app.renlarel;

import android.os.Bundle;

import java.io.Serializable;

import app.meldenor.defense.adapter.TowerOfKnowledgeFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ScoutingItemsCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;
    /**
     * Changed in place on each result, so the caller's instance also sees the copied messages,
     * items and diamond count.
     */
    public final ScoutingAttackEntity scoutingAttack;

    public ScoutingItemsCallback(ShopHotOffersController shopHotOffersController, ViewController.Callback callback, ScoutingAttackEntity scoutingAttack, Bundle bundle) {
        super(callback);
        this.scoutingAttack = scoutingAttack;
        this.bundle = bundle;

    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // Copy the loaded item data into the scouting attack before showing it
            ImperialItemsBaseEntity entityCast = (ImperialItemsBaseEntity) entity;
            // All three setters run before the request is built, so the screen never gets a partly
            // filled attack.
            scoutingAttack.setMessages(entityCast.getMessages());
            scoutingAttack.setIoItems(entityCast.getImperialItems());
            scoutingAttack.setAvailableDiamonds(entityCast.getAvailableDiamonds());
            // The request carries scoutingAttack, not the items entity, so the screen gets the
            // attack data together with the fields just copied.
            ScreenRequest screenRequest = new ScreenRequest<>(TowerOfKnowledgeFragment.class, scoutingAttack, bundle);
            callback.onResult(screenRequest);
        }
    }

}
