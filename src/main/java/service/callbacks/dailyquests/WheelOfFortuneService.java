/*
 * Controller for claiming wheel-of-fortune prizes. claimPrize chooses the service method from its
 * arguments and calls it on a service from getService. That service's result opens
 * AchievementsPresenter through this controller's view callback.
 */
package service.callbacks.dailyquests;

import java.io.Serializable;

import app.dailyquests.ui.AchievementsPresenter;
import app.fyber.FyberController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;

public class WheelOfFortuneService extends FyberController {

    public void claimPrize(Integer prizeId, String userId) {
        // The two-argument call needs both values; for example, prizeId 5 with userId null falls
        // back to the no-argument claimPrize().
        if (prizeId != null && userId != null) {
            getService().claimPrize(prizeId, userId);
        } else {
            getService().claimPrize();
        }
    }

    /**
     * Each call creates a new service, and its result opens AchievementsPresenter. A result that
     * is not a WheelOfFortuneEntity throws ClassCastException.
     */
    public final WheelOfFortuneAsyncService getService() {
        return AsyncServiceFactory.createAsyncService(WheelOfFortuneAsyncService.class, new
                AbstractAsyncServiceCallback(
                callback) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <E extends Serializable> void onServiceResult(E e) {
                        WheelOfFortuneEntity entity = (WheelOfFortuneEntity) e;
                        ScreenRequest request = new ScreenRequest<>(AchievementsPresenter.class, entity, null);
                        // Inside the anonymous subclass, callback names the inherited field set by
                        // its super call, which holds the same object as this controller's
                        // callback.
                        callback.onResult(request);
                    }
                });
    }
}
