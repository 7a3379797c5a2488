/*
 * Handles the outcome of a create or join alliance request. On success it asks the controller to
 * load the alliance. On failure it copies the server's messages and error into the entity it was
 * given and sends a screen request for the tabs fragment with that entity, so the form can be
 * shown again with the errors.
 */
package app.alliance.create;

import java.io.Serializable;

import app.alliance.create2.CreateAllianceTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

public class CreateJoinAllianceCallback extends AbstractAsyncServiceCallback{

    public CreateJoinAllianceCallback(CreateAllianceController controller, ViewController.Callback callback, CreateJoinAllianceEntity entity) {
        super(callback);
        this.controller = controller;
        this.entity = entity;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no view callback attached the result is ignored, and that includes the success
        // path.
        if (callback != null) {

            // The result must be a RequestResultEntity, or this cast throws ClassCastException.
            RequestResultEntity resultEntity = (RequestResultEntity) result;
            if (resultEntity.getSuccess()) {
               controller.loadAlliance();
            } else {
                entity.setMessages(resultEntity.getMessages());
                entity.setError(resultEntity.getError());
                ScreenRequest<CreateJoinAllianceEntity> screenRequest = new ScreenRequest(CreateAllianceTabsFragment.class, entity, null);
                callback.onResult(screenRequest);
            }
        }
    }

    private final CreateAllianceController controller;
    private final CreateJoinAllianceEntity entity;
}
