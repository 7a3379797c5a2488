/*
 * Screen controller for DailyQuestsFragment whose updateView starts a fresh
 * DailyQuestsAsyncService load on every call, using a ServiceCallback built for the given screen
 * id.
 */
package service.callbacks.dailyquests;

import app.dailyquests.ui.DailyQuestsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;

public class DailyQuestsLoader extends ScreenController<DailyQuestsFragment> {
    public DailyQuestsLoader() {
        super(DailyQuestsFragment.class);
    }

    @Override
    public void updateView(int screenId) {
        AsyncServiceFactory.createAsyncService(DailyQuestsAsyncService.class, new
                ServiceCallback(screenId))
                .load();
    }
}
