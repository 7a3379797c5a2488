/*
 * Presenter for the alliance boss screen: each view update asks the async service factory for an
 * alliance boss service and starts a load. The result goes to a ServiceCallback built with the
 * incoming request code, while the load itself is given that code plus one.
 */
package app.alliance.boss2;

import alliance.boss.ui.AllianceBossFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService;

/**
 * Presenter for the alliance boss screen. Screen-controller style (callback.onResult).
 */
public final class AllianceBossController extends ScreenController<AllianceBossFragment> {
    /**
     * Binds this controller to the AllianceBossFragment screen type through the superclass.
     */
    public AllianceBossController() {
        super(AllianceBossFragment.class);
    }

    @Override
    public void updateView(int requestCode) {
        // Example: requestCode 4 gives the callback 4 while loadAllianceBoss receives 5, so the
        // two values differ by one.
        AsyncServiceFactory.createAsyncService(AllianceBossAsyncService.class,
                new ServiceCallback(requestCode)
        ).loadAllianceBoss(requestCode + 1);
    }
}
