/*
 * Starts the second attack step by reading the player, general, origin flag, holding type, chosen
 * army and optional imperial items from a Bundle. It passes them to
 * AttackStep2AsyncService.loadAttackStep2. When the service replies, the entity becomes a
 * ScreenRequest for AttackStep2View that carries the same Bundle.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.attack.ui.AttackStep2View;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackStep2AsyncService;

public class AttackStep2Action extends BaseController {
    public void startAttackStep2(Bundle args) {
        // All four keys must be present; if any is missing, no service call is made and no screen
        // is requested.
        if (args.containsKey("PLAYER_ID") && args.containsKey("attack_general_id") && args.containsKey("attack_from_global_map") && args.containsKey("selected_attacking_army")) {
            int playerId = args.getInt("PLAYER_ID");
            int generalId = args.getInt("attack_general_id");
            boolean fromGlobalMap = args.getBoolean("attack_from_global_map");
            // holding type defaults to 1 when not given
            int holdingType = args.containsKey("attack_holding_type") ? args.getInt("attack_holding_type") : 1;
            // Raw cast: a stored value that is not an ArrayList throws ClassCastException, while a
            // key mapped to null passes here and is caught by the guard below.
            ArrayList unitList = (ArrayList) args.getSerializable("selected_attacking_army");
            if (unitList == null) {
                return;
            }
            // The imperial items are optional: a missing or null entry becomes an empty map, so
            // the service always gets a non-null map.
            HashMap imperialItemsList = (HashMap) args.getSerializable("bundle_key_imperial_items");
            if (imperialItemsList == null) {
                imperialItemsList = new HashMap<>();
            }
            AsyncServiceFactory.createAsyncService(AttackStep2AsyncService.class, new AbstractAsyncServiceCallback(callback) {
                @Override
                public <E extends Serializable> void onServiceResult(E result) {
                    // This runs when the service replies; with no callback set, the result is
                    // dropped.
                    if (callback != null) {
                        // The args Bundle read above travels unchanged with the entity, so the
                        // view receives the same keys.
                        ScreenRequest<AttackStep2Entity> request = new ScreenRequest<>(AttackStep2View.class, (AttackStep2Entity) result, args);
                        callback.onResult(request);
                    }
                }
            }).loadAttackStep2(playerId, generalId, holdingType, fromGlobalMap, unitList, imperialItemsList);
        }
    }
}
