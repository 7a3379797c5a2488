/*
 * Lets the user choose how many of one build item to construct, showing the total resource costs
 * and build time for that quantity. newInstance packs the item and the dialog options into
 * arguments. onViewInflated reads the item back, fills the picker and shows costs for quantity 1.
 * Each picker change recomputes the totals. Confirming with button 111 dismisses the dialog and
 * passes the item and the picked count to confirmListener, which callers assign after newInstance.
 */
package app.build.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewUtils;
import org.pelrirel.android.v6.custom.widget.NumberPicker;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public class ConstructionPickerDialog extends ButtonDialog implements NumberPicker.OnValueChangeListener {

    public static ConstructionPickerDialog newInstance(BuildScreenEntity.ItemsItem item) {
        Bundle args = new Bundle();
        args.putInt("positive_bnt_txt_id", R.string.start_building);
        args.putBoolean("positive_bnt", true);
        args.putString("title_txt", item.getName());
        args.putInt("layout_r_id_scrollable", R.layout.dialog_build_construction_picker);
        args.putSerializable("arg_build_item", item);
        final ConstructionPickerDialog dialog = AppUtils.createDialogFragment(ConstructionPickerDialog.class, args);
        // The listener reads dialog.item and dialog.quantityPicker, which are set only in
        // onViewInflated, so a confirm depends on the view having been inflated.
        dialog.listener = new ButtonDialog.ButtonListener() {

            @Override
            public void onButtonClick(ButtonDialog baseDialog, Bundle args, int buttonId) {
                if (buttonId == 111) {
                    dialog.dismiss();
                    if (dialog.confirmListener != null) {
                        dialog.confirmListener.onConfirm(dialog.item, dialog.quantityPicker.getValue());
                    }
                }

            }
        };
        return dialog;
    }

    public NumberPicker quantityPicker;
    public TextView woodText;
    public TextView ironText;
    public TextView stoneText;
    public TextView goldText;
    public TextView buildTimeText;
    public BuildScreenEntity.ItemsItem item;
    /**
     * Not set by newInstance. When it stays null, confirming only dismisses the dialog.
     */
    public ItemConfirmListener confirmListener;

    @Override
    public void onViewInflated(View view) {
        // Halve the bottom padding of the content view
        if (contentView != null)
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom() / 2);

		View div = view.findViewById(R.id.div2);
		// Side margins of the divider become dp5. The two Integer.MAX_VALUE arguments are passed
		// for the vertical sides.
		int margin = getResources().getDimensionPixelOffset(R.dimen.dp5);
		
		ViewUtils.setMarginsKeepDefaults(div, margin, Integer.MAX_VALUE, margin, Integer.MAX_VALUE);
		
		TextView message = (TextView) view.findViewById(R.id.construction_msg);
		message.setText(R.string.dialog_build_construction_message);
		message.setVisibility(View.VISIBLE);

        quantityPicker = (NumberPicker) view.findViewById(R.id.dialog_build_construction_picker);
        woodText = (TextView) view.findViewById(R.id.textWood);
        ironText = (TextView) view.findViewById(R.id.textIron);
        stoneText = (TextView) view.findViewById(R.id.textStone);
        goldText = (TextView) view.findViewById(R.id.textGold);
        buildTimeText = (TextView) view.findViewById(R.id.dialog_build_construction_time_to_build);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The item is read back from the arguments instead of a field, so it is recovered from
            // the Bundle written in newInstance.
            item = (BuildScreenEntity.ItemsItem) arguments.getSerializable("arg_build_item");
            int min = 1;
            int max = item.getMaxToBuild();
            // Order the range when fewer than one item can be built
            if (min > max) {
                min = max;
                max = 1;
            }
            // For example, maxToBuild 5 gives a range of 5 with labels "1" to "5". maxToBuild 0
            // swaps to min 0 and max 1, giving the labels "0" and "1".
            int rangeSize = max - min + 1;
            Integer[] displayedValues = new Integer[rangeSize];
            for (int i = min, index = 0; i <= max; ++i, ++index) {
                displayedValues[index] = i;
            }

            String[] displayedStrings = new String[rangeSize];
            for (int i = 0; i < rangeSize; i++) {
                if (displayedValues[i] == null) {
                    displayedStrings[i] = "";
                } else {
                    displayedStrings[i] = displayedValues[i].toString();
                }
            }

            quantityPicker.setDisplayedValues(displayedStrings);
            quantityPicker.setMinValue(1);
            quantityPicker.setMaxValue(item.getMaxToBuild());
            // The picker starts at 1, matching the first cost calculation below.
            quantityPicker.setValue(1);
            // Wrapping is turned off, so scrolling past the maximum does not jump back to 1.
            quantityPicker.setWrapSelectorWheel(false);
            quantityPicker.setOnValueChangedListener(this);

            updateCosts();
        }
    }

    /**
     * Multiplies each per-unit cost by the picked quantity. For example, wood
     * 120 at quantity 3 shows 360.
     */
    public final void updateCosts() {
        long woodCost = item.getWood() * quantityPicker.getValue();
        ViewUtils.setFormattedNumber(woodCost, woodText);

        long ironCost = item.getIron() * quantityPicker.getValue();
        ViewUtils.setFormattedNumber(ironCost, ironText);

        long stoneCost = item.getStone() * quantityPicker.getValue();
        ViewUtils.setFormattedNumber(stoneCost, stoneText);

        long goldCost = item.getGold() * quantityPicker.getValue();
        ViewUtils.setFormattedNumber(goldCost, goldText);

        // The per-unit build time is scaled the same way; for example, 600 seconds at quantity 3
        // gives 1800 seconds before formatting.
        int timeCost = item.getBuildTimeSeconds() * quantityPicker.getValue();
        String buildTime = TimeFormatter.formatDurationFromSeconds(timeCost, false);
        buildTimeText.setText(buildTime);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Each picker step refreshes every cost and the time together.
        updateCosts();
    }

    /**
     * Receives the confirmed item and the picked quantity.
     */
    public interface ItemConfirmListener {
        void onConfirm(BuildScreenEntity.ItemsItem confirmedItem, int quantity);
    }
}
