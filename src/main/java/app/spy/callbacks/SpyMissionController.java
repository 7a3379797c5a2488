/*
 * Controller for spy and mission screens that starts async service calls and turns their results
 * into navigation or listener updates. loadVillage and showZennoVo each build an inline callback
 * that wraps the result in a ScreenRequest for the view callback. finishMission instead sends its
 * result, flagged with isMissionFinish, to updateListener. openHotOffersShop loads hot offers and
 * hands the result to a ready-made view callback for ShopPagerFragment. Every inline callback does
 * nothing when the controller's view callback is null.
 */
package app.spy.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.village.ui.VillageFragment;
import l.a.a.a.r.c.shop.ShopPagerFragment;
import spy.report.ZennoVoTabFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.report.ZennoVoAsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class SpyMissionController extends BaseController {

    /**
     * Loads one village by id and kingdom; the result must be a VillageEntity, or the cast inside
     * the callback throws.
     */
    public void loadVillage(int villageId, int kingdomId) {
        AsyncServiceFactory.getVillageAsyncService(
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            VillageEntity villageData = (VillageEntity) result;
                            ScreenRequest request = new ScreenRequest<>(
                                    VillageFragment.class, villageData, null);
                            // This is the only request built in this controller that sets
                            // clearStack.
                            request.clearStack = true;
                            callback.onResult(request);
                        }
                    }
                }).load(villageId, kingdomId);
    }

    public final void showZennoVo(int missionId, boolean two, int type, Bundle extras) {
        // The mission id, last-report flag and report type go into the caller's Bundle before the
        // request starts. So extras must not be null, and it is changed even if no report ever
        // arrives.
        extras.putInt("spy_mission_id", missionId);
        extras.putBoolean("is_last_report", two);
        extras.putInt("spy_report_type", type);
        ZennoVoAsyncService spyService = AsyncServiceFactory.createAsyncService(ZennoVoAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            ZennoVoEntity zennoVo = (ZennoVoEntity) result;
                            // has_general is true only when the result has a holding and that
                            // holding has a general; a null holding gives false.
                            if (zennoVo.getHolding() != null && zennoVo.getHolding().getGeneral() != null) {
                                extras.putBoolean("has_general", true);
                            } else {
                                extras.putBoolean("has_general", false);
                            }
                            ScreenRequest request = new ScreenRequest<>(
                                    ZennoVoTabFragment.class, result, extras);
                            callback.onResult(request);
                        }
                    }
                });
        // The type picks the service call: 1 uses spyRallyPoint, 2 uses loadZennoVo, 3 uses
        // zennoVoNPC and 4 uses loadZennoVoNomadCamp. Any other type starts no request, so the
        // callback never runs, though the extras were already written.
        if (type == 1) {
            spyService.spyRallyPoint(missionId, two);
        } else if (type == 2) {
            spyService.loadZennoVo(missionId, two);
        } else if (type == 3) {
            spyService.zennoVoNPC(missionId, two);
        } else if (type == 4) {
            spyService.loadZennoVoNomadCamp(missionId, two);
        }
    }

    @Override
    public void openHotOffersShop() {
        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                new AsyncServiceCallbackForView(callback, ShopPagerFragment.class))
                .loadHotOffers();
    }

    public void finishMission(int missionId, String kRegion, boolean isReturning, int missionType) {
        MissionsPersonalService service = AsyncServiceFactory.createAsyncService(
                MissionsPersonalService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            // A new Bundle is made for each result and carries only the
                            // isMissionFinish flag.
                            Bundle extras = new Bundle();
                            extras.putBoolean("isMissionFinish", true);
                            updateListener.onResult(result, extras);
                        }
                    }
                });
        // A mission that is not returning, and any mission of type 2, uses finishNowMission; only
        // a returning mission of another type takes the returning call. For example, isReturning
        // true with type 2 calls finishNowMission, while isReturning true with type 1 calls
        // finishNowReturingMission.
        if (!isReturning || missionType == 2) {
            service.finishNowMission(missionId, kRegion);
        } else {
            service.finishNowReturingMission(missionId, kRegion);
        }
    }
}
