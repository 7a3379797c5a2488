/*
 * Shows one row per holding (province or colony) from the model, each with its happiness, hourly
 * gold and a tax slider, and sends tax choices through EconomyTaxesAsyncService. refreshContent
 * rebuilds every row and the parallel taxHoldings array in the model's order. onClick later reads
 * both by the same index, so refreshContent must have run on the current model first. Tax values
 * run from 1 to 6: the slider shows them as positions 0 to 5, and TAX_STEPS is read at tax value
 * minus 1. The footer shows either the main bar or the shortcut buttons, switched by
 * setFooterVisible.
 */
package org.pelrirel.android.v6.mvc.view.economy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.util.BundleFactory;
import economy.happiness.LockedProvinceClickListener;
import economy.happiness.TaxSliderChangeListener;
import app.ui.economy.EconomyDetailsController;
import app.ui.economy.EconomyResultCallback;
import app.ui.economy.EconomyResultCallbackB;
import app.ui.helpers.LocaleHelper;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.economy.EconomyTaxesAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class EconomyTaxesTabView extends BaseTabFragment<EconomyTaxesEntity, EconomyDetailsController> implements
        View.OnClickListener {

    /**
     * Happiness change for each tax value, read at index taxValue - 1: tax value 1 adds 5 and tax
     * value 6 takes away 75.
     */
    public static final int[] TAX_STEPS = {5, -10, -20, -30, -50, -75};
    /**
     * Highest index into TAX_STEPS, which is 5. It is also the slider's maximum position, so the
     * slider covers exactly the six tax values.
     */
    public static final int MAX_TAX_INDEX = TAX_STEPS.length - 1;

    /**
     * Built by refreshContent in the same order as model.getHoldings(). The set-tax and happy
     * buttons pass this whole array to setTax.
     */
    public TaxesHolding[] taxHoldings;
    /**
     * Total hourly gold over all holdings, recomputed from zero by updateGoldPerHour.
     */
    public int totalGoldPerHour;

    public LinearLayout holdersContainer;
    public LinearLayout footerLayout;
    public TwoColumnsLayout shortcutsLayout;
    public TextView goldPerHourView;

    /**
     * One holding's id and chosen tax value for setTax(taxHoldings). It starts as the model's
     * current tax and is overwritten by the happy button.
     */
    public class TaxesHolding implements Serializable {

        private static final long serialVersionUID = 7136845135366674364L;
        private int holdingId;
        private int tax;

        public void setHoldingId(int holdingId) {
            this.holdingId = holdingId;
        }

        public void setTax(int tax) {
            this.tax = tax;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.scroll_view;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        holdersContainer = view.findViewById(R.id.scroll_view_holder);
        footerLayout = view.findViewById(R.id.economy_footer_main_layout);
        shortcutsLayout = view.findViewById(R.id.economy_footer_shortcuts_layout);
        goldPerHourView = view.findViewById(R.id.economy_footer_gold_per_hour);
        view.findViewById(R.id.economy_shortcuts_btn).setOnClickListener(this);
        view.findViewById(R.id.economy_set_tax_btn).setOnClickListener(this);
        view.findViewById(R.id.economy_minimum_btn).setOnClickListener(this);
        view.findViewById(R.id.economy_maximum_btn).setOnClickListener(this);
        view.findViewById(R.id.economy_happy_btn).setOnClickListener(this);
        view.findViewById(R.id.economy_cancel_btn).setOnClickListener(this);

        // updateGoldPerHour reads model and writes into goldPerHourView, so it is skipped when
        // either is missing. refreshContent calls it again once the rows are built.
        if (goldPerHourView != null && model != null) {
            updateGoldPerHour();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the base fragment which footer layout to use. Android calls onCreate before the
        // fragment's views are created.
        baseFooterLayout = R.layout.footer_economy_taxes;
    }

    @Override
    public void refreshContent() {
        EconomyTaxesEntity.HoldingsItem[] holdings = model.getHoldings();
        taxHoldings = new TaxesHolding[holdings.length];
        // Rows are rebuilt from scratch on every refresh. Without clearing, the old rows would
        // stay above the new ones.
        holdersContainer.removeAllViews();

        for (int i = 0; i < holdings.length; i++) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View inflatedView = layoutInflater.inflate(R.layout.list_item_economy_taxes, null);

            View divider = inflatedView.findViewById(R.id.economy_tax_item_divider);
            // The last row has no divider below it.
            if (i == holdings.length - 1) {
                divider.setVisibility(View.GONE);
            }


            // Add province or colony name
            EconomyTaxesEntity.HoldingsItem holdingsItem = holdings[i];
            TextView provinceOrColonyView = inflatedView.findViewById(R.id.economy_province);
            int type = holdingsItem.getType();
            int id = holdingsItem.getNumber();
            String provinceOrColony;
            // Types 1 and 2 both show as a province and 3 as a colony. Any other type leaves the
            // name empty.
            switch (type) {
                case 3:
                    provinceOrColony = String.format(getStringRes(R.string.economy_colony), id);
                    break;

                case 1:
                case 2:
                    provinceOrColony = String.format(getStringRes(R.string.economy_province), id);
                    break;

                default:
                    provinceOrColony = "";
                    break;
            }
            provinceOrColonyView.setText(provinceOrColony);

            // Add current happiness
            holdingsItem = holdings[i];
            TextView happinessView = inflatedView.findViewById(R.id.economy_happiness);
            int currentHappiness = holdingsItem.getCurrentHappiness();
            int maxHappiness = holdingsItem.getMaxHappiness();
            happinessView.setText(String.format(getStringRes(R.string.economy_current_happiness), currentHappiness, maxHappiness));
            // Set drawable for current happiness
            int drawableId;
            // The first matching threshold from the top wins. For example, happiness 60 fails 75,
            // passes 50 and gets happiness_2. Anything below 25, including negatives, gets
            // happiness_4.
            if (currentHappiness >= 75) {
                drawableId = R.drawable.img_res_happiness_1;
            } else if (currentHappiness >= 50) {
                drawableId = R.drawable.img_res_happiness_2;
            } else if (currentHappiness >= 25) {
                drawableId = R.drawable.img_res_happiness_3;
            } else {
                drawableId = R.drawable.img_res_happiness_4;
            }
            // The icon goes right of the text in left-to-right locales and left of it in
            // right-to-left ones, so it stays at the end of the text.
            if (!LocaleHelper.isRtl) {
                happinessView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
            } else {
                happinessView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
            }

            // Add gold per hour
            holdingsItem = holdings[i];
            int currentTaxValue = holdingsItem.getCurrentTaxValue();
            double goldCoefficient = holdingsItem.getGoldCoefficient();
            // This local shadows the goldPerHourView field. It is the row's own gold text, handed
            // to the slider listener, while the field holds the footer total.
            TextView goldPerHourView = inflatedView.findViewById(R.id.economy_gold_per_hour);
            // Rows at tax value 1 show 0 gold; see calculateGold.
            int goldPerHourPerHolding = calculateGold(currentTaxValue, goldCoefficient);
            String value = NumberUtils.formatObject(goldPerHourPerHolding);
            goldPerHourView.setText(value);

            // Add happiness balance
            holdingsItem = holdings[i];
            TextView happinessBalance = inflatedView.findViewById(R.id.economy_taxes_happiness_24h);
            currentTaxValue = holdingsItem.getCurrentTaxValue();
            updateHappinessChange(happinessBalance, holdingsItem, currentTaxValue);

            // Set slider
            holdingsItem = holdings[i];
            CustomSlider customSlider = inflatedView.findViewById(R.id.economy_slider);
            customSlider.findViewById(R.id.upperContainer).setVisibility(View.GONE);
            customSlider.setMaxValue(MAX_TAX_INDEX);
            currentTaxValue = holdingsItem.getCurrentTaxValue();
            // Slider positions are zero-based, so tax value 4 sits at position 3. The tag keeps
            // the tax value the row started with.
            customSlider.setValue(currentTaxValue - 1);
            customSlider.setTag(currentTaxValue);

            // A positive province state locks the row: the slider is disabled, and the info icon
            // is shown with a click listener. A locked row gets no change listener.
            if (holdingsItem.getProvinceState() > 0) {
                customSlider.setEnabled(false);
                ImageView lockedProvinceInfo = inflatedView.findViewById(R.id.economy_locked_province_info);
                lockedProvinceInfo.setVisibility(View.VISIBLE);
                lockedProvinceInfo.setOnClickListener(new LockedProvinceClickListener(EconomyTaxesTabView.this));
            } else {
                customSlider.setEnabled(true);
                // The listener gets the row index i, the row's gold and happiness views, and the
                // model item, so each listener serves one row.
                TaxSliderChangeListener onSliderChange = new TaxSliderChangeListener(this, customSlider, holdingsItem,
                        goldPerHourView, i, happinessBalance);
                customSlider.setOnSliderValueChangedListener(onSliderChange);
            }

            // Add everything into the main layout
            holdersContainer.addView(inflatedView);

            // Filled in the loop's order, so taxHoldings[i] matches row i and holdings[i].
            taxHoldings[i] = new TaxesHolding();
            taxHoldings[i].setHoldingId(holdings[i].getId());
            taxHoldings[i].setTax(holdings[i].getCurrentTaxValue());
        }
        updateGoldPerHour();
    }

    /**
     * Tax values of 1 or below give 0. Higher values give tax times coefficient with the fraction
     * cut off: tax 3 and coefficient 2.5 give 7.
     */
    public final int calculateGold(int currentTaxValue, double goldCoefficient) {
        if (currentTaxValue <= 1) {
            return 0;
        } else {
            return (int) (currentTaxValue * goldCoefficient);
        }
    }

    /**
     * Shows the holding's happiness balance plus the step for currentTaxValue, which must be 1 to
     * 6 or the TAX_STEPS lookup throws. For example, balance 12 at tax 3 adds -20 and shows -8 in
     * red. Balance 12 at tax 1 shows +17 in green, and exactly 0 shows in the default color.
     */
    public final void updateHappinessChange(TextView view, EconomyTaxesEntity.HoldingsItem holdingsItem, int currentTaxValue) {
        int taxBalance = TAX_STEPS[currentTaxValue - 1];
        int currentHappiness = holdingsItem.getHappinessBalance();
        int overallHappiness = currentHappiness + taxBalance;
        view.setText(String.valueOf(overallHappiness));
        if (overallHappiness == 0) {
            view.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        } else if (overallHappiness >= 0) {
            view.setText(String.format("+%d", overallHappiness));
            view.setTextColor(getResources().getColor(R.color.TextColorGreen));
        } else {
            view.setTextColor(getResources().getColor(R.color.TextColorRed));
        }
    }

    @Override
    public void onClick(View v) {
        // The sound plays for every click, including ids that no case handles.
        playSoundFx();
        switch (v.getId()) {
            case R.id.economy_shortcuts_btn:
                setFooterVisible(false);
                break;

            case R.id.economy_set_tax_btn:
                // The root view is disabled before the request starts, so no further taps go in
                // while it runs.
                disableRootView();
                AsyncServiceFactory.createAsyncService(EconomyTaxesAsyncService.class,
                        new EconomyResultCallback(controller, controller.callback)).setTax(taxHoldings);
                break;

            case R.id.economy_cancel_btn:
                setFooterVisible(true);
                break;

            case R.id.economy_maximum_btn:
                setFooterVisible(true);
                // The maximum and minimum shortcuts pass a single number to setTax instead of the
                // per-holding array, and report through EconomyResultCallbackB. The footer goes
                // back to the main bar first.
                AsyncServiceFactory
                        .createAsyncService(EconomyTaxesAsyncService.class,
                                new EconomyResultCallbackB(controller, controller.callback)).setTax(2);
                break;

            case R.id.economy_minimum_btn:
                setFooterVisible(true);
                AsyncServiceFactory
                        .createAsyncService(EconomyTaxesAsyncService.class,
                                new EconomyResultCallbackB(controller, controller.callback)).setTax(1);
                break;

            case R.id.economy_happy_btn:
                // For each holding, picks the highest tax whose step still leaves the balance at 0
                // or above.
                EconomyTaxesEntity.HoldingsItem[] holdings = model.getHoldings();
                for (int i = 0; i < holdings.length; i++) {
                    int currentBalance = holdings[i].getHappinessBalance();

                    TaxesHolding taxHolding = taxHoldings[i];
                    int taxValue;
                    // Scans TAX_STEPS from index 5 down to 1 and turns the first fitting index
                    // into a tax value with taxValue++. For example, with balance 25, steps -75,
                    // -50 and -30 all go negative, while -20 leaves 5, so index 2 becomes tax 3.
                    // Index 0 is never tested.
                    for (taxValue = MAX_TAX_INDEX; taxValue > 0; taxValue--) {
                        int currentTaxStep = TAX_STEPS[taxValue];
                        int overallBalance = currentBalance + currentTaxStep;
                        if (overallBalance >= 0) {
                            taxValue++;
                            break;
                        }

                    }
                    // No step keeps the balance non-negative: fall back to the lowest tax
                    if (taxValue == 0) {
                        taxValue = 1;
                    }
                    // Only taxHoldings changes here. The model items and the on-screen sliders are
                    // not touched.
                    taxHolding.setTax(taxValue);
                }
                setFooterVisible(true);
                AsyncServiceFactory.createAsyncService(EconomyTaxesAsyncService.class,
                        new EconomyResultCallback(controller, controller.callback)).setTax(taxHoldings);
                break;

            default:
                break;
        }
    }

    /**
     * Shows exactly one of the two footer bars: true shows the main footer, false the shortcut
     * buttons.
     */
    public final void setFooterVisible(boolean isVisible) {
        if (isVisible) {
            footerLayout.setVisibility(View.VISIBLE);
            shortcutsLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.GONE);
            shortcutsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The locked-province notice has closed, so the tab takes touches again.
     */
    public void onLockedNoticeDismissed() {
        enableLayout();
    }

    /**
     * Sums calculateGold over the tax values the model items hold, not over the taxHoldings
     * choices. For example, tax 1 with coefficient 3.0 and tax 4 with coefficient 2.5 give 0 + 10
     * = 10.
     */
    public final void updateGoldPerHour() {
        totalGoldPerHour = 0;
        EconomyTaxesEntity.HoldingsItem[] holdings = model.getHoldings();
        for (int i = 0; i < holdings.length; i++) {
            EconomyTaxesEntity.HoldingsItem holdingsItem = holdings[i];
            int currentTaxValue = holdingsItem.getCurrentTaxValue();
            double goldCoefficient = holdingsItem.getGoldCoefficient();
            totalGoldPerHour += calculateGold(currentTaxValue, goldCoefficient);
        }
        BundleFactory.setNumberText(totalGoldPerHour, goldPerHourView);
    }
}
