/*
 * Handles a quest navigation result. It first stores the quest data for the quest arrows, then
 * either shows the navigation message through the controller's update listener or returns the
 * player to the village view. Results of any other type are ignored.
 */
package l.a.a.a.r.a.quests;

import android.os.Bundle;

import java.io.Serializable;

import app.tutorial.QuestArrows;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class QuestNavigationCallback extends AbstractAsyncServiceCallback{
	public final QuestRewardController controller;
	public final int questId;

	public QuestNavigationCallback(QuestRewardController controller, ViewController.Callback callback, int questId) {
		super(callback);
		this.controller = controller;
		this.questId = questId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if(result instanceof QuestNavigationEntity) {
			QuestNavigationEntity entity = (QuestNavigationEntity) result;
			QuestArrows questArrows = new QuestArrows();
            // The data is saved before branching, so the arrows get the quest id whichever path
            // follows.
            questArrows.saveQuestData(entity, questId);
			// A message, when present, is shown through the update listener; with no message, the
			// village is shown instead.
			if(entity.getNavMessage() != null)
				controller.updateListener.onResult(entity, null);
			else {
                // When the current entity type is not 1, the village is reloaded with the pending
                // notifications. The controller's listener is passed along, and its onResult opens
                // the village view with the reload skipped. When the type is 1, the village view
                // opens at once and the flag skips any reload.
                if(PelriRelV6App.currentEntityType != 1)
                    controller.loadVillageUpdate(PelriRelV6App.pendingNotifications, 1, true, controller.listener);
                else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("skip_village_reload", true);
                    controller.openVillageView(bundle);
                }
			}
		}
	}
}
