/*
 * Base for the calculators: each subclass forwards these inputs to one CydaRioAsyncService
 * calculation and chooses which arguments that method receives.
 */
package cydario.calc;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

public abstract class TechCalculator extends BaseController {
    public abstract void calculate(CydaRioAsyncService service, int ledgerId, int currentLevel, int levelMax, int researchPoints, int fromLevel, int toLevel, int type, String calcType);
}
