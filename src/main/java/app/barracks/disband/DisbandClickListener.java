/*
 * Reads the unit count from the slider. When the count is positive, it builds a yes/no
 * confirmation dialog with unit name, count, refunds, province population and unit type, and shows
 * it under the tag "DISBAND". The dialog carries a DisbandDialogListener with barrack type, unit
 * type and count, plus a DialogDismissListener for the fragment. A zero count shows the zero-units
 * error instead.
 */
package app.barracks.disband;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem;

import app.animation.flash.AppUtils;
import app.barracks.BarracksDisbandController;
import app.ui.list.AbstractView;
import app.util.BundleFactory;
import kotlin.text.Regex;

public final class DisbandClickListener extends AbstractView<BarracksDisbandEntity, BarracksDisbandController>.ViewClickListener {
    public final DisbandFragment owner;

    public DisbandClickListener(DisbandFragment disbandFragment) {
        disbandFragment.super();
        owner = disbandFragment;
    }

    @Override
    public void handleClick(View v) {
        DisbandFragment disbandFragment = owner;
        CustomSlider customSlider = disbandFragment.slider;
        // A missing slider counts as 0 units, which leads to the error branch at the end.
        int progress = customSlider == null ? 0 : customSlider.getValue();
        UnitsItem unitsItem = (UnitsItem) disbandFragment.selectedItem;
        // The type falls back to the empty string when no item is selected or its type is null, so
        // neither the bundle nor the listener gets a null type.
        String type = "";
        if (unitsItem != null) {
            String unitType = unitsItem.getType();
            if (unitType != null) {
                type = unitType;
            }
        }
        Bundle bundle = disbandFragment.params;
        // Without fragment params the barrack type is -1; with params but no key, Bundle.getInt
        // returns 0.
        int barrackType = bundle == null ? -1 : bundle.getInt("barrack_type");
        if (progress > 0) {
            Bundle dialogArgs = BundleFactory.createBundle(
                    "layout_r_id_scrollable", R.layout.cancel_training_dialog,
                    "positive_bnt_txt_id", R.string.ui_yes);
            dialogArgs.putBoolean("positive_bnt", true);
            dialogArgs.putInt("negative_btn_txt_id", R.string.ui_no);
            dialogArgs.putBoolean("negative_bnt", true);
            // selectedUnit is the field set in the fragment's onItemSelected, separate from the
            // selectedItem used for the type above.
            UnitsItem chosenUnit = disbandFragment.selectedUnit;
            String unitName = chosenUnit == null ? null : chosenUnit.getName();
            dialogArgs.putString("unit_name", unitName);
            dialogArgs.putInt("unit_count", progress);
            // The stored refund is the fallback. Shown text that is non-empty after removing
            // everything but digits overrides it, e.g. "1 200" becomes 1200.
            int refundPopulation = disbandFragment.populationRefund;
            TextView priceView = disbandFragment.populationPriceView;
            // String.valueOf on a null text yields "null", which has no digits, so the stored
            // refund is kept.
            String shownPrice = String.valueOf(priceView == null ? null : priceView.getText());
            // the displayed value may contain locale digit group separators
            String digits = new Regex("[^\\p{Nd}]").replace(shownPrice, "");
            if (!"".equals(digits)) {
                // parseInt accepts any Unicode decimal digit that \p{Nd} matched, but a digit
                // string beyond the int range throws NumberFormatException.
                refundPopulation = Integer.parseInt(digits);
            }
            dialogArgs.putInt("refund_population", refundPopulation);
            dialogArgs.putInt("refund_wood", disbandFragment.woodRefund);
            dialogArgs.putInt("refund_iron", disbandFragment.ironRefund);
            BarracksDisbandEntity barracksDisbandEntity = (BarracksDisbandEntity) disbandFragment.model;
            dialogArgs.putInt("province_population", barracksDisbandEntity != null ? barracksDisbandEntity.getProvincePopulation() : 0);
            dialogArgs.putString("unit_type", type);
            DisbandEndFragment disbandEndFragment = AppUtils.createDialogFragmentWithListener(
                    DisbandEndFragment.class, dialogArgs, new DisbandDialogListener(disbandFragment, barrackType, type, progress));
            DialogDismissListener dismissListener = new DialogDismissListener(disbandFragment);
            // The dismiss listener is attached before show, so it is in place for any dismissal of
            // this dialog.
            disbandEndFragment.dismissListeners.add(dismissListener);
            FragmentManager fragmentManager = disbandFragment.getFragmentManager();
            // Without a FragmentManager the dialog is built but not shown, and the method still
            // returns without the error message.
            if (fragmentManager != null) {
                disbandEndFragment.show(fragmentManager, "DISBAND");
            }
            return;
        }
        disbandFragment.showErrorCode(R.string.disband_zero_units_error_msg);
    }
}
