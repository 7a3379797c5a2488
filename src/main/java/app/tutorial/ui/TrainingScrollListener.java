/*
 * Refreshes the recruit tutorial on every scroll of the custom scroll view. It passes the slider's
 * current value, with the stored index and step, to onRecruitCountChanged. Unlike the layout
 * listener, it stays registered and keeps firing; when the fragment or slider has been collected,
 * the scroll is ignored.
 */
package app.tutorial.ui;

import android.view.View;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;

import app.barracks.disband.BarracksRecruitUnitFragment;

public class TrainingScrollListener implements CustomScrollView.ScrollListener {
	public final RecruitTutorialHandler handler;
	public final WeakReference fragmentRef;
	public final WeakReference sliderRef;
	public final int index;
	public final TrainingTutorialStep step;

	public TrainingScrollListener(RecruitTutorialHandler recruitTutorialHandler,
			WeakReference fragmentRef, WeakReference sliderRef,
			int index, TrainingTutorialStep step) {
		this.handler = recruitTutorialHandler;
		this.fragmentRef = fragmentRef;
		this.sliderRef = sliderRef;
		this.index = index;
		this.step = step;
	}

	@Override
	public void onScrolled(View v) {
		BarracksRecruitUnitFragment fragment = (BarracksRecruitUnitFragment) fragmentRef.get();
		// The fragment is read once into a local, and the update runs only when both it and the
		// slider are still reachable.
		if (sliderRef.get() != null && fragment != null) {
            RecruitTutorialHandler.onRecruitCountChanged(handler, ((CustomSlider) sliderRef.get()).getValue(), index, fragment, step);
        }

	}
}
