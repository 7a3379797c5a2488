package l.a.a.a.r.a.quests;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.quests.ui.QuestsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class QuestResultCallback extends AbstractAsyncServiceCallback {

    public QuestResultCallback(QuestRewardController controller, ViewController.Callback viewCallback){
        super(viewCallback);
    }

	@Override
	public <E extends Serializable> void onServiceResult(E e) {
        // Puts any result on the quests screen with no extra arguments; the controller given to
        // the constructor is not kept.
        ScreenRequest request = new ScreenRequest<>(QuestsTabsFragment.class, e, null);
		callback.onResult(request);
	}
}
