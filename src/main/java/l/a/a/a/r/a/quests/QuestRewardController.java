/*
 * Controller for claiming quest rewards. takeReward sends the claim through the quests service and
 * shows the reply in the quests tabs screen via the controller's view callback. The listener field
 * is a separate view callback: QuestNavigationCallback passes it to the village reload, and its
 * onResult reopens the village view.
 */
package l.a.a.a.r.a.quests;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.quests.ui.QuestsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;

public class QuestRewardController extends BaseController {

    /**
     * Only onResult does anything; the start, event, finish and failure notifications are ignored.
     */
    public ViewController.Callback listener = new ViewController.Callback() {

        @Override // app.ui.controller.ViewController.Callback
        public void onStartCall(){
        }

        @Override // app.ui.controller.ViewController.Callback
        public void onCallbackEvent(String s, Bundle bundle){
        }

        @Override // app.ui.controller.ViewController.Callback
        public <EE extends Serializable> void onResult(ScreenRequest<EE> eeScreenRequest){
            // The screen request is not read. The flag tells the village view to skip reloading
            // when it opens.
            Bundle bundle = new Bundle();
            bundle.putBoolean("skip_village_reload", true);
            QuestRewardController.this.openVillageView(bundle);
        }

        @Override // app.ui.controller.ViewController.Callback
        public void onFinishCall(){

        }

        @Override // app.ui.controller.ViewController.Callback
        public void onFailure() {

        }

    };

	public QuestRewardController() {
		super();
	}

	public void takeReward(int questId, int branchId, String[] srares) {
        // The anonymous callback is built on the controller's own view callback. The quests tabs
        // request for the reply therefore goes to the same view callback the controller reports
        // to.
        QuestsAsyncService questsAsyncService = AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E e) {
                ScreenRequest request = new ScreenRequest<>(QuestsTabsFragment.class, e, null);
                callback.onResult(request);
            }
        });
        // A null array throws here. An empty one selects the call without the array; for example,
        // length 2 sends both entries, while length 0 sends only the quest and branch ids.
        if(srares.length > 0)
            questsAsyncService.takeReward(questId, branchId, srares);
        else
            questsAsyncService.takeReward(questId, branchId);
	}
}
