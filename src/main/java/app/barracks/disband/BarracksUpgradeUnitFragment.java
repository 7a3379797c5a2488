/*
 * Shows the screen for upgrading units of one kind out of one or two source unit kinds, with a
 * slider choosing how many. initUi binds the views, makes this fragment the slider's listener and
 * adds the footer upgrade button; refreshContent fills labels and slider limits from the model and
 * stores maxAmount, unitsPerGroup and hasSecondSource. onValueChanged reads those three fields to
 * price the chosen count, show upkeep, color the totals and pick the button text, so slider values
 * are only priced right after refreshContent has run against the current model. upgradeUnits sends
 * a chosen amount through the async upgrade service.
 */
package app.barracks.disband;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.barracks.BarracksUpgradeTrainingCallback;
import app.barracks.BarracksUpgradeUnitController;
import app.barracks2.BarracksUpgradeFragment;
import ui.animation.RecycleAwareDrawable;
import app.ui.controller.ViewController;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.ViewUtils;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.mvc.entity.barracks.AvailableResources;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem;
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem;
import org.pelrirel.android.v6.mvc.entity.barracks.UpgradeParam;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksUpgradeAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

@ViewForked(BarracksUpgradeFragment.class)
public class BarracksUpgradeUnitFragment extends BarracksUnitBaseFragment<BarracksUpgradeUnitEntity, BarracksUpgradeUnitController> implements CustomSlider.ValueChangedListener {
    public TextView availableText;
    public TextView hoursPerGroupText;
    public Button making;
    /**
     * Set from the unit's max to upgrade in refreshContent, or 0 when the model has no upgrade
     * unit.
     */
    public int maxAmount;
    public CustomSlider slider;
    public ImageButton sunUnitIcon1;
    public ImageButton sunUnitIcon2;
    public TextView textRightAligned;
    public ImageButton upgradeUnitIcon;
    public TextView upkeepText;
    public TextView woodAmountView;
    public TextView ironAmountView;
    public TextView priceWoodText;
    public TextView priceIronText;
    public TextView totalWoodText;
    public TextView totalIronText;
    /**
     * The first source's max available count, set in refreshContent; onValueChanged uses it as the
     * point past which units are priced from the second source.
     */
    public int unitsPerGroup;
    /**
     * True for any source count other than one, so onValueChanged switches the unit price labels
     * between sources.
     */
    public boolean hasSecondSource;

    // 1 stands for wood, 2 for iron
    @Override
    public TextView getPriceView(Integer resourceCode) {
        // Returns the total labels, not the per-unit ones, so missing resources are marked on the
        // totals; null and any other code give null.
        if (resourceCode == null || resourceCode.intValue() != 1) {
            if (resourceCode == null || resourceCode.intValue() != 2) {
                return null;
            }
            return this.totalIronText;
        }
        return this.totalWoodText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_barracks_upgrade_unit;
    }

    @Override
    public void initUi(View view) {

        woodAmountView = view.findViewById(R.id.woodAmount);
        ironAmountView = view.findViewById(R.id.ironAmount);

        sunUnitIcon1 = view.findViewById(R.id.upgrade_source_unit_1_icon);
        sunUnitIcon2 = view.findViewById(R.id.upgrade_source_unit_2_icon);
        upgradeUnitIcon = view.findViewById(R.id.upgrade_target_unit_icon);
        availableText = view.findViewById(R.id.upgrade_unit_available);
        priceWoodText = view.findViewById(R.id.upgrade_unit_price_wood);
        priceIronText = view.findViewById(R.id.upgrade_unit_price_iron);
        totalWoodText = view.findViewById(R.id.upgrade_unit_total_price_wood);
        totalIronText = view.findViewById(R.id.upgrade_unit_total_price_iron);
        upkeepText = view.findViewById(R.id.upgrade_unit_upkeep);
        slider = view.findViewById(R.id.upgrade_unit_slider);
        // Registering here is what routes slider moves to onValueChanged.
        if (slider != null) {
            slider.setOnSliderValueChangedListener(this);
        }
        textRightAligned = view.findViewById(R.id.right_aligned_text_view);
        hoursPerGroupText = view.findViewById(R.id.upgrade_unit_hours_per_group);

        // The upgrade button is built in code and centered in the footer; its clicks go to an
        // UpgradeUnitClickListener holding this fragment.
        baseViewFooter.setVisibility(View.VISIBLE);
        making = new SoundButton(getActivity());
        making.setText(R.string.barracks_button_upgrade);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        Button button = making;
        if (button != null) {
            button.setLayoutParams(layoutParams);
        }
        Button footerButton = making;
        if (footerButton != null) {
            footerButton.setOnClickListener(new UpgradeUnitClickListener(this));
        }
        baseViewFooter.addView(making);
    }

    @Override
    public void refreshContent() {
        AvailableResources availableResources;
        SourceUnitsItem firstSource = null;
        BarracksUpgradeUnitEntity barracksUpgradeUnitEntity = this.model;

        if (barracksUpgradeUnitEntity == null) {
            availableResources = null;
        } else {
            availableResources = barracksUpgradeUnitEntity.getAvailableResources();
        }
        if (availableResources != null) {
            String formattedWood = NumberUtils.formatObject(availableResources.getWood());
            TextView woodView = woodAmountView;
            if (woodView != null) {
                woodView.setText(formattedWood);
            }
            String formattedIron = NumberUtils.formatObject(availableResources.getIron());
            TextView ironView = ironAmountView;
            if (ironView != null) {
                ironView.setText(formattedIron);
            }
        }
        BarracksUpgradeUnitEntity upgradeEntity = this.model;
        GroupsItem.UnitsItem upgradeUnitItem;
        if (upgradeEntity == null) {
            upgradeUnitItem = null;
        } else {
            upgradeUnitItem = upgradeEntity.getUpgrade();
        }
        int actualMaxValue = 0;
        if (upgradeUnitItem != null) {
            SourceUnitsItem[] sourceUnits = upgradeUnitItem.getSourceUnits();
            // A non-null source array must hold at least one entry, since index 0 is read without
            // a length check.
            SourceUnitsItem firstSourceUnit = sourceUnits == null ? null : sourceUnits[0];
            setButtonImage(sunUnitIcon1, firstSourceUnit == null ? null : firstSourceUnit.getId());
            // A null array counts as length 0 and so takes the two-source branch, where the second
            // id comes out null.
            if ((sourceUnits == null ? 0 : sourceUnits.length) == 1) {
                hasSecondSource = false;
                ImageButton hiddenIcon = sunUnitIcon2;
                if (hiddenIcon != null) {
                    hiddenIcon.setVisibility(View.GONE);
                }
            } else {
                hasSecondSource = true;
                ImageButton secondIcon = sunUnitIcon2;
                if (secondIcon != null) {
                    secondIcon.setVisibility(View.VISIBLE);
                }
                SourceUnitsItem secondSourceUnit = sourceUnits == null ? null : sourceUnits[1];
                setButtonImage(sunUnitIcon2, secondSourceUnit == null ? null : secondSourceUnit.getId());
            }
        }
        String id;
        if (upgradeUnitItem == null || (id = upgradeUnitItem.getId()) == null) {
            id = "";
        }
        setButtonImage(upgradeUnitIcon, id);
        if (upgradeUnitItem != null) {
            maxAmount = upgradeUnitItem.getMaxToUpgrade();
            SourceUnitsItem[] sourceUnits = upgradeUnitItem.getSourceUnits();
            if (sourceUnits != null) {
                firstSource = sourceUnits[0];
            }
            // With sources reporting 30 and 20 available, unitsPerGroup becomes 30 and the
            // available label shows 50.
            unitsPerGroup = firstSource == null ? 0 : firstSource.getMaxAvailable();
            int totalAvailable = 0;
            if (sourceUnits != null) {
                for (SourceUnitsItem sourceUnitsItem : sourceUnits) {
                    totalAvailable += sourceUnitsItem.getMaxAvailable();
                }
            }
            // Falls back to the unit's maximum when the sources report nothing available
            String formattedAvailable = NumberUtils.formatObject(totalAvailable == 0 ? maxAmount : totalAvailable);
            TextView availableView = availableText;
            if (availableView != null) {
                availableView.setText(formattedAvailable);
            }
            // The per-unit price labels start on the first source; onValueChanged may switch them
            // to the second.
            updatePriceLabels(firstSource);
        }
        // Totals and upkeep start at zero and are filled in by onValueChanged for the slider's
        // value.
        TextView totalWoodView = totalWoodText;
        if (totalWoodView != null) {
            totalWoodView.setText("0");
        }
        TextView totalIronView = totalIronText;
        if (totalIronView != null) {
            totalIronView.setText("0");
        }
        TextView upkeepView = upkeepText;
        if (upkeepView != null) {
            upkeepView.setText("0");
        }
        BarracksUpgradeUnitEntity sliderEntity = this.model;
        Integer maxValue;
        int maxUpgradeValue;
        // The slider's full range comes from the model's max units, 0 when absent, while its
        // actual max is the unit's max to upgrade; the right-hand label shows the full range.
        if (sliderEntity != null && (maxValue = sliderEntity.getMaxUnits()) != null) {
            maxUpgradeValue = maxValue;
        } else {
            maxUpgradeValue = 0;
        }
        CustomSlider customSlider = slider;
        if (customSlider != null) {
            customSlider.setMaxValue(maxUpgradeValue);
        }
        if (upgradeUnitItem != null) {
            actualMaxValue = upgradeUnitItem.getMaxToUpgrade();
        }
        maxAmount = actualMaxValue;
        CustomSlider actualMaxSlider = slider;
        if (actualMaxSlider != null) {
            actualMaxSlider.setActualMaxValue(actualMaxValue);
        }
        String formattedMax = NumberUtils.formatObject(maxUpgradeValue);
        TextView rightAlignedView = textRightAligned;
        if (rightAlignedView != null) {
            rightAlignedView.setText(formattedMax);
        }
        CustomSlider valueSlider = slider;
        if (valueSlider != null) {
            // Re-applies the slider's current value after the new limits are set.
            valueSlider.setValue(valueSlider.getValue());
        }
        float trainingTime = upgradeUnitItem == null ? 0.0f : upgradeUnitItem.getTrainingTimePerGroup();
        TextView hoursView = hoursPerGroupText;
        if (hoursView != null) {
            hoursView.setText(formatTime(trainingTime));
        }
        Bundle bundle = this.params;
        // Only the key's presence matters; its value is never read.
        if (bundle != null && bundle.containsKey("BARRACKS_UPGRADE_UNIT_VIEW_TO_TRAINING")) {
            BarracksUpgradeUnitController upgradeUnitController = this.controller;
            if (upgradeUnitController != null) {
                upgradeUnitController.loadTrainings(this.params);
            }
        }
    }

    public final void updatePriceLabels(SourceUnitsItem sourceUnitsItem) {
        if (sourceUnitsItem != null) {
            String woodPrice = NumberUtils.formatObject(sourceUnitsItem.getWood());
            TextView woodView = priceWoodText;
            if (woodView != null) {
                woodView.setText(woodPrice);
            }
            String ironPrice = NumberUtils.formatObject(sourceUnitsItem.getIron());
            TextView ironView = priceIronText;
            if (ironView != null) {
                ironView.setText(ironPrice);
            }
        }
    }

    /**
     * prices needs at least two entries; each count is multiplied by a long, so the sums are done
     * in long: prices 10 and 15 with counts 30 and 5 give 300 + 75 = 375.
     */
    public final void updateTotalPrice(long[] prices, int firstCount, int secondCount, TextView totalView) {
        long firstTotal = firstCount * prices[0];
        String priceFromTwoSources = NumberUtils.formatObject(secondCount * prices[1] + firstTotal);
        if (totalView != null) {
            totalView.setText(priceFromTwoSources);
        }
    }

    public final void setButtonImage(ImageButton imageButton, String unitName) {
        // The bitmap is loaded even when the button is null.
        Bitmap unitBackground = BitmapUtils.getUnitBackground(getActivity(), unitName, false);
        if (imageButton != null) {
            imageButton.setImageDrawable(new RecycleAwareDrawable(getResources(), unitBackground));
        }
    }

    /**
     * Does nothing without a model or controller; otherwise sends a single upgrade entry for the
     * model's unit with the given amount, and the callback gets the model, a bundle holding the
     * barrack id, the controller and the controller's callback.
     */
    public final void upgradeUnits(int amount) {
        BarracksUpgradeUnitEntity barracksUpgradeUnitEntity = this.model;
        if (barracksUpgradeUnitEntity != null) {
            int barrackId = barracksUpgradeUnitEntity.getBarracksType();
            GroupsItem.UnitsItem upgradeUnitItem = barracksUpgradeUnitEntity.getUpgrade();
            String unitId = upgradeUnitItem == null ? null : upgradeUnitItem.getId();
            BarracksUpgradeUnitController upgradeUnitController = this.controller;
            if (upgradeUnitController != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("barrack_id", barrackId);
                ViewController.Callback callback = upgradeUnitController.callback;
                AsyncServiceFactory.createAsyncService(BarracksUpgradeAsyncService.class,
                        new BarracksUpgradeTrainingCallback(barracksUpgradeUnitEntity, bundle, upgradeUnitController, callback))
                        .upgrade(barrackId, new UpgradeParam[]{new UpgradeParam(unitId, amount)});
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.barracks_upgrade);
    }

    @Override
    public void applyParams(Bundle bundle) {
        super.applyParams(bundle);
        if (bundle.containsKey("from_barracks_training_view")) {
            this.params.putBoolean("from_barracks_training_view", true);
            dismissView();
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onValueChanged(int value) {
        BarracksUpgradeUnitEntity barracksUpgradeUnitEntity = this.model;
        GroupsItem.UnitsItem upkeepItem = null;
        GroupsItem.UnitsItem upgradeUnitItem = barracksUpgradeUnitEntity == null ? null : barracksUpgradeUnitEntity.getUpgrade();
        if (upgradeUnitItem != null) {
            SourceUnitsItem[] sourceUnits = upgradeUnitItem.getSourceUnits();
            // With two sources the per-unit price labels show the second source once the count
            // passes unitsPerGroup.
            if (hasSecondSource) {
                SourceUnitsItem sourceUnitsItem;
                if (value > unitsPerGroup) {
                    sourceUnitsItem = sourceUnits == null ? null : sourceUnits[1];
                } else {
                    sourceUnitsItem = sourceUnits == null ? null : sourceUnits[0];
                }
                updatePriceLabels(sourceUnitsItem);
            }
            if (sourceUnits != null) {

                int firstCount = unitsPerGroup;
                // The first unitsPerGroup units are priced at the first source and the rest at the
                // second: with unitsPerGroup 30, value 35 and wood prices 10 and 15, wood totals
                // 375. With a single source every unit uses the first source's price, even past
                // unitsPerGroup.
                if (value > firstCount && sourceUnits.length > 1) {
                    int secondCount = value - firstCount;
                    long[] woodPrices = new long[sourceUnits.length];
                    int woodLength = sourceUnits.length;
                    int woodIndex = 0;
                    while (woodIndex < woodLength) {
                        woodPrices[woodIndex] = sourceUnits[woodIndex].getWood();
                        woodIndex++;
                    }
                    updateTotalPrice(woodPrices, unitsPerGroup, secondCount, totalWoodText);
                    long[] ironPrices = new long[sourceUnits.length];
                    int ironLength = sourceUnits.length;
                    int ironIndex = 0;
                    while (ironIndex < ironLength) {
                        ironPrices[ironIndex] = sourceUnits[ironIndex].getIron();
                        ironIndex++;
                    }
                    updateTotalPrice(ironPrices, unitsPerGroup, secondCount, totalIronText);
                } else {
                    SourceUnitsItem firstSource = sourceUnits[0];
                    long woodTotal = firstSource.getWood() * (long) value;
                    String formattedWood = NumberUtils.formatObject(woodTotal);
                    TextView woodView = totalWoodText;
                    if (woodView != null) {
                        woodView.setText(formattedWood);
                    }
                    long ironTotal = (long) value * firstSource.getIron();
                    String formattedIron = NumberUtils.formatObject(ironTotal);
                    TextView ironView = totalIronText;
                    if (ironView != null) {
                        ironView.setText(formattedIron);
                    }
                }
            }
            BarracksUpgradeUnitEntity upkeepEntity = this.model;
            if (upkeepEntity != null) {
                upkeepItem = upkeepEntity.getUpgrade();
            }
            if (upkeepItem != null) {
                // value times the unit's getRadius: 12 units at 0.5 show an upkeep of 6.
                double upkeep = value * upkeepItem.getRadius();
                if (Double.isNaN(upkeep)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                // Rounds to the nearest int, clamped to the int range
                String formattedUpkeep = NumberUtils.formatObject(upkeep > Integer.MAX_VALUE ? Integer.MAX_VALUE
                        : upkeep < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(upkeep));
                TextView upkeepView = upkeepText;
                if (upkeepView != null) {
                    upkeepView.setText(formattedUpkeep);
                }
            }
            int unitMaxAmount = upgradeUnitItem.getMaxToUpgrade();
            boolean enoughResources = upgradeUnitItem.isSufficientResources();
            // At the max with resources short, the missing types are marked red; below the max the
            // default color returns; above the max, or at it with enough resources, colors are
            // left as they were.
            if (value == unitMaxAmount && !enoughResources) {
                markMissingRequirements(upgradeUnitItem.getInsufficientResourceTypes());
            } else if (value < unitMaxAmount) {
                ViewUtils.setTextColorRes(getResources(), totalWoodText, R.color.TextColorInDefaultBackground);
                ViewUtils.setTextColorRes(getResources(), totalIronText, R.color.TextColorInDefaultBackground);
            }
            // Counts above what the province alone supplies switch the button to the
            // move-and-upgrade text.
            if (value > upgradeUnitItem.getMaxFromProvince()) {
                Button button = making;
                if (button != null) {
                    button.setText(R.string.barracks_button_move_and_upgrade);
                }
            } else {
                Button button = making;
                if (button != null) {
                    button.setText(R.string.barracks_button_upgrade);
                }
            }
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
