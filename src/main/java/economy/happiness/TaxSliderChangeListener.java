/*
 * Reacts to a holding's tax slider moving. It replaces that holding's old gold yield in the tab's
 * running gold-per-hour total with the new one and updates the holding's gold and happiness texts.
 * It then records the new tax level in the holding array and in the slider's tag. The tag carries
 * the previous level between calls, so it must hold an Integer level before the first change.
 */
package economy.happiness;

import android.widget.TextView;

import app.util.BundleFactory;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTaxesTabView;
import org.pelrirel.android.v6.util.NumberUtils;

public class TaxSliderChangeListener implements CustomSlider.ValueChangedListener {

    public final EconomyTaxesTabView taxesView;
    public final CustomSlider slider;
    public final EconomyTaxesEntity.HoldingsItem holding;
    public final TextView valueText;
    public final int pageIndex;
    public final TextView totalText;

    public TaxSliderChangeListener(EconomyTaxesTabView view,
            CustomSlider slider,
            EconomyTaxesEntity.HoldingsItem holding, TextView valueText, int pageIndex, TextView totalText) {
        this.taxesView = view;
        this.slider = slider;
        this.holding = holding;
        this.valueText = valueText;
        this.pageIndex = pageIndex;
        this.totalText = totalText;
    }

    @Override
    public void onValueChanged(int progress) {
        // Slider progress starts at 0 and levels start at 1: progress 2 gives level 3.
        int newLevel = progress + 1;
        int previousLevel = (int) slider.getTag();
        // Replace the previous level's gold gain in the total with the new one.
        double incomeRate = holding.getGoldCoefficient();
        // Example: a total of 500 with 120 at the old level and 180 at the new gives 380 after the
        // subtraction, then 560 shown.
        int remainingGold = taxesView.totalGoldPerHour -= taxesView.calculateGold(previousLevel, incomeRate);
        BundleFactory.setNumberText(taxesView.totalGoldPerHour = taxesView.calculateGold(newLevel, incomeRate) + remainingGold,
                taxesView.goldPerHourView);
        valueText.setText(NumberUtils.formatObject(Integer.valueOf(taxesView.calculateGold(newLevel, holding.getGoldCoefficient()))));

        taxesView.updateHappinessChange(totalText, holding, newLevel);

        taxesView.taxHoldings[pageIndex].setTax(newLevel);
        // Storing the new level lets the next change subtract the right amount.
        slider.setTag(newLevel);
    }
}
