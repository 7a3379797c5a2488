/*
 * Lets the player choose how much wood, iron and stone to send from one holding, within the
 * holding's carry capacity. The model is the HoldingsItem picked in the list. refreshContent sets
 * each slider's maximum from the holding's stock. Each slider change recomputes the free capacity,
 * and every slider's reachable maximum becomes its own value plus that free capacity, so raising
 * one slider narrows the others. The send button is handled by TransportResourcesClickListener.
 * When an entity result arrives, the loader is detached and personal missions reloaded, and
 * applyParams closes the view.
 */
package app.caldenor.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.details.CaldeNorGoldTransferController;
import app.ui.details.MissionsTabCallbackB;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Transport resources fragment.
 */

public class TransportResourcesFragment extends AbstractView<CaldeNorTransportEntity.HoldingsItem,
        CaldeNorGoldTransferController> implements HoldingsController.HoldingListener,
        CustomSlider.ValueChangedListener {

    public TextView holdingNameView;
    public TextView capacityLabelView;
    public TextView capacityValueView;
    /**
     * The sliders are created in initUi. calculateAvailableCapacity reads all three, so it can
     * only run after initUi.
     */
    public CustomSlider woodSlider;
    public CustomSlider ironSlider;
    public CustomSlider stoneSlider;

    public TransportResourcesFragment() {
        baseFooterLayout = R.layout.footer_transport_resources;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_transport_resources;
    }

    @Override
    public boolean canGoBack() {
        // This screen reports that it cannot go back.
        return false;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // The loader is detached for every result, before the type check.
        detachLoader();
        if (result instanceof BaseEntity) {
            handleEntityMessage((BaseEntity) result);
            CaldeNorGoldTransferController transferController = controller;
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new MissionsTabCallbackB(transferController, transferController.callback, 0))
                    .loadPersonalMissions();
        }
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        holdingNameView = view.findViewById(R.id.transport_resources_holding_name);
        capacityLabelView = view.findViewById(R.id.transport_resources_capacity_ctv);
        capacityValueView = view.findViewById(R.id.transport_resources_capacity_value);
        woodSlider = view.findViewById(R.id.transport_resources_wood_slider);
        // Each slider is configured and reset to 0 here, so the first capacity calculation sees
        // the full capacity.
        woodSlider.setShouldForceMaxOnThumb(true);
        woodSlider.setOnSliderValueChangedListener(this);
        woodSlider.setValue(0);
        ironSlider = view.findViewById(R.id.transport_resources_iron_slider);
        ironSlider.setShouldForceMaxOnThumb(true);
        ironSlider.setOnSliderValueChangedListener(this);
        ironSlider.setValue(0);
        stoneSlider = view.findViewById(R.id.transport_resources_stone_slider);
        stoneSlider.setShouldForceMaxOnThumb(true);
        stoneSlider.setOnSliderValueChangedListener(this);
        stoneSlider.setValue(0);
        Button sendBtn = (Button) view.findViewById(R.id.transport_resources_button);
        sendBtn.setOnClickListener(new TransportResourcesClickListener(this));
    }

    @Override
    public void refreshContent() {
        // Requires the model and its Resources to be set, since both are dereferenced without a
        // check.
        String holdingNameText = LocaleHelper.format(getStringRes(R.string.transport_resources_from),
                model.getName());
        holdingNameView.setText(holdingNameText);
        updateCapacityText();
        CaldeNorTransportEntity.HoldingsItem.Resources resources = model.getResources();
        setupSlider(stoneSlider, R.drawable.img_res_stone, resources.getStone());
        setupSlider(woodSlider, R.drawable.img_res_wood, resources.getWood());
        setupSlider(ironSlider, R.drawable.img_res_iron, resources.getIron());
    }

    /**
     * Returns the capped capacity minus the three slider values. For example, capacity 5,000 with
     * wood 1,200, iron 800 and stone 0 gives 3,000. With no model, the result is minus the sum of
     * the sliders.
     */
    public final int calculateAvailableCapacity() {
        int capacity;
        if (model == null) {
            capacity = 0;
        } else {
            long cap = model.getCapacity();
            capacity = (int) (cap > Integer.MAX_VALUE ? Integer.MAX_VALUE : cap);
        }
        return capacity - (woodSlider.getValue() + ironSlider.getValue() + stoneSlider.getValue());
    }

    public final void setupSlider(CustomSlider slider, int imageRes, long remaining) {
        int slidersMax;
        // Stock above Integer.MAX_VALUE is capped so the slider gets a valid int maximum.
        if (remaining > Integer.MAX_VALUE) {
            slidersMax = Integer.MAX_VALUE;
        } else {
            slidersMax = (int) remaining;
        }

        slider.setMaxValue(slidersMax);
        // With zero stock, the slider is pinned at 0 with an actual maximum of 0 and its pending
        // flag cleared.
        if (slidersMax == 0) {
            slider.setActualMaxValue(slidersMax);
            slider.actualMaxPending = false;

            slider.setValue(slidersMax);
        } else {
            // Otherwise the reachable maximum is the smaller of free capacity and stock. For
            // example, stock 10,000 with 4,000 free capacity gives 4,000 reachable out of 10,000,
            // and the slider restarts at 0.
            int capacityForSlider = calculateAvailableCapacity();
            if (capacityForSlider < slider.getMaxValue()) {
                slider.setActualMaxValueWithCurrent(capacityForSlider);
            } else {
                slider.setActualMaxValueWithCurrent(slidersMax);
            }
            slider.setValue(0);
        }

        // Adds a label with the stock to the slider's additionalInfo area, right-aligned.
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textLayoutParams);

        LinearLayout additionalInfoLayout = (LinearLayout) slider.findViewById(R.id.additionalInfo);
        additionalInfoLayout.addView(textView);
        additionalInfoLayout.setVisibility(View.VISIBLE);
        additionalInfoLayout.setGravity(Gravity.RIGHT);
        // The resource icon goes after the number in left-to-right layouts and before it when
        // LocaleHelper reports right-to-left.
        if(!LocaleHelper.isRtl) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageRes, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        }
        textView.setCompoundDrawablePadding((int) getActivity().getResources().getDimension(R.dimen.dp8));
        // The label shows the capped stock, not the capacity-limited maximum.
        textView.setText(NumberUtils.formatObject(slidersMax));
    }

    public final void updateCapacityText() {
        int capacityForSlider = calculateAvailableCapacity();
        String capacityString = LocaleHelper.format("%s", capacityForSlider);
        capacityValueView.setText(capacityString);

        // Exactly 0 free capacity turns both the label and the value red. Any other value,
        // negative included, uses the default colour.
        if (capacityForSlider == 0) {
            final int colorRed = getResources().getColor(R.color.TextColorRed);
            capacityValueView.setTextColor(colorRed);
            capacityLabelView.setTextColor(colorRed);
        } else {
            final int defaultColor = getResources().getColor(R.color.TextColorInDefaultBackground);
            capacityValueView.setTextColor(defaultColor);
            capacityLabelView.setTextColor(defaultColor);
        }
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.depot_station);
    }

    @Override
    public void onValueChanged(int value) {
        // Runs after any slider moves. It refreshes the capacity text, then recomputes every
        // slider's reachable maximum from what is left.
        updateCapacityText();
        int capacityLeft = calculateAvailableCapacity();

        clampSliderMax(woodSlider, capacityLeft);
        clampSliderMax(ironSlider, capacityLeft);
        clampSliderMax(stoneSlider, capacityLeft);
    }

    public final void clampSliderMax(CustomSlider slider, int capacityLeft) {
        // The reachable maximum is the current value plus the free capacity, capped at the
        // slider's own maximum. For example, value 1,000 with 500 free and maximum 2,000 gives
        // 1,500. With 3,000 free it stays at 2,000.
        int expectedMax = slider.getValue() + capacityLeft;
        if (expectedMax < slider.getMaxValue()) {
            slider.setActualMaxValueWithCurrent(expectedMax);
        } else {
            slider.setActualMaxValueWithCurrent(slider.getMaxValue());
        }
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // The view closes right after the base class applies the params.
        dismissView();
    }
}
