/*
 * Copies each value the stone slider reports into the fragment's stoneTax, which onClick later
 * sends as the new stone rate.
 */
package app.alliance.tax2;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class AllianceTaxStoneListener implements CustomSlider.ValueChangedListener {

    public final AllianceTaxChangeFragment fragment;

    public AllianceTaxStoneListener(AllianceTaxChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int value) {
        fragment.stoneTax = value;
    }
}
