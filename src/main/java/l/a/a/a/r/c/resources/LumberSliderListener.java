/*
 * Reacts to lumber slider moves by passing the iron and stone total to updateSliderLabels, which
 * can pull the lumber slider back within the worker pool.
 */
package l.a.a.a.r.c.resources;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class LumberSliderListener implements CustomSlider.ValueChangedListener {

	public final CurrentResourcesFragment fragment;

	public LumberSliderListener(CurrentResourcesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChanged(final int value) {
		// Nothing happens until refreshContent has set dataLoaded.
		if (fragment.dataLoaded) {
			int allWorkers = fragment.stoneSlider.getValue();
			allWorkers += fragment.ironSlider.getValue();
			fragment.updateSliderLabels(fragment.lumberSlider, allWorkers, fragment.woodIncome, fragment.lumberRate);
		}
	}
}
