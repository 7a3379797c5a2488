/*
 * Shows the beginner-protection tutorial step as a frameless dialog and handles turning protection
 * off. showStep builds the dialog, passes the step title through its argument Bundle and attaches
 * accept, decline and dismiss listeners, each holding this handler and the village fragment. The
 * static deactivate method logs tutorial step 12 to the analytics tracker and passes false to the
 * controller's beginner-protection call. It then closes the current view unless that view is the
 * village itself.
 */
package app.tutorial.ui;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;
import java.util.Map;

import net.drasato.pocketkingdom.R;

import app.analytics.AppsFlyerTracker;
import app.ui.list.AbstractView;
import app.village.ui.VillageFragment;
import tutorial.BeginnerProtectionDialog;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.UserTutorialStep;

public class BeginnerProtectionTutorialHandler extends BaseTutorialStepHandler {

	/**
	 * While true, showStep returns before building anything, so a repeated call does not stack
	 * another dialog on the first.
	 */
	public boolean dialogShown;

	@Override
	public void showStep(TutorialData tutorialData, final VillageFragment fragment, boolean enqueued) {
		UserTutorialStep step = (UserTutorialStep) tutorialData;
		if (dialogShown) {
			return;
		}
		String stepTitle = getStepTitle(fragment);
		BeginnerProtectionClickListener positiveListener = new BeginnerProtectionClickListener(this, fragment);
		BeginnerProtectionDeclineClickListener negativeListener = new BeginnerProtectionDeclineClickListener(this, fragment);
		StepDismissListener dismissListener = new StepDismissListener(this, fragment);
		BeginnerProtectionDialog dialog = new BeginnerProtectionDialog();
		Bundle arguments = new Bundle();
		// The title goes through the fragment arguments, which the framework restores when it
		// recreates the dialog; the listener fields set below are plain fields outside that
		// Bundle.
		arguments.putString("arg_title", stepTitle);
		dialog.setArguments(arguments);
		dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog);
		dialog.positiveListener = positiveListener;
		dialog.negativeListener = negativeListener;
		dialog.dismissListener = dismissListener;
		dialog.show(fragment.getCallbackFragmentManager(), "beginner_protection_dialog");
	}



	@Override
	public void onStepShown(TutorialData tutorialData, VillageFragment fragment) {
		UserTutorialStep step = (UserTutorialStep) tutorialData;
	}

	public static void deactivateBeginnerProtection(BeginnerProtectionTutorialHandler beginnerProtectionTutorialHandler , AbstractView abstractView) {
		int tutorialId = 12;
		AppsFlyerTracker.logTutorialStep(tutorialId);
		if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
			Map<String, Object> eventValue = new HashMap<>();
			eventValue.put("tutorialStep", tutorialId);
		}
		abstractView.controller.doActivateBeginnerProtection(false);
		// Closing is skipped for the village screen so the player stays on it; any other screen
		// that calls this is dismissed after the change.
		if (!(abstractView instanceof VillageFragment)) {
			abstractView.closeCurrentView();
		}
	}
}
