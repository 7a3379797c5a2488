/*
 * Async callback that forwards a quest service result to the reward controller's update listener.
 * It tags the result with the quest id that was just completed.
 */
package l.a.a.a.r.a.quests;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class QuestCompletedCallback extends AbstractAsyncServiceCallback {

	public final QuestRewardController controller;
	public final int questId;

	public QuestCompletedCallback(QuestRewardController controller, ViewController.Callback callback, int questId) {
		super(callback);
		this.controller = controller;
		this.questId = questId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		Bundle bundle = new Bundle();
		// The key "curr_completed_quest_id" tells the listener which quest this result completes.
		bundle.putInt("curr_completed_quest_id", questId);
		controller.updateListener.onResult(result, bundle);
	}
}
