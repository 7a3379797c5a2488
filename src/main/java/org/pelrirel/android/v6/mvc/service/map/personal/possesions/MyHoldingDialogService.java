/*
 * Declares the own-holding dialog calls. load and the info loads send holdingId as a String with x
 * and y, and each returns its own entity. destroy sends one int requestId and answers with a
 * MessageEntity, like the found and annex commands.
 */
package org.pelrirel.android.v6.mvc.service.map.personal.possesions;

import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MyHoldingDialogService extends AsyncService {

    /**
     * Returns DestroyMilitaryPointEntity. The commercial and colony info loads below send the same
     * three keys under their own ids.
     */
    @ServiceMethod("44900")
    DestroyMilitaryPointEntity loadDestroyMillitaryPointInfo(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

    /**
     * Takes an int requestId instead of the String holdingId and coordinates that the info loads
     * use, so a holding id string cannot be passed here as is.
     */
    @ServiceMethod("44901")
    MessageEntity destroy(@Param("requestId") int requestId);

    @ServiceMethod("44902")
    DestroyCommersialPointEntity loadDestroyCommersialPointInfo(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

    @ServiceMethod("44903")
    DestroyColonyEntity loadDestroyColonyInfo(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

    @ServiceMethod("44904")
    UnderConstructionEntity loadUnderConstructionInfo(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

    @ServiceMethod("44905")
    MyHoldingDialogEntity load(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);
}
