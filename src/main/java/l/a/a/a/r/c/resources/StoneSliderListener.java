/*
 * Reacts to stone slider moves by passing the wood and iron total to updateSliderLabels, which can
 * pull the stone slider back within the worker pool.
 */
package l.a.a.a.r.c.resources;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class StoneSliderListener implements CustomSlider.ValueChangedListener {

	public final CurrentResourcesFragment fragment;

	public StoneSliderListener(CurrentResourcesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(final int value) {
		// Skipped while dataLoaded is false during or before a refresh.
		if (fragment.dataLoaded) {
			int allWorkers = fragment.lumberSlider.getValue();
			allWorkers += fragment.ironSlider.getValue();
			fragment.updateSliderLabels(fragment.stoneSlider, allWorkers, fragment.stoneIncome, fragment.stoneRate);
		}
	}
}
