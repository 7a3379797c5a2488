/*
 * Ends the slider part of the recruit tutorial when tapped. It clears every listener in the
 * listener set stored on the recruit slider under LISTENER_KEY, then dismisses the tutorial
 * arrows, so later slider moves stop reaching anything registered in that set.
 */
package app.tutorial.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import net.drasato.pocketkingdom.R;

import app.barracks.disband.BarracksRecruitUnitFragment;
import app.ui.listeners.ListenerHolder;
import app.ui.listeners.SliderListenerSet;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class RecruitSliderClickListener implements View.OnClickListener {
	public final RecruitTutorialHandler handler;
	public final BarracksRecruitUnitFragment fragment;

	public RecruitSliderClickListener(RecruitTutorialHandler recruitTutorialHandler,
			BarracksRecruitUnitFragment fragment) {
		this.handler = recruitTutorialHandler;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Fragment fragment = this.fragment;
		// The fragment's view must exist, and the tag, if set, must be a SliderListenerSet, or the
		// cast fails.
		ListenerHolder listenerHolder = (SliderListenerSet) ((CustomSlider) fragment.getView()
				.findViewById(R.id.recruit_unit_slider)).getTag(R.id.LISTENER_KEY);
		// A null tag means no listener set was attached, so there is nothing to clear.
		if (listenerHolder != null) {
			listenerHolder.clearListeners();
		}
		handler.dismissArrows();
	}
}
