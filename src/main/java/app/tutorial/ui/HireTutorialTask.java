/*
 * Defers a call to HireStepHandler.refreshHints as a Runnable, using the handler, step and
 * resources fragment captured at construction.
 */
package app.tutorial.ui;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;
import l.a.a.a.r.c.resources.CurrentResourcesFragment;

public class HireTutorialTask implements Runnable {
    public final HireStepHandler handler;
    public final HireTutorialStep step;
    public final CurrentResourcesFragment view;

    public HireTutorialTask(HireStepHandler handler, HireTutorialStep step, CurrentResourcesFragment view) {
        this.handler = handler;
        this.step = step;
        this.view = view;
    }

    @Override
    public void run() {
        handler.refreshHints(step, view);
    }
}
