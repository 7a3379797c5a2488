/*
 * Calculator variant that routes to the economic or military research calculation depending on
 * calcType, and passes calcType itself along as the last argument.
 */
package cydario.calc;

import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

public class ResearchCalculator extends TechCalculator {
    @Override // cydario.calc.TechCalculator
    public void calculate(CydaRioAsyncService service, int ledgerId, int currentLevel, int levelMax, int researchPoints, int fromLevel, int toLevel, int type, String calcType) {
        String researchType = calcType;
        // Only the exact strings economic and military trigger a call. Any other value does
        // nothing, and a null calcType throws NullPointerException from equals.
        if (researchType.equals("economic")) {
            service.calculateEconomicResearch(ledgerId, currentLevel, levelMax, researchPoints, fromLevel, toLevel, type, researchType);
        } else if (researchType.equals("military")) {
            service.calculateMilitaryResearch(ledgerId, currentLevel, levelMax, researchPoints, fromLevel, toLevel, type, researchType);
        }
    }
}
