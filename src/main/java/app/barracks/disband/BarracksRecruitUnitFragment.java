/*
 * Shows one barracks unit type and lets the player choose with a slider how many to hire, then
 * sends the hire request. initUi finds the views, wires the slider to this fragment and adds a
 * Hire button to the footer. refreshContent fills the resource, unit, stat and slider views from
 * the model and resets the price fields to "0". onValueChanged then rescales those prices as the
 * slider moves, and hireUnits, run by the Hire button's listener, sends the chosen count or shows
 * an error dialog when it is zero.
 */
package app.barracks.disband;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.NumberUtils;

import app.barracks.BarracksRecruitController;
import app.barracks.RecruitUnitCallback;
import app.barracks2.BarracksRecruitFragment;
import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.listeners.ClickListenerSet;
import app.ui.listeners.SliderListenerSet;
import ui.animation.RecycleAwareDrawable;

@SuppressLint("ResourceAsColor")
@ViewForked(BarracksRecruitFragment.class)
public class BarracksRecruitUnitFragment extends BarracksUnitBaseFragment<BarracksRecruitUnitEntity, BarracksRecruitController>
        implements CustomSlider.ValueChangedListener {

    /**
     * View fields are bound in initUi and may stay null if the layout lacks an id, which is why
     * every use below checks for null first.
     */
    public TextView unitsPerGroupView;
    public TextView woodAmountView;
    public TextView ironAmountView;
    public ImageButton unitIconView;
    public TextView unitNameView;
    public TextView unitNeededWoodView;
    public TextView unitNeededIronView;
    public TextView unitPricePopulationView;
    public TextView unitPriceWoodView;
    public TextView unitPriceIronView;
    public CustomSlider unitSlider;
    public TextView rightAlignedTextView;
    public TextView unitUpkeepView;
    public TextView unitHoursPerGroupView;
    public TextView unitVacanciesView;
    public TextView attackValueView;
    public TextView speedValueView;
    public TextView pillageStrengthValueView;
    public TextView hitPointsValueView;
    public TextView carryingCapacityValueView;
    public TextView upkeepValueView;
    public TextView typeLabelView;
    public TextView descriptionView;
    /**
     * Built in code rather than inflated, so it exists only after initUi has run.
     */
    public Button hireButton;

    @Override
    public void initUi(View view) {
        unitsPerGroupView = view.findViewById(R.id.units_per_group);
        woodAmountView = view.findViewById(R.id.woodAmount);
        ironAmountView = view.findViewById(R.id.ironAmount);
        unitIconView = view.findViewById(R.id.recruit_unit_icon);
        unitNameView = view.findViewById(R.id.recruit_unit_name);
        unitNeededWoodView = view.findViewById(R.id.recruit_unit_needed_wood);
        unitNeededIronView = view.findViewById(R.id.recruit_unit_needed_iron);
        unitPricePopulationView = view.findViewById(R.id.recruit_unit_price_population);
        unitPriceWoodView = view.findViewById(R.id.recruit_unit_price_wood);
        unitPriceIronView = view.findViewById(R.id.recruit_unit_price_iron);
        unitSlider = view.findViewById(R.id.recruit_unit_slider);
        // The same listener object is both registered on the slider and stored as its tag under
        // LISTENER_KEY, so other code can fetch it from the view.
        SliderListenerSet sliderListener = new SliderListenerSet(this);
        CustomSlider customSlider = unitSlider;
        if (customSlider != null) {
            customSlider.setOnSliderValueChangedListener(sliderListener);
        }

        View taggedSlider = unitSlider;
        if (taggedSlider != null) {
            taggedSlider.setTag(R.id.LISTENER_KEY, sliderListener);
        }
        rightAlignedTextView = view.findViewById(R.id.right_aligned_text_view);
        unitUpkeepView = view.findViewById(R.id.recruit_unit_upkeep);
        unitHoursPerGroupView = view.findViewById(R.id.recruit_unit_hours_per_group);
        unitVacanciesView = view.findViewById(R.id.unit_vacancies);
        attackValueView = view.findViewById(R.id.recruit_unit_attack_value);
        speedValueView = view.findViewById(R.id.recruit_unit_speed_value);
        pillageStrengthValueView = view.findViewById(R.id.recruit_unit_pillage_strength_value);
        hitPointsValueView = view.findViewById(R.id.recruit_unit_hit_points_value);
        carryingCapacityValueView = view.findViewById(R.id.recruit_unit_carrying_capacity_value);
        upkeepValueView = view.findViewById(R.id.recruit_unit_upkeep_value);
        typeLabelView = view.findViewById(R.id.recruit_unit_type_label);
        descriptionView = view.findViewById(R.id.recruit_unit_description);
        // The footer is made visible because the hire button is placed there rather than in the
        // inflated layout.
        baseViewFooter.setVisibility(View.VISIBLE);
        hireButton = new SoundButton(getActivity());
        hireButton.setText(R.string.barracks_button_hire);
        // WRAP_CONTENT with CENTER gravity keeps the button at its natural size in the middle of
        // the footer frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        Button layoutButton = hireButton;
        if (layoutButton != null) {
            layoutButton.setLayoutParams(layoutParams);
        }
        // The click listener is stored as the button's tag as well as being set, matching how the
        // slider listener is kept.
        ClickListenerSet recruitListener = new ClickListenerSet(new RecruitSliderClickListener(this));
        Button clickButton = hireButton;
        if (clickButton != null) {
            clickButton.setOnClickListener(recruitListener);
        }
        Button tagButton = hireButton;
        if (tagButton != null) {
            tagButton.setTag(R.id.LISTENER_KEY, recruitListener);
        }
        baseViewFooter.addView(hireButton);
    }

    /**
     * Returning false tells the host that this screen does not handle a back step itself.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_barracks_recruit_unit;
    }


    /**
     * Reads only from model; with a null model the resource totals are formatted from null and
     * every unit-specific block is skipped.
     */
    @Override
    public void refreshContent() {
        BarracksRecruitEntity.AvailableResources resources = model == null ? null : model.getAvailableResources();
        String wood = NumberUtils.formatObject(resources == null ? null : resources.getWood());
        TextView woodText = woodAmountView;
        if (woodText != null) {
            woodText.setText(wood);
        }
        String iron = NumberUtils.formatObject(resources == null ? null : resources.getIron());
        TextView ironText = ironAmountView;
        if (ironText != null) {
            ironText.setText(iron);
        }

        // The unit id is set as the root view's tag so the view can be matched to its unit later.
        BarracksRecruitEntity.GroupsItem.UnitsItem itemUnit = model == null ? null : model.getUnit();
        String unitId;
        if (itemUnit != null) {
            unitId = itemUnit.getId();
            View view = getView();
            if (view != null) {
                view.setTag(unitId);
            }
        }
        if (itemUnit != null) {
            unitId = itemUnit.getId();
            String name = itemUnit.getName();
            // The background bitmap is looked up by unit id and wrapped in RecycleAwareDrawable
            // before being set on the icon.
            Bitmap bitmap = BitmapUtils.getUnitBackground(getActivity(), unitId, false);
            if (unitIconView != null) {
                Drawable drawable = new RecycleAwareDrawable(getResources(), bitmap);
                unitIconView.setImageDrawable(drawable);
            }
            TextView nameText = unitNameView;
            if (nameText != null) {
                nameText.setText(name);
            }
            String neededWood = NumberUtils.formatObject(itemUnit.getWood());
            TextView neededWoodText = unitNeededWoodView;
            if (neededWoodText != null) {
                neededWoodText.setText(neededWood);
            }
            String neededIron = NumberUtils.formatObject(itemUnit.getIron());
            TextView neededIronText = unitNeededIronView;
            if (neededIronText != null) {
                neededIronText.setText(neededIron);
            }
        }

        // Training time is formatted per group, while vacancies and the groups-and-units line come
        // from the recruit entity, not from the unit item.
        if (itemUnit != null) {
            float trainingTime = itemUnit.getTrainingTimePerGroup();
            TextView hoursText = unitHoursPerGroupView;
            if (hoursText != null) {
                hoursText.setText(formatTime(trainingTime));
            }
            TextView vacancies = unitVacanciesView;
            if (vacancies != null) {
                vacancies.setText(NumberUtils.formatObject(model == null ? null : model.getAvailableUnits()));
            }

            // The localized template gets two arguments in order: available trainings, then units
            // per training.
            String unitsPerGroup = getStringRes(R.string.recruit_groups_units_number);
            TextView unitsPerGroupText = unitsPerGroupView;
            if (unitsPerGroupText != null) {
                unitsPerGroupText.setText(LocaleHelper.format(unitsPerGroup, new Object[]{model == null ? null : model.getAvailableTrainings(), model == null ? null : model.getUnitsPerTraining()}));
            }

            // Cost fields start at "0" on every refresh; onValueChanged later writes the amounts
            // scaled to the slider position.
            TextView unitPricePopulationTextView = unitPricePopulationView;
            if (unitPricePopulationTextView != null) {
                unitPricePopulationTextView.setText("0");
            }

            TextView unitPriceWoodTextView = unitPriceWoodView;
            if (unitPriceWoodTextView != null) {
                unitPriceWoodTextView.setText("0");
            }

            TextView unitPriceIronTextView = unitPriceIronView;
            if (unitPriceIronTextView != null) {
                unitPriceIronTextView.setText("0");
            }

            TextView unitUpkeepTextView = unitUpkeepView;
            if (unitUpkeepTextView != null) {
                unitUpkeepTextView.setText("0");
            }
        }

        // A null model or null available-units count gives a slider maximum of 0.
        if (itemUnit != null) {
            int availableUnits = 0;
            if (model != null) {
                Integer units = model.getAvailableUnits();
                if (units != null) {
                    availableUnits = units;
                }
            }
            // Two limits are set: the slider's range equals the available units, while its actual
            // maximum comes from the unit's maxToTrain.
            CustomSlider rangeSlider = unitSlider;
            if (rangeSlider != null) {
                rangeSlider.setMaxValue(availableUnits);
            }
            int actualMaxValue = itemUnit.getMaxToTrain();
            CustomSlider maxSlider = unitSlider;
            if (maxSlider != null) {
                maxSlider.setActualMaxValue(actualMaxValue);
            }

            String formattedMax = NumberUtils.formatObject(availableUnits);
            TextView rightAlignedTv = rightAlignedTextView;
            if (rightAlignedTv != null) {
                rightAlignedTv.setText(formattedMax);
            }
            // The current value is set again after the limits change so the slider applies its new
            // bounds to it.
            CustomSlider valueSlider = unitSlider;
            if (valueSlider != null) {
                int currentValue = valueSlider.getValue();
                valueSlider.setValue(currentValue);
            }

        }
        // Each stat view is filled from the unit field named in its call; fields read with
        // String.valueOf show their raw value, while the others go through NumberUtils formatting.
        if (itemUnit != null) {
            TextView attack = attackValueView;
            if (attack != null) {
                attack.setText(NumberUtils.formatObject(itemUnit.getMinLevel()));
            }
            TextView speed = speedValueView;
            if (speed != null) {
                speed.setText(String.valueOf(itemUnit.getScaleX()));
            }
            TextView pillage = pillageStrengthValueView;
            if (pillage != null) {
                pillage.setText(String.valueOf(itemUnit.getScaleY()));
            }
            TextView hitPoints = hitPointsValueView;
            if (hitPoints != null) {
                hitPoints.setText(NumberUtils.formatObject(itemUnit.getHeight()));
            }
            TextView carryingCapacity = carryingCapacityValueView;
            if (carryingCapacity != null) {
                carryingCapacity.setText(NumberUtils.formatObject(itemUnit.getWidth()));
            }
            TextView upkeep = upkeepValueView;
            if (upkeep != null) {
                upkeep.setText(String.valueOf(itemUnit.getRadius()));
            }
        }
        if (itemUnit != null) {
            TextView type = typeLabelView;
            if (type != null) {
                type.setText(itemUnit.getName());
            }
            TextView desc = descriptionView;
            if (desc != null) {
                desc.setText(itemUnit.getDescription());
            }
        }


    }


    // Resource ids: 1 is wood, 2 is iron, 3 is population.
    @Override
    public TextView getPriceView(Integer resourceId) {
        // Any id other than the three listed, including null, returns null. For example, 2 fails
        // the first test, passes the second and returns the iron price view.
        if (resourceId == null || resourceId != 1) {
            if (resourceId == null || resourceId != 2) {
                if (resourceId == null || resourceId != 3) {
                    return null;
                }
                return unitPricePopulationView;
            }
            return unitPriceIronView;
        }
        return unitPriceWoodView;
    }

    /**
     * Sends a hire request for the unit in the model, using the slider value as the count. Reached
     * through the Hire button's click listener and through HireDialogResultListener.
     */
    public final void hireUnits() {
        BarracksRecruitEntity.GroupsItem.UnitsItem item = model == null ? null : model.getUnit();
        String unitId = (item == null) ? null : item.getId();
        CustomSlider customSlider = unitSlider;
        // A missing slider counts as 0 units, which leads to the error branch below.
        int sliderValue = customSlider == null ? 0 : customSlider.getValue();
        BarracksRecruitUnitEntity barracksRecruitUnitEntity = model;
        // The barracks type from the model is used as the barrack id both in the request and in
        // the callback bundle; a null model gives 0.
        int barrackId = barracksRecruitUnitEntity == null ? 0 : barracksRecruitUnitEntity.getBarracksType();
        // A request is sent only when at least one unit is selected and a controller exists; with
        // no controller nothing happens, and no error is shown.
        if (sliderValue > 0) {
            BarracksRecruitController recruitController = controller;
            if (recruitController != null) {
                BarracksRecruitUnitEntity recruitUnitEntity = model;
                Bundle bundle = new Bundle();
                bundle.putInt("barrack_id", barrackId);
                ViewController.Callback callback = recruitController.callback;
                // RecruitUnitCallback receives the controller, model, bundle and the controller's
                // callback, and handles the service result.
                AsyncServiceFactory.getRecruitService(new RecruitUnitCallback(recruitController, recruitUnitEntity, bundle, callback))
                        .hire(barrackId, unitId, sliderValue);
            }
            return;
        }

        // Zero units selected: an error dialog is shown, and its dismissal is passed back to the
        // fragment through RecruitErrorDismissListener.
        final ButtonDialog errorDialog = AppUtils.newErrorDialog(getStringRes(R.string.barracks_hire_error_message));
        errorDialog.dismissListeners.add(new RecruitErrorDismissListener(this));
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            errorDialog.show(fragmentManager, "ErrorMessage");
        }
    }

    /**
     * Runs on each slider change; the costs are the unit's per-unit amounts times newValue. With
     * no unit in the model nothing is updated.
     */
    @Override
    public void onValueChanged(int newValue) {
        BarracksRecruitEntity.GroupsItem.UnitsItem item = model == null ? null : model.getUnit();
        if (item == null) {
            return;
        }
        setScaledPrice(newValue, item.getWood(), unitPriceWoodView);
        setScaledPrice(newValue, item.getIron(), unitPriceIronView);
        // Population is multiplied as integers, so it is not rounded, unlike the wood, iron and
        // upkeep amounts.
        setFormattedValue(unitPricePopulationView, newValue * item.getPopulation());
        setScaledPrice(newValue, item.getRadius(), unitUpkeepView);
        int maxToTrain = item.getMaxToTrain();
        boolean input = item.isSufficientResources();
        // Missing requirements are marked only when the slider reaches maxToTrain and the unit
        // lacks sufficient resources.
        if (newValue == maxToTrain && !input) {
            markMissingRequirements(item.getInsufficientResourceTypes());
        }
        // Above the province's own capacity the button reads "move and hire", and at or below it
        // reads "hire". For example, with maxFromProvince 5, a value of 6 switches the label and 5
        // switches it back.
        if (newValue > item.getMaxFromProvince()) {
            if (hireButton != null) {
                hireButton.setText(R.string.barracks_button_move_and_hire);
            }
        } else {
            if (hireButton != null) {
                hireButton.setText(R.string.barracks_button_hire);
            }
        }
    }

    /**
     * Rounds to the nearest whole number. For example, 3 units at a price of 12.5 gives
     * Math.round(37.5) = 38.
     */
    public final void setScaledPrice(int units, double price, TextView priceView) {
        long updatedPrice = Math.round((double) units * price);
        setFormattedValue(priceView, updatedPrice);
    }

    /**
     * Also resets the text colour to the default on every write, which clears any highlight left
     * on that view by markMissingRequirements.
     */
    public final void setFormattedValue(TextView valueView, long value) {
        String formattedValue = NumberUtils.formatObject(value);
        if (valueView != null) {
            valueView.setText(formattedValue);
        }
        ViewUtils.setTextColorRes(getResources(), valueView, R.color.TextColorInDefaultBackground);
    }

    @Override
    public String getTitle() {
        return getString(R.string.recruit);
    }

    /**
     * bundle must be non-null here, because containsKey is called on it directly.
     */
    @Override
    public void applyParams(Bundle bundle) {
        super.applyParams(bundle);
        // When the marker key is present, it is removed from params and replaced with the barrack
        // id from the model (0 without a model) and barrack_type 1, and then this screen is
        // dismissed.
        if (bundle.containsKey("from_barracks_training_view")) {
            params.remove("from_barracks_training_view");
            params.putInt("barrack_id", model == null ? 0 : model.getBarracksType());
            params.putInt("barrack_type", 1);
            dismissView();
        }
    }
}
