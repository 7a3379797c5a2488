/*
 * Declares ten village server calls that all return VillageEntity. They cover loading a village by
 * coordinates, by realm or the current one, registering a realm, the great temple actions, leaving
 * vacation mode and accepting chat rules. The ids run from 49700 to 49709 but are declared out of
 * order; the annotation id, not the method's place, selects the call.
 */
package org.pelrirel.android.v6.mvc.service.village;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface VillageAsyncService extends AsyncService {

    @ServiceMethod("49703")
    VillageEntity loadRealm(@Param("realmId") int realmId);

    @ServiceMethod("49705")
    VillageEntity registerNewRealm(@Param("realmId") int realmId);

    /**
     * The village is chosen only by the x and y arguments.
     */
    @ServiceMethod("49701")
    VillageEntity load(@Param("x") int x, @Param("y") int y);

    @ServiceMethod("49707")
    VillageEntity repairGreatTemple();

    @ServiceMethod("49700")
    VillageEntity loadCurrentVillage();

    @ServiceMethod("49709")
    VillageEntity leaveVacationMode();

    @ServiceMethod("49704")
    VillageEntity loadVacantionMod(@Param("playerId") int playerId);

    @ServiceMethod("49702")
    VillageEntity acceptChatRules();

    @ServiceMethod("49708")
    VillageEntity destroyGreatTemple();

    /**
     * Sends four arguments: three integers and playerName as text.
     */
    @ServiceMethod("49706")
    VillageEntity loadBabysatRealm(@Param("id") int id, @Param("playerId") int playerId, @Param("realmId") int realmId, @Param("playerName") String playerName);
}
