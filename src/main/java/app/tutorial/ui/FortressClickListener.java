/*
 * Handles a tap on the deployment screen's fortress during the garrison tutorial. It hides the
 * handler's action button with View.GONE, which also frees its layout space, then shows the step's
 * "fortress" balloon text over the deployment fragment.
 */
package app.tutorial.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

import app.commandcenter.deployment.DeploymentFragment;

public class FortressClickListener implements View.OnClickListener {
	public final GarrisonTutorialHandler handler;
	public final BuildTutorialStep step;
	public final DeploymentFragment dialog;

	public FortressClickListener(GarrisonTutorialHandler handler, BuildTutorialStep step, DeploymentFragment dialog) {
		this.handler = handler;
		this.step = step;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		GarrisonTutorialHandler garrisonTutorialHandler = FortressClickListener.this.handler;
		garrisonTutorialHandler.setButtonVisibility(garrisonTutorialHandler.actionButton, View.GONE);
		String fortress = FortressClickListener.this.step.getBalloons().get("fortress");
		handler.showBalloon(fortress, dialog, null);

	}
}
