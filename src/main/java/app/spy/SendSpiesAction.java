/*
 * Controller for sending spies. restoreState and saveState build a SendSpiesAsyncService around a
 * SendSpiesCallback and pick a previous or next loader from the state's holdingType.
 * loadZennoVoByType starts one of four report loads and opens ZennoVoTabFragment with a
 * has_general flag.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import spy.report.ZennoVoTabFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.ZennoVoAsyncService;

public class SendSpiesAction extends BaseController {

    public SendSpiesAction() {
    }

    @Override
    public void restoreState(Bundle savedState) {
        // A new service and SendSpiesCallback are made on every call, with savedState handed to
        // the callback. savedState must be non-null, since getInt is called on it next.
        SendSpiesAsyncService service = AsyncServiceFactory
                .createAsyncService(SendSpiesAsyncService.class,
                        new SendSpiesCallback(this, callback, savedState));
        // Bundle.getInt returns 0 for a missing key, so a state without holdingType falls to the
        // default province loader. Values 7 and 8 share the NPC loader.
        switch (savedState.getInt("holdingType")) {
            case 7:
            case 8:
                service.loadPreviousNPC("prev");
                break;
            case 21:
                service.loadPreviousRallyPoint("prev");
                break;
            case 22:
                service.loadPreviousCastle("prev");
                break;
            default:
                service.loadPreviousProvince("prev");
                break;
        }
    }

    @Override
    public void saveState(Bundle savedState) {
        SendSpiesAsyncService service = AsyncServiceFactory
                .createAsyncService(SendSpiesAsyncService.class,
                        new SendSpiesCallback(this, callback, savedState));
        // Same dispatch as restoreState but with the next loaders. For example, holdingType 21
        // calls loadNextRallyPoint, while 5 or a missing key calls loadNextProvince.
        switch (savedState.getInt("holdingType")) {
            case 7:
            case 8:
                service.loadNextNPC();
                break;
            case 21:
                service.loadNextRallyPoint();
                break;
            case 22:
                service.loadNextCastle();
                break;
            default:
                service.loadNextProvince();
                break;
        }
    }

    /**
     * Same as ZennoVoAction.loadZennoVoByType, except that has_general follows the
     * holding's isGeneralAvailable() rather than a non-null general object.
     */
    public final void loadZennoVoByType(int missionId, boolean isLastReport, int zennoVoType, final Bundle bundle) {
        // These writes happen before the load starts, so the bundle already carries them when the
        // callback later reuses it. A null bundle throws here.
        bundle.putInt("spy_mission_id", missionId);
        bundle.putBoolean("is_last_report", isLastReport);
        bundle.putInt("spy_report_type", zennoVoType);

        ZennoVoAsyncService zennoVoAsyncService = AsyncServiceFactory
                .createAsyncService(ZennoVoAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (callback != null) {
                            // The cast throws for a non-null result that is not a ZennoVoEntity. A
                            // null result skips has_general and still opens the screen.
                            ZennoVoEntity zennoVoEntity = (ZennoVoEntity) entity;

                            if (zennoVoEntity != null) {
                                if (zennoVoEntity.getHolding() != null && zennoVoEntity.getHolding().isGeneralAvailable()) {
                                    bundle.putBoolean("has_general", true);
                                } else {
                                    bundle.putBoolean("has_general", false);
                                }
                            }

                            ScreenRequest request = new ScreenRequest<>(ZennoVoTabFragment.class, entity, bundle);
                            callback.onResult(request);
                        }
                    }
                });
        // Types 1 to 4 each pick one load call. For any other type the service is created but no
        // load is requested.
        if (zennoVoType == 1) {
            zennoVoAsyncService.spyRallyPoint(missionId, isLastReport);
        } else if (zennoVoType == 2) {
            zennoVoAsyncService.loadZennoVo(missionId, isLastReport);
        } else if (zennoVoType == 3) {
            zennoVoAsyncService.zennoVoNPC(missionId, isLastReport);
        } else if (zennoVoType == 4) {
            zennoVoAsyncService.loadZennoVoNomadCamp(missionId, isLastReport);
        }

    }
}
