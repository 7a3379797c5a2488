/*
 * Starts annex service calls and turns each result into a screen request for the view callback
 * inherited from BaseController. Each public method builds or takes a Bundle, gets a service from
 * AsyncServiceFactory and passes it a callback that wraps the result with that bundle, so a screen
 * opens only once the service answers.
 */
package annex;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.attack.ui.AttackFragment;
import ui.map.annex.AnnexCityView;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.map.annex.AnnexProvinceService;

public class AnnexController extends BaseController {

    /**
     * The caller's bundle is not read here; it travels untouched to AnnexProvinceCallback, which
     * shows AnnexProvinceView with it.
     */
    public void resumeAnnex(int lastLifeTime, int lastLcd, int aktTime, int popToAnnex, Bundle bundle) {
        AnnexProvinceService service = AsyncServiceFactory.getAnnexLoadService(new AnnexProvinceCallback(this, callback, bundle));
        service.loadAnnexResume(lastLifeTime, lastLcd, aktTime, popToAnnex);
    }

    public void startAnnexAttack(String id, final int holdingType, int id_from_city, int unity_greens, int unity_goods, int unity_elf, int okres){
        // Final so the anonymous callback below can capture it; it becomes the AttackFragment
        // arguments once the attack service answers.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("turn_into_vassal_attack_annex", true);
        bundle.putInt("attack_holding_type", holdingType);
        bundle.putString("attack_target_id", id);
        bundle.putBoolean("attack_from_global_map", true);
        // Only holding types 6 and 7 get an attack_type: 6 gives 4, and 7 gives 1 plus the NPC
        // flag; any other type leaves the key out.
        if (holdingType == 6) bundle.putInt("attack_type", 4);
        else if (holdingType == 7){
            bundle.putInt("attack_type", 1);
            bundle.putBoolean("with_ATTACK_TYPE_ANNEX_NPC", true);
        }

        AttackAsyncService service = AsyncServiceFactory.createAsyncService(
                AttackAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (callback != null) {
                            // The cast throws ClassCastException if the service hands back
                            // anything other than an AttackEntity.
                            ScreenRequest req = new ScreenRequest<>(AttackFragment.class, (AttackEntity) entity, bundle);
                            callback.onResult(req);
                        }
                    }
                });
        service.annexWithAttack(id_from_city, unity_greens, unity_goods, unity_elf, okres, holdingType);
    }

    public void loadAnnexActions(int holdingType, int holdingID, final Bundle bundle) {
        AnnexProvinceService service = AsyncServiceFactory.getAnnexLoadService(
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        if (callback != null) {
                            ScreenRequest req = new ScreenRequest<>(AnnexCityView.class, (AnnexCityEntity) entity, bundle);
                            callback.onResult(req);
                        }
                    }
                });

        // holding type 7 is an NPC holding, anything else a vassal
        if (bundle.getInt("holdingType") == 7) {
            service.loadAnnexNPCActions(holdingType, holdingID);
        } else {
            service.loadAnnexVassalActions(holdingType, holdingID);
        }

    }

}
