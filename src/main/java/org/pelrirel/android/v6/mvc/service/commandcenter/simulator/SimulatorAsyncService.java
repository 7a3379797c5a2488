/*
 * Declares battle simulator calls: loading the simulator from several sources, filling each side's
 * army or general, and asking for a battle report from two SideInfo values. Army and general calls
 * return ArmyInfoEntity or GeneralInfoEntity rather than SimulatorEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.simulator;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.ArmyInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.SideInfo;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SimulatorAsyncService extends AsyncService {

    @ServiceMethod("42300")
    SimulatorEntity loadSimulatorForRalsaLio(@Param("depotId") int depotId, @Param("type") int type);

    @ServiceMethod("42301")
    SimulatorEntity prepareBattleReport(@Param("attackerInfo") SideInfo attackerInfo, @Param("defenderInfo") SideInfo defenderInfo, @Param("type") int type);

    @ServiceMethod("42302")
    SimulatorEntity loadAllProvinces(@Param("side") int side, @Param("allProvinces") boolean allProvinces);

    @ServiceMethod("42303")
    ArmyInfoEntity loadWholeArmy(@Param("side") int side, @Param("wholeArmy") boolean wholeArmy);

    @ServiceMethod("42304")
    ArmyInfoEntity loadArmy(@Param("side") int side);

    /**
     * The three loadSimulator overloads post the same id 42305 and differ only in their arguments:
     * none, a reportId, or a defenderId with a type. Java picks the overload by argument count.
     */
    @ServiceMethod("42305")
    SimulatorEntity loadSimulator();

    @ServiceMethod("42305")
    SimulatorEntity loadSimulator(@Param("reportId") int reportId);

    @ServiceMethod("42305")
    SimulatorEntity loadSimulator(@Param("defenderId") int defenderId, @Param("type") int type);

    /**
     * Also takes a reportId, yet posts 42306, so it is a different request from
     * loadSimulator(reportId).
     */
    @ServiceMethod("42306")
    SimulatorEntity loadSimulatorFromSimulationReport(@Param("reportId") int reportId);

    @ServiceMethod("42307")
    GeneralInfoEntity putGeneral(@Param("side") int side);

    /**
     * Ids here are not in declaration order (42309 comes before 42308), so look up an id by its
     * annotation, not by its place in the list.
     */
    @ServiceMethod("42309")
    GeneralInfoEntity loadGeneralInfo(@Param("generalId") int generalId);

    @ServiceMethod("42308")
    SimulatorEntity loadSimulatorWithAttackId(@Param("attackId") int attackId);
}
