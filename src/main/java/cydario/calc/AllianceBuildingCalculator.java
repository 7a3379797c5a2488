/*
 * Calculator variant that forwards its inputs to the service's alliance-building calculation. The
 * type argument is dropped, and all others pass through in order.
 */
package cydario.calc;

import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

public class AllianceBuildingCalculator extends TechCalculator {
    @Override // cydario.calc.TechCalculator
    public void calculate(CydaRioAsyncService service, int ledgerId, int currentLevel, int levelMax, int researchPoints, int fromLevel, int toLevel, int type, String calcType) {
        service.calculateAllianceBuilding(ledgerId, currentLevel, levelMax, researchPoints, fromLevel, toLevel, calcType);
    }
}
