/*
 * Copies each value the gold slider reports into the fragment's goldTax, which onClick later sends
 * as the new gold rate.
 */
package app.alliance.tax2;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class AllianceTaxGoldListener implements CustomSlider.ValueChangedListener {

    public final AllianceTaxChangeFragment fragment;

    public AllianceTaxGoldListener(AllianceTaxChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int value) {
        fragment.goldTax = value;
    }
}
