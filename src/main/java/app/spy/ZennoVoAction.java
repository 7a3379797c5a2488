/*
 * Controller that loads a spy report of a given type and opens it in ZennoVoTabFragment.
 * loadZennoVoByType fills the caller's bundle and creates a ZennoVoAsyncService whose callback
 * adds has_general from the report's holding. It then starts the load chosen by type.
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
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.ZennoVoAsyncService;

public class ZennoVoAction extends BaseController {
    public ZennoVoAction() {

    }

    /**
     * Writes missionId, isLastReport and zennoVoType into the caller's bundle before loading.
     * The bundle must therefore be non-null, and it is changed in place.
     */
    public final void loadZennoVoByType(int missionId, boolean isLastReport, int zennoVoType, final Bundle bundle) {
        bundle.putInt("spy_mission_id", missionId);
        bundle.putBoolean("is_last_report", isLastReport);
        bundle.putInt("spy_report_type", zennoVoType);

        // The same bundle object written above is captured here, so the screen request receives
        // the mission id, report flag and type along with has_general.
        ZennoVoAsyncService zennoVoAsyncService = AsyncServiceFactory
                .createAsyncService(ZennoVoAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (callback != null) {

                            // The cast throws for any entity that is not a ZennoVoEntity.
                            ZennoVoEntity zennoVoEntity = (ZennoVoEntity) entity;

                            if (zennoVoEntity != null) {
                                // has_general is true only when both the holding and its general
                                // are non-null. For example, a report with a holding but no
                                // general gives false.
                                if (zennoVoEntity.getHolding() != null && zennoVoEntity.getHolding().getGeneral() != null) {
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
        // Only types 1 to 4 start a load. For any other value the service is built but no load is
        // requested.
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
