/*
 * Restarts the recruit tutorial's wait for layout when the soft keyboard is shown or hidden. Both
 * events call RecruitTutorialHandler.waitForRecruitLayout with the same handler, the weakly held
 * fragment and slider, the index and the step. Nothing is read from the weak references here; they
 * are handed on as received.
 */
package app.tutorial.ui;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;

import ui.map.scroll.AndroidBug5497Workaround;

public class TrainingStepCallback implements AndroidBug5497Workaround.KeyboardListener {

	public final WeakReference reference;
	public final RecruitTutorialHandler handler;
	public final WeakReference sliderRef;
	public final int index;
	public final TrainingTutorialStep step;

	public TrainingStepCallback(RecruitTutorialHandler recruitTutorialHandler,
			WeakReference fragmentRef, WeakReference sliderRef, int index,
			TrainingTutorialStep step) {
		this.handler = recruitTutorialHandler;
		this.reference = fragmentRef;
		this.sliderRef = sliderRef;
		this.index = index;
		this.step = step;
	}

	@Override
	public void onKeyboardShown() {
        RecruitTutorialHandler.waitForRecruitLayout(handler,reference, sliderRef, index, step);
	}

	@Override
	public void onKeyboardHidden() {
        RecruitTutorialHandler.waitForRecruitLayout(handler, reference, sliderRef, index, step);
	}
}
