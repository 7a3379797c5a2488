/*
 * Feeds the recruit slider's current value to RecruitTutorialHandler.onRecruitCountChanged once
 * the barracks screen's layout settles, then unregisters itself. Slider and fragment are held
 * weakly. If either has been collected, no update is made and the listener only removes itself
 * from the stored observer.
 */
package app.tutorial.ui;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;

import app.barracks.disband.BarracksRecruitUnitFragment;
import app.ui.observer.ViewTreeObserverHelper;

public class TrainingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final WeakReference fragmentRef;
	public final WeakReference sliderRef;
	public final ViewTreeObserverHelper observer;
	public final RecruitTutorialHandler handler;
	public final int index;
	public final TrainingTutorialStep step;

	public TrainingLayoutListener(
			RecruitTutorialHandler recruitTutorialHandler, WeakReference sliderRef,
			WeakReference fragmentRef,
			int index, TrainingTutorialStep step, ViewTreeObserverHelper observer) {
		this.handler = recruitTutorialHandler;
		this.sliderRef = sliderRef;
		this.fragmentRef = fragmentRef;
		this.index = index;
		this.step = step;
		this.observer = observer;
	}

	@Override
	public void onGlobalLayout() {
		// Both references must be live, because the value comes from the slider and the update
		// needs the fragment.
		if (sliderRef.get() != null && fragmentRef.get() != null) {
            RecruitTutorialHandler.onRecruitCountChanged(handler, ((CustomSlider) sliderRef.get()).getValue(), index, (BarracksRecruitUnitFragment) fragmentRef.get(), step);
			ViewTreeObserverHelper observerHelper;
			// When the stored helper holds no observer, one is taken from the fragment's root view
			// so the removal still has an observer to act on; after removal this registration does
			// not fire again.
			if (observer.hasObserver()) {
				observerHelper = observer;
			} else {
				observerHelper = new ViewTreeObserverHelper(((BarracksRecruitUnitFragment) this.fragmentRef.get()).viewRoot.getViewTreeObserver());
			}
			observerHelper.observer.removeOnGlobalLayoutListener(this);
		} else if (observer.hasObserver()) {
			observer.observer.removeOnGlobalLayoutListener(this);
		}
	}
}
