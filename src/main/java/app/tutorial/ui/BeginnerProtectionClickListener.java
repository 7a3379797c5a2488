/*
 * Handles the player accepting beginner protection in the tutorial. It logs tutorial step 12 to
 * analytics, marks the handler's dialog as shown, asks the page's controller to activate
 * protection, and then runs the current tutorial step to advance.
 */
package app.tutorial.ui;

import android.view.View;

import app.analytics.AppsFlyerTracker;
import app.ui.list.AbstractView;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class BeginnerProtectionClickListener implements View.OnClickListener {
    public final BeginnerProtectionTutorialHandler presenter;
    public final AbstractView page;

    public BeginnerProtectionClickListener(BeginnerProtectionTutorialHandler presenter, AbstractView page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        AppsFlyerTracker.logTutorialStep(12);
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("tutorialStep", 12);
        }
        // The flag is set before runCurrentStep, so it is already true by the time the current
        // step runs again.
        presenter.dialogShown = true;
        page.controller.doActivateBeginnerProtection(true);
        page.controller.runCurrentStep();
    }
}
