/*
 * Declares deployment calls: loading, moving an amount of one unit type with a move mode, moving
 * all units to the field or into the garrison, picking a formation, paging and using items. Each
 * call returns a DeploymentEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.deployment;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface DeploymentAsyncService extends AsyncService {

    @ServiceMethod("42150")
    DeploymentEntity telviDex(@Param("type") String type, @Param("moveMode") int moveMode, @Param("amount") int amount);

    @ServiceMethod("42151")
    DeploymentEntity deployAllOnField();

    @ServiceMethod("42152")
    DeploymentEntity allInGarrison();

    /**
     * loadPrevious and loadNext both post id 9999, and the "to" argument is the only difference
     * between them.
     */
    @ServiceMethod("9999")
    DeploymentEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    DeploymentEntity loadNext();

    @ServiceMethod("42153")
    DeploymentEntity selectFormation(@Param("id") int id);

    @ServiceMethod("42154")
    DeploymentEntity load();

    /**
     * Posts a whole list of ImperialItem objects together with the type string.
     */
    @ServiceMethod("42155")
    DeploymentEntity useItems(@Param("items") ArrayList<ImperialItem> items, @Param("type") String type);
}
