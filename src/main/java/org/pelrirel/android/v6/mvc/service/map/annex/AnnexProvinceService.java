/*
 * Declares the annexation calls as loads followed by commands. Terrain, bonus, resume and action
 * loads return entities for the dialog, while annex, annexVassal and annexNPC return a
 * MessageEntity. The commands send modifierId, terrainId and specialResourceId, keys that the
 * loads partly take as well.
 */
package org.pelrirel.android.v6.mvc.service.map.annex;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AnnexProvinceService extends AsyncService {

    /**
     * Coordinates go as posX and posY here, while annex uses xCoord and yCoord and the loads use x
     * and y. Since keys differ per call, copy the exact names when adding a call.
     */
    @ServiceMethod("44700")
    MessageEntity annexVassal(@Param("posX") int posX, @Param("posY") int posY, @Param("modifierId") int modifierId, @Param("terrainId") int terrainId, @Param("specialResourceId") int specialResourceId);

    /**
     * The key is the annotation string as written, holdingID, with a capital D.
     */
    @ServiceMethod("44701")
    AnnexCityEntity loadAnnexVassalActions(@Param("holdingType") int holdingType, @Param("holdingID") int holdingID);

    @ServiceMethod("44702")
    MessageEntity annexNPC(@Param("posX") int posX, @Param("posY") int posY, @Param("modifierId") int modifierId, @Param("terrainId") int terrainId, @Param("specialResourceId") int specialResourceId);

    @ServiceMethod("44703")
    AnnexCityEntity loadAnnexNPCActions(@Param("holdingType") int holdingType, @Param("holdingID") int holdingID);

    /**
     * Takes x, y and terrainId but no modifierId; loadAnnexResume adds modifierId.
     */
    @ServiceMethod("44704")
    AnnexModifiersEntity loadTerrainsBonuses(@Param("x") int x, @Param("y") int y, @Param("terrainId") int terrainId);

    @ServiceMethod("44705")
    AnnexProvinceEntity loadAnnexResume(@Param("x") int x, @Param("y") int y, @Param("terrainId") int terrainId, @Param("modifierId") int modifierId);

    /**
     * Only annex carries populationToSend, a sixth argument beyond the five that the vassal and
     * NPC commands send.
     */
    @ServiceMethod("44706")
    MessageEntity annex(@Param("xCoord") int xCoord, @Param("yCoord") int yCoord, @Param("modifierId") int modifierId, @Param("terrainId") int terrainId, @Param("specialResourceId") int specialResourceId, @Param("populationToSend") int populationToSend);

    @ServiceMethod("44707")
    AnnexTerrainsEntity loadTerrainsInformation(@Param("x") int x, @Param("y") int y);
}
