/*
 * Sends a join request for one listed alliance when its join button is pressed. Each row gets its
 * own listener holding that row's alliance. On a tap, the alliance id goes to
 * FAllianceMembersAsyncService.joinAlliance. The result reaches a CreateJoinAllianceCallback built
 * from the fragment's controller, that controller's callback and the fragment's current model.
 */
package app.alliance.create2;

import android.view.View;

import app.alliance.create.CreateAllianceController;
import app.alliance.create.CreateJoinAllianceCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;
import org.pelrirel.android.v6.mvcfork.service.FAllianceMembersAsyncService;

/**
 * Click listener for joining an open alliance
 * 
 */
public class JoinAllianceClickListener implements View.OnClickListener {

    public final JoinAllianceFragment fragment;
    public final CreateJoinAllianceEntity.Alliance alliance;

    public JoinAllianceClickListener(JoinAllianceFragment fragment, CreateJoinAllianceEntity.Alliance alliance) {
        this.fragment = fragment;
        this.alliance = alliance;
    }

    @Override
    public void onClick(View v) {
        // The casts require the fragment's controller to be a CreateAllianceController and its
        // model a CreateJoinAllianceEntity; otherwise the tap throws ClassCastException.
        CreateAllianceController controller = (CreateAllianceController) fragment.controller;
        int targetAllianceId = alliance.getId();
        FAllianceMembersAsyncService service = AsyncServiceFactory.createAsyncService(FAllianceMembersAsyncService.class,
            new CreateJoinAllianceCallback(controller, controller.callback, (CreateJoinAllianceEntity) fragment.model));
        service.joinAlliance(targetAllianceId);
    }
}
