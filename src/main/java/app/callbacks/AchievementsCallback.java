/*
 * Finishes the quests flow once achievements load: the result's achievement items are copied into
 * the quests entity that was already loaded, then the owning controller shows the quests screen
 * with the saved bundle.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AchievementsCallback extends AbstractAsyncServiceCallback {

    public final GameMenuController owner;
    public final QuestsEntity entity;
    public final Bundle args;

    public AchievementsCallback(GameMenuController controller, ViewController.Callback callback, QuestsEntity questsEntity, Bundle bundle) {
        super(callback);
        owner = controller;
        entity = questsEntity;
        args = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        // Nothing is shown when there is no view callback, and a null result still shows the
        // quests, only without achievement items.
        if (callback != null) {
            if (e != null) {
                entity.setAchievementItems(((AchievementsEntity)e).getAchievementItems());
            }

            owner.showQuests(entity, args);
        }
    }
}
