/*
 * Declares the colony-founding calls. They load the terrains at a coordinate, the bonuses for a
 * chosen terrain and a resume for a chosen terrain and modifier. The founding command itself
 * returns a MessageEntity.
 */
package org.pelrirel.android.v6.mvc.service.map.found;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FoundLoadService extends AsyncService {

    @ServiceMethod("44800")
    FoundTerrainsEntity loadFoundColonyTerrains(@Param("coordX") int coordX, @Param("coordY") int coordY);

    /**
     * specialRes is this call's key for the special resource, while the found and annex commands
     * elsewhere use specialResourceId.
     */
    @ServiceMethod("44801")
    MessageEntity foundColonyCommand(@Param("coordX") int coordX, @Param("coordY") int coordY, @Param("modifierId") int modifierId, @Param("terrainId") int terrainId, @Param("specialRes") int specialRes);

    @ServiceMethod("44802")
    FoundModifiersEntity loadTerrainsBonuses(@Param("coordX") int coordX, @Param("coordY") int coordY, @Param("terrainId") int terrainId);

    /**
     * Uses x and y keys where the other three calls here use coordX and coordY, and puts
     * modifierId before terrainId.
     */
    @ServiceMethod("44803")
    FoundColonyEntity loadFoundColonyResume(@Param("x") int x, @Param("y") int y, @Param("modifierId") int modifierId, @Param("terrainId") int terrainId);
}
