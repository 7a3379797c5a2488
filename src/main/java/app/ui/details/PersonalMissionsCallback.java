/*
 * Decides what follows a first service result: if the entity carries no blocking message, a
 * personal missions load starts and AllianceTabCallback turns its answer into the missions tabs
 * screen; otherwise the CaldeNor screen opens with this result and no args.
 */
package app.ui.details;

import java.io.Serializable;

import app.caldenor.view.CaldeNorFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

public class PersonalMissionsCallback extends AbstractAsyncServiceCallback {
    public final MissionsDetailsController parent;
    public PersonalMissionsCallback(MissionsDetailsController controller, ViewController.Callback callback) {
        super(callback);
        this.parent = controller;
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result is cast to BaseEntity, so a non-null result of any other type throws
            // here.
            if (!AbstractView.hasBlockingMessage((BaseEntity) result)) {
                // The follow-up load reports to the parent controller's callback, not to this
                // callback.
                AsyncServiceFactory.createAsyncService(
                        MissionsPersonalService.class, new AllianceTabCallback(parent, parent.callback)).loadPersonalMissions();
            } else {
                ScreenRequest request = new ScreenRequest<>(CaldeNorFragment.class, result, null);
                callback.onResult(request);
            }
        }
    }
}
