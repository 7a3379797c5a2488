/*
 * On click, shows the village fragment's current tutorial step through the handler registered for
 * its step name. Nothing happens when the fragment holds no tutorial data, the manager does not
 * support that data, or no handler matches the step name.
 */
package app.village.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

import app.tutorial.ui.BaseTutorialStepHandler;
import app.tutorial.ui.TutorialUtils;
import app.tutorial2.TutorialManager;

public class TutorialClickListener implements View.OnClickListener {

    public final VillageFragment fragment;

    public TutorialClickListener(VillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TutorialManager manager = TutorialManager.getInstance();
        TutorialData data = fragment.tutorialData;
        if (data != null && manager.isSupportedType(data)) {
            BaseTutorialStepHandler handler = TutorialUtils.handlerFor(data.getStepName());
            if (handler != null) {
                handler.showStep(data, fragment, true);
            }
        }
    }
}
