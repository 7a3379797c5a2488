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

public class ZennoVoController extends BaseController {

    @Override
    public void saveState(Bundle state) {
        AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new CastleEspionageCallback(this, callback)).loadNextCastle();
    }

    @Override
    public void restoreState(Bundle state) {
        AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new CastleEspionageCallback(this, callback)).loadPreviousCastle("prev");
    }

    /**
     * The caller's bundle is written into and becomes the screen arguments, so it must be
     * non-null. The report type is always 1 and is_last_report is always true.
     */
    public final void loadZennoVo(int raportId, boolean bySpyId, final Bundle bundle) {
        bundle.putInt("spy_mission_id", raportId);
        bundle.putBoolean("is_last_report", true);
        bundle.putInt("spy_report_type", 1);
        AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E entity) {
                if (callback != null) {
                    ZennoVoEntity zennoVoEntity = (ZennoVoEntity) entity;
                    // has_general is set only for a non-null entity. It is true only when a
                    // holding exists and has a general.
                    if (zennoVoEntity != null) {
                        if (zennoVoEntity.getHolding() != null && zennoVoEntity.getHolding().isGeneralAvailable()) {
                            bundle.putBoolean("has_general", true);
                        } else {
                            bundle.putBoolean("has_general", false);
                        }
                    }
                    // A null entity still opens the screen, just without has_general.
                    Class fragment = ZennoVoTabFragment.class;
                    ScreenRequest<E> request = new ScreenRequest<>(fragment, entity, bundle);
                    callback.onResult(request);
                }
            }
        }).spyRallyPoint(raportId, bySpyId);

    }


}
