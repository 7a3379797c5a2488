/*
 * Presents a quest service result by sending the view callback a screen request for the quests
 * tabs fragment.
 */
package l.a.a.a.r.a.quests;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.quests.ui.QuestsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class QuestDataCallback extends AbstractAsyncServiceCallback {

    public QuestDataCallback(QuestRewardController controller, ViewController.Callback viewCallback){
        super(viewCallback);
    }

	@Override
	public <E extends Serializable> void onServiceResult(E e) {
        // The result is passed through uncast and with no args. A non-null view callback is
        // required.
        ScreenRequest request = new ScreenRequest<>(QuestsTabsFragment.class, e, null);
		callback.onResult(request);
	}
}
