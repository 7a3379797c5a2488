/*
 * Calculator variant that forwards every input, including type, to the service's building
 * calculation in the same order.
 */
package cydario.calc;

import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

public class BuildingCalculator extends TechCalculator {
    @Override // cydario.calc.TechCalculator
    public void calculate(CydaRioAsyncService service, int ledgerId, int currentLevel, int levelMax, int researchPoints, int fromLevel, int toLevel, int type, String calcType) {
        service.calculateBuilding(ledgerId, currentLevel, levelMax, researchPoints, fromLevel, toLevel, type, calcType);
    }
}
