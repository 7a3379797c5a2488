/*
 * Copies each value the iron slider reports into the fragment's ironTax, which onClick later sends
 * as the new iron rate.
 */
package app.alliance.tax2;

import org.pelrirel.android.v6.custom.view.CustomSlider;

public class AllianceTaxIronListener implements CustomSlider.ValueChangedListener {

    public final AllianceTaxChangeFragment fragment;

    public AllianceTaxIronListener(AllianceTaxChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int value) {
        fragment.ironTax = value;
    }
}
