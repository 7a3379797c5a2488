package org.pelrirel.android.v6.mvc.service.cydaRio;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface CydaRioAsyncService extends AsyncService {

    @ServiceMethod("43200")
    CydaRioEntity loadDevelopmentAndResearchTree(@Param("cityId") int cityId, @Param("type") int type);

    @ServiceMethod("43201")
    CydaRioEntity loadUnitsTree();

    @ServiceMethod("43202")
    CydaRioEntity loadCalculator();

    @ServiceMethod("43203")
    CydaRioEntity loadAllianceCalculator();

    @ServiceMethod("43204")
    CydaRioEntity calculateEconomicResearch(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("type") int type, @Param("str") String str);

    @ServiceMethod("43205")
    CydaRioEntity calculateMilitaryResearch(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("type") int type, @Param("str") String str);

    @ServiceMethod("43206")
    CydaRioEntity calculateAllianceBuilding(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("calcType") String calcType);

    @ServiceMethod("43207")
    CydaRioEntity calculateAllianceTechnology(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("calcType") String calcType);

    @ServiceMethod("43208")
    CydaRioEntity calculateBuilding(@Param("ledgerId") int ledgerId, @Param("currentLevel") int currentLevel, @Param("levelMax") int levelMax, @Param("researchPoints") int researchPoints, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("type") int type, @Param("calcType") String calcType);

    @ServiceMethod("43209")
    CydaRioRequirementsEntity loadRequirements(@Param("id") int id, @Param("level") int level);

    @ServiceMethod("43210")
    CydaRioEntity home();
}
