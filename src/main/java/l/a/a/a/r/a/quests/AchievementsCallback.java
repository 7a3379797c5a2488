/*
 * Chains two service calls. When its own request completes, the result is ignored and the
 * achievements list is loaded, and QuestDataCallback presents that list through the controller's
 * view callback.
 */
package l.a.a.a.r.a.quests;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;

public class AchievementsCallback extends AbstractAsyncServiceCallback {

	public final QuestRewardController controller;

	public AchievementsCallback(QuestRewardController controller, ViewController.Callback viewCallback) {
		super(viewCallback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// controller.callback is used here, not this callback's own, so the achievements screen
		// goes to whatever view callback the controller holds at that moment.
		AsyncServiceFactory.createAsyncService(QuestsAsyncService.class,
				new QuestDataCallback(controller, controller.callback)).loadAchievments();
	}
}
