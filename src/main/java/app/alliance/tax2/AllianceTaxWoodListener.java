/*
 * Copies each value the wood slider reports into the fragment's woodTax, which onClick later sends
 * as the new wood rate.
 */
package app.alliance.tax2;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class AllianceTaxWoodListener implements CustomSlider.ValueChangedListener {

    public final AllianceTaxChangeFragment fragment;

    public AllianceTaxWoodListener(AllianceTaxChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int value) {
        fragment.woodTax = value;
    }
}
