/*
 * Declares server calls that load trainings for a unit type and that cancel, finish instantly or
 * mobilize one entry or every entry of a type. Each call returns a BarracksTrainingsEntity.
 */
package org.pelrirel.android.v6.mvc.service.barracks;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BarracksTrainingsAsyncService extends AsyncService {

    /**
     * Both load overloads post id 41350 under the same argument name. Java picks the String or the
     * int form from the static type of the argument, so load(3) and load("3") are different calls
     * that post the same id.
     */
    @ServiceMethod("41350")
    BarracksTrainingsEntity load(@Param("unitsType") String unitsType);

    @ServiceMethod("41350")
    BarracksTrainingsEntity load(@Param("unitsType") int unitsType);

    /**
     * Single-entry calls name the entry (position or id) together with its unitType.
     */
    @ServiceMethod("41351")
    BarracksTrainingsEntity cancelTraining(@Param("position") int position, @Param("unitType") String unitType);

    @ServiceMethod("41352")
    BarracksTrainingsEntity instant(@Param("id") int id, @Param("unitType") String unitType);

    @ServiceMethod("41353")
    BarracksTrainingsEntity mobilize(@Param("id") int id, @Param("unitType") String unitType);

    @ServiceMethod("41354")
    BarracksTrainingsEntity instantAll(@Param("unitType") String unitType);

    @ServiceMethod("41355")
    BarracksTrainingsEntity mobilizeAll(@Param("unitType") String unitType);
}
