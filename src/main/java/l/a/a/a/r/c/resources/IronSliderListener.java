/*
 * Reacts to iron slider moves by passing the wood and stone total to updateSliderLabels, which can
 * pull the iron slider back within the worker pool.
 */
package l.a.a.a.r.c.resources;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class IronSliderListener implements CustomSlider.ValueChangedListener {

	public final CurrentResourcesFragment fragment;

	public IronSliderListener(CurrentResourcesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(final int value) {
		// Moves are ignored until refreshContent has finished binding.
		if (fragment.dataLoaded) {
			int allWorkers = fragment.stoneSlider.getValue();
			allWorkers += fragment.lumberSlider.getValue();
			fragment.updateSliderLabels(fragment.ironSlider, allWorkers, fragment.ironIncome, fragment.ironRate);
		}
	}
}
