/*
 * Lists units for disbanding in a grid. Selecting a unit shows a footer with a slider capped at
 * the unit's count and zeroed population, wood and iron refund labels. Moving the slider
 * recomputes each refund as per-unit value times count, stored in fields and labels that
 * DisbandClickListener reads for its confirmation dialog. The population label is shown, and wood
 * centered, only for units with population above zero. Deselection or the cancel button hides the
 * footer again.
 */
package app.barracks.disband;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem;

import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.list.UnitGridFragment;
import ui.animation.RecycleAwareDrawable;
import app.util.BundleFactory;

public final class DisbandFragment extends UnitGridFragment implements CustomSlider.ValueChangedListener{
    /**
     * Wood label placement while the population label is hidden, on the parent's start side.
     */
    public RelativeLayout.LayoutParams leftLayoutParams;
    /**
     * Wood label placement while the population label is shown, centered horizontally.
     */
    public RelativeLayout.LayoutParams centerLayoutParams;
    public UnitsItem selectedUnit;
    /**
     * Refund totals for the current slider value, written in onValueChanged and read by the
     * disband click handler.
     */
    public int woodRefund;
    public int ironRefund;
    public int populationRefund;
    public CustomSlider slider;
    public TextView populationPriceView;
    public TextView woodPriceView;
    public TextView ironPriceView;

    public DisbandFragment() {
        baseFooterLayout = R.layout.view_barracks_disband_footer;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);

        CustomSlider disbandSlider = (CustomSlider)view.findViewById(R.id.disband_slider);
        slider = disbandSlider;
        if (disbandSlider != null) {
            // The fragment itself receives slider changes through onValueChanged.
            disbandSlider.setOnSliderValueChangedListener(this);
        }

        // Both placements are built once here, and onItemSelected swaps between them for each
        // unit.
        leftLayoutParams = createLayoutParams(false);
        centerLayoutParams = createLayoutParams(true);

        populationPriceView = (TextView)view.findViewById(R.id.disband_unit_price_population);
        woodPriceView = (TextView)view.findViewById(R.id.disband_unit_price_wood);
        ironPriceView = (TextView)view.findViewById(R.id.disband_unit_price_iron);

        Button disbandButton = view.findViewById(R.id.disband_button);
        if (disbandButton != null) {
            disbandButton.setOnClickListener(
                new DisbandClickListener(this)
            );
        }

        Button cancelButton = view.findViewById(R.id.cancel_button);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(
                new CancelDisbandClickListener(this)
            );
        }

        // The footer starts hidden until a unit is selected.
        hideFooter();
    }

    @Override
    public String getEmptyText() {
        String emptyText = getStringRes(R.string.barracks_disband_empty_view);
        return emptyText;
    }

    @Override
    public Object[] getItems() {
        BarracksDisbandEntity model = (BarracksDisbandEntity)this.model;
        // A null model yields null rather than an empty array.
        return model == null ? null : model.getUnits();
    }

    @Override
    public void onItemDeselected(AdapterView adapterView, View view, int pos, long id, Object deselected) {
        UnitsItem unit = (UnitsItem)deselected;
        hideFooter();
        hideKeyboard(view);
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int pos, long id, Object selection) {
        UnitsItem unit = (UnitsItem)selection;
        selectedUnit = unit;
        // A null selection caps the slider at 0.
        int unitCount = unit == null ? 0 : unit.getCount();

        CustomSlider customSlider = slider;
        if (customSlider != null) {
            customSlider.setMaxValue(unitCount);
        }

        CustomSlider slider = this.slider;
        if (slider != null) {
            // The value is reset after changing the max, so each new selection starts at zero
            // units, matching the labels zeroed below.
            slider.setValue(0);
        }

        int population = unit == null ? 0 : unit.getPopulation();
        // Units with a population value show the population label and center wood; others hide the
        // population label and move wood to the start side.
        if (population > 0) {
            TextView populationPriceView = this.populationPriceView;
            if (populationPriceView != null) {
                populationPriceView.setVisibility(View.VISIBLE);
            }

            TextView woodPriceView = this.woodPriceView;
            if (woodPriceView != null) {
                woodPriceView.setLayoutParams(centerLayoutParams);
            }

            TextView zeroedPopulationPrice = this.populationPriceView;
            if (zeroedPopulationPrice != null) {
                zeroedPopulationPrice.setText("0");
            }
        } else {
            TextView populationPriceView = this.populationPriceView;
            if (populationPriceView != null) {
                populationPriceView.setVisibility(View.GONE);
            }

            TextView woodPriceView = this.woodPriceView;
            if (woodPriceView != null) {
                woodPriceView.setLayoutParams(leftLayoutParams);
            }
        }

        TextView zeroedWoodPrice = this.woodPriceView;
        if (zeroedWoodPrice != null) {
            zeroedWoodPrice.setText("0");
        }

        TextView ironPriceView = this.ironPriceView;
        if (ironPriceView != null) {
            ironPriceView.setText("0");
        }

        showFooter();
    }

    @Override
    public void bindItem(View view, int pos, Object listItem) {
        UnitsItem item = (UnitsItem)listItem;
        super.bindItem(view, pos, item);

        // The selected-count badge is hidden on every bound row that has it.
        TextView textViewSelectedCount = view.findViewById(R.id.textViewSelectedCount);
        if (textViewSelectedCount != null) {
            textViewSelectedCount.setVisibility(View.GONE);
        }

        ImageView imageViewIcon = (ImageView)view.findViewById(R.id.imageViewIcon);
        String type = item == null ? null : item.getType();
        if (type == null) {
            type = "";
        }
        FragmentActivity activity = getActivity();
        // A null item or type falls back to the empty type string when fetching the unit
        // background.
        Bitmap unitBackground = BitmapUtils.getUnitBackground(activity, type, false);
        if (imageViewIcon != null) {
            imageViewIcon.setImageDrawable(new RecycleAwareDrawable(getResources(), unitBackground));
        }

        // The count shows 0 for a null item.
        int count = item == null ? 0 : item.getCount();
        TextView textViewCount = view.findViewById(R.id.textViewCount);
        if (textViewCount != null) {
            textViewCount.setText(String.valueOf(count));
        }
    }

    /**
     * Builds wrap-content params baseline-aligned with the iron label; true centers horizontally,
     * false aligns to the parent's right in RTL and to its left otherwise.
     */
    public final RelativeLayout.LayoutParams createLayoutParams(boolean isSpecialCase) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_BASELINE, R.id.disband_unit_price_iron);
        if (isSpecialCase) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (LocaleHelper.isRtl) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        return params;
    }

    @Override
    public String getTitle() {
        return getString(R.string.barracks_disband);
    }

    @Override
    public void onValueChanged(int value) {
        Object selectedItem = this.selectedItem;
        // Without a selection, slider moves change nothing and earlier refunds stay as they were.
        if (selectedItem == null) {
            return;
        }

        UnitsItem unit = (UnitsItem)selectedItem;
        if (unit != null) {
            int population = unit.getPopulation();
            // Population is recomputed only when above zero, e.g. 2 per unit at value 5 gives 10;
            // otherwise populationRefund keeps its previous value.
            if (population > 0) {
                int populationVal = population * value;
                populationRefund = populationVal;
                TextView populationPriceView = this.populationPriceView;
                if (populationPriceView != null) {
                    BundleFactory.setIntText(populationVal, populationPriceView);
                }
            }

            // The int casts drop any fractional part toward zero, for both the stored refund and
            // the label.
            double woodVal = value * unit.getWood();
            woodRefund = (int)woodVal;
            TextView woodPriceView = this.woodPriceView;
            if (woodPriceView != null) {
                BundleFactory.setIntText((int)woodVal, woodPriceView);
            }

            double ironVal = value * unit.getIron();
            ironRefund = (int)ironVal;
            TextView ironPriceView = this.ironPriceView;
            if (ironPriceView != null) {
                BundleFactory.setIntText((int)ironVal, ironPriceView);
            }
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }
}
