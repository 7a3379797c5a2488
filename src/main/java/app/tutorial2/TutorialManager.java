/*
 * Lazily created singleton that dispatches a tutorial step to the handler registered for its step
 * name. Only version 2 steps with a known handler are processed, and their step name becomes
 * currentKey. Nothing is shown on tab host screens. Elsewhere, a step with advice text shows an
 * advice dialog, except on the attack generals screen, and a step without advice clears arrows and
 * then shows either the reward dialog or the step itself.
 */
package app.tutorial2;

import java.io.Serializable;

import app.tutorial.ui.BaseTutorialStepHandler;
import app.tutorial.ui.TutorialUtils;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.attack.ui.AttackGeneralsFragment;
import tabs.TabHostFragment;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

public class TutorialManager {

    /**
     * Public and mutable; null until getInstance first runs.
     */
    public static TutorialManager instance;
    public String currentKey;

    public static TutorialManager getInstance() {
        if (instance == null) {
            instance = new TutorialManager();
        }
        return instance;
    }

    public <TD extends TutorialData> void runTutorial(TD stepData, AbstractView<? extends Serializable, ? extends ViewController> view) {
        boolean stillRuns = stepData != null;
        if (stillRuns) {
            if (isSupportedType(stepData)) {
                String key = stepData.getStepName();
                BaseTutorialStepHandler stepHandler = TutorialUtils.handlerFor(key);
                if (stepHandler != null) {
                    // Recorded before the screen checks, so it changes even when nothing ends up
                    // shown.
                    currentKey = key;
                    boolean controller = view instanceof TabHostFragment;
                    if (!controller) {
                        String advice = stepData.getAdvice();
                        if (advice != null) {
                            boolean battle = view instanceof AttackGeneralsFragment;
                            if (!battle) {
                                stepHandler.showAdviceDialog(advice, view);
                            }
                        } else {
                            stepHandler.dismissArrows();
                            // State 2 routes to the reward dialog; any other state shows the step
                            // on the given view.
                            boolean completed = 2 == stepData.getState();
                            if (completed) {
                                stepHandler.showRewardDialog(stepData, view);
                            } else {
                                stepHandler.showStepFor(stepData, view);
                            }
                        }
                    }
                }
            }
        }
    }

    public final <TD extends TutorialData> boolean isSupportedType(TD stepData) {
        // Steps of any other tutorial version are ignored by runTutorial.
        return 2 == stepData.getTutorialVersion();
    }
}
