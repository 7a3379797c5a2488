package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public class EspionageController extends BaseController {
    /**
     * holdType picks alliance (1), player or barbarian camp (2) or NPC (3), and isLog picks the
     * log variant. Any other holdType sends no request, so the callback never fires.
     */
    public void loadEspionage(final int targetId, final int holdType, final int subType, final boolean isLog, final Bundle extras) {
        EspionageAsyncService service = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E entity) {
                if (callback != null) {
                    Class fragment = EspionageView.class;
                    Bundle args = new Bundle();
                    // Caller extras go in first, so the espHoldType put below always overrides a
                    // same-named key in them.
                    if (extras != null) {
                        args.putAll(extras);
                    }
                    args.putInt("espHoldType", holdType);
                    ScreenRequest request = new ScreenRequest<>(fragment, (IEspionageEntity) entity, args);
                    callback.onResult(request);
                }
            }
        });
        switch (holdType) {
            case 1:
                if (isLog) {
                    service.loadEspionageAllianceLog(targetId, isLog);
                } else {
                    service.loadEspionageAlliance(targetId);
                }
                break;
            case 2:
                // subType 0 loads a player. Any other value is passed on to the barbarian camp
                // loads.
                if (subType == 0) {
                    if (isLog) {
                        service.loadEspionagePlayerLog(targetId, isLog);
                    } else {
                        service.loadEspionagePlayer(targetId);
                    }
                } else {
                    if (isLog) {
                        service.loadEspionageBarbarianCampLog(targetId, subType, isLog);
                    } else {
                        service.loadEspionageBarbarianCamp(targetId, subType);
                    }
                }
                break;
            case 3:
                if (isLog) {
                    service.loadEspionageNPCLog(targetId, isLog);
                } else {
                    service.loadEspionageNPC(targetId);
                }
                break;
        }
    }
}
