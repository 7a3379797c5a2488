/*
 * Routes a click to the handler's skipStep; TutorialStepHandler attaches it to the build-now
 * button of the queued building.
 */
package app.tutorial.ui;

import android.view.View;

public class StepClickListener implements View.OnClickListener {

    public final TutorialStepHandler handler;

    public StepClickListener(TutorialStepHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.skipStep();
    }
}
