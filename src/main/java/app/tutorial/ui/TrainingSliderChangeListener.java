/*
 * Forwards each new value of the recruit slider to RecruitTutorialHandler.onRecruitCountChanged,
 * together with the fixed index, fragment and step given at construction. Unlike the layout and
 * scroll listeners, it holds the fragment by a strong reference.
 */
package app.tutorial.ui;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;

import app.barracks.disband.BarracksRecruitUnitFragment;

public class TrainingSliderChangeListener implements CustomSlider.ValueChangedListener {

	/**
	 * Passed unchanged on every call.
	 */
	public final int index;
	public final BarracksRecruitUnitFragment fragment;
	public final TrainingTutorialStep step;
	public final RecruitTutorialHandler handler;

	public TrainingSliderChangeListener(RecruitTutorialHandler recruitTutorialHandler,
			int index, BarracksRecruitUnitFragment fragment, TrainingTutorialStep step) {
		this.handler = recruitTutorialHandler;
		this.index = index;
		this.fragment = fragment;
		this.step = step;
	}

	@Override
	public void onValueChanged(int newValue) {
		RecruitTutorialHandler.onRecruitCountChanged(handler, newValue, index, fragment, step);
	}
}
