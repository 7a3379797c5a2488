/*
 * Re-runs the garrison tutorial's layout wait whenever the soft keyboard is shown or hidden,
 * passing the same handler, weakly held fragment and build step to
 * GarrisonTutorialHandler.waitForLayout. Both events take the identical path.
 */
package app.tutorial.ui;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

import ui.map.scroll.AndroidBug5497Workaround;

public class BuildingStepCallback implements AndroidBug5497Workaround.KeyboardListener {


	public final GarrisonTutorialHandler handler;
	public final BuildTutorialStep step;
	/**
	 * Kept weak so the registered callback does not hold the fragment alive; it is handed on
	 * unread.
	 */
	public final WeakReference reference;


	public BuildingStepCallback(GarrisonTutorialHandler tutorialHandler,
			WeakReference fragmentRef, BuildTutorialStep buildTutorialStep) {
		this.handler = tutorialHandler;
		this.reference = fragmentRef;
		this.step = buildTutorialStep;
	}

	@Override
	public void onKeyboardShown() {
        GarrisonTutorialHandler.waitForLayout(handler, reference, step);
	}

	@Override
	public void onKeyboardHidden() {
        GarrisonTutorialHandler.waitForLayout(handler, reference, step);
	}
}
