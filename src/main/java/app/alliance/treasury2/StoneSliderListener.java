/*
 * Forwards stone slider moves to rebalanceSliders with code 3, ignoring them while the tab has
 * slider changes turned off.
 */
package app.alliance.treasury2;

import org.pelrirel.android.v6.custom.view.LongCustomSlider;

public class StoneSliderListener implements LongCustomSlider.OnSliderValueChangedListener {
	public final DonateTabFragment tab;

	public StoneSliderListener(DonateTabFragment tab) {this.tab = tab;}

	@Override
	public void onValueChanged(long value) {
		if(tab.sliderChangesEnabled) {
			DonateTabFragment.rebalanceSliders(tab, 3);
		}
	}
}
