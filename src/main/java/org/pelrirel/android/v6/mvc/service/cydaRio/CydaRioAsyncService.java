/*
 * Declares the calls for the CydaRio trees and the tech calculator. The loaders fetch the home
 * tab, the unit tree, a development and research tree for one city and type, the requirements for
 * one id and level, and the two calculator screens. Five calculate calls share one parameter set:
 * ledgerId, currentLevel, levelMax, researchPoints, a fromLevel to toLevel range and a calcType
 * string. Each of them returns a TechCalcCalculationEntity. The economic, military and building
 * variants add an int type, and the two alliance variants do not.
 */
package org.pelrirel.android.v6.mvc.service.cydaRio;

import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CydaRioAsyncService extends AsyncService {

    @ServiceMethod("43200")
    CydaRioTabEntity home();

    /**
     * Returns the same TechCalcEntity as loadCalculator, and the two calls differ only in their
     * ids, 43201 and 43206.
     */
    @ServiceMethod("43201")
    TechCalcEntity loadAllianceCalculator();

    @ServiceMethod("43202")
    CydaRioEntity loadUnitsTree();

    @ServiceMethod("43203")
    CydaRioRequirementsEntity loadRequirements(@Param("id") int id, @Param("level") int level);

    /**
     * All seven values go out as given. Nothing here checks that fromLevel is at most toLevel, or
     * that toLevel stays within levelMax.
     */
    @ServiceMethod("43204")
    TechCalcCalculationEntity calculateAllianceTechnology(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("calcType") String calcType);

    @ServiceMethod("43205")
    TechCalcCalculationEntity calculateEconomicResearch(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("type") int type, @Param("calcType") String calcType);

    @ServiceMethod("43206")
    TechCalcEntity loadCalculator();

    @ServiceMethod("43207")
    TechCalcCalculationEntity calculateAllianceBuilding(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("calcType") String calcType);

    @ServiceMethod("43208")
    TechCalcCalculationEntity calculateMilitaryResearch(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("type") int type, @Param("calcType") String calcType);

    /**
     * loadUnitsTree takes no arguments, but this tree is fetched for one city id and an int type.
     */
    @ServiceMethod("43209")
    CydaRioEntity loadDevelopmentAndResearchTree(@Param("cityId") int cityId, @Param("type") int type);

    /**
     * Takes the same parameters as calculateEconomicResearch and calculateMilitaryResearch, and
     * only its id, 43210, separates it from them.
     */
    @ServiceMethod("43210")
    TechCalcCalculationEntity calculateBuilding(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("type") int type, @Param("calcType") String calcType);
}
