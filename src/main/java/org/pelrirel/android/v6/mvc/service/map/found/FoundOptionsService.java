/*
 * Declares the found options for a map tile. Info loads cover annex, colony, commercial, military
 * and rally points, and three found commands return a MessageEntity. loadAnnexInformation and
 * loadFoundColonyInformation both return AnnexScreenDispatcherEntity and take an annex flag beside
 * the coordinates.
 */
package org.pelrirel.android.v6.mvc.service.map.found;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FoundOptionsService extends AsyncService {

    /**
     * Sends x, y and the annex flag. loadFoundColonyInformation sends the same three keys under
     * its own id.
     */
    @ServiceMethod("44850")
    AnnexScreenDispatcherEntity loadAnnexInformation(@Param("x") int x, @Param("y") int y, @Param("annex") boolean annex);

    /**
     * Uses targetX and targetY keys, as the military info load does, not x and y.
     */
    @ServiceMethod("44851")
    FoundCommersialPointEntity loadFoundCommercialPointInfo(@Param("targetX") int targetX, @Param("targetY") int targetY);

    @ServiceMethod("44852")
    FoundMilitaryPointEntity loadFoundMilitaryPointInfo(@Param("targetX") int targetX, @Param("targetY") int targetY);

    @ServiceMethod("44853")
    AnnexScreenDispatcherEntity loadFoundColonyInformation(@Param("x") int x, @Param("y") int y, @Param("annex") boolean annex);

    @ServiceMethod("44854")
    RallyPointEntity loadFoundRallyPointInfo(@Param("x") int x, @Param("y") int y);

    /**
     * Sends only terrainId with the coordinates, with no modifier or special resource.
     */
    @ServiceMethod("44855")
    MessageEntity foundMilitaryPoint(@Param("x") int x, @Param("y") int y, @Param("terrainId") int terrainId);

    @ServiceMethod("44856")
    MessageEntity foundCommercialPoint(@Param("x") int x, @Param("y") int y, @Param("modifierId") int modifierId, @Param("terrainId") int terrainId, @Param("specialResourceId") int specialResourceId);

    /**
     * Variant of foundCommercialPoint without modifierId. It is a separate method under its own
     * id, not an overload, so the server receives a different id for the no-modifier case.
     */
    @ServiceMethod("44857")
    MessageEntity foundCommercialPointNoModifier(@Param("x") int x, @Param("y") int y, @Param("terrainId") int terrainId, @Param("specialResourceId") int specialResourceId);
}
