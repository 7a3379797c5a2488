/*
 * Handles the outcome of sending a campaign. On success it chains a personal missions load, then
 * opens MissionsTabsFragment with the missions entity, an alliance flag and the original send
 * result. On failure it passes the send entity straight to the screen's update listener, and no
 * second request is made.
 */
package app.ui.campaign;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

import app.util.BundleFactory;

public class CampaignSendCallback extends AbstractAsyncServiceCallback {

    /**
     * Screen whose updateListener receives failed send results.
     */
    public final CampaignScreen screen;

    public CampaignSendCallback(CampaignScreen screen, ViewController.Callback callback) {
        super(callback);
        this.screen = screen;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The entity must be a SendCampaignEntity because this cast is unconditional, and its
        // getSuccess value picks the branch.
        final SendCampaignEntity sendEntity = (SendCampaignEntity) entity;
        if (sendEntity.getSuccess()) {
            // sendEntity is captured by this inner callback so that the later screen request can
            // carry the send response under "serverMessage".
            MissionsPersonalService missionsPersonalService = AsyncServiceFactory.createAsyncService(
                    MissionsPersonalService.class, new AbstractAsyncServiceCallback(callback) {
                        @Override
                        public <M extends Serializable> void onServiceResult(M entity) {
                            if (callback != null) {
                                MissionsPersonalEntity missionsPersonalEntity = (MissionsPersonalEntity) entity;
                                // The "hasAlliance" flag comes from the missions result, not from
                                // the send result.
                                Bundle bundle = BundleFactory.createBooleanBundle("hasAlliance",
                                        missionsPersonalEntity.isInAlliance());
                                bundle.putSerializable("serverMessage", sendEntity);
                                ScreenRequest screenRequest = new ScreenRequest(MissionsTabsFragment.class,
                                        entity, bundle);
                                callback.onResult(screenRequest);
                            }
                        }
                    });
            // The missions request starts only after its callback is attached, and the screen
            // request is built when that second result arrives.
            missionsPersonalService.loadPersonalMissions();
        } else {
            // On failure the listener gets the send entity with null extras.
            screen.updateListener.onResult(entity, null);
        }
    }
}
