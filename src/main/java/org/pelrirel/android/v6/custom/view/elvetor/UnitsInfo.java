/*
 * Shows a unit-count field, an underlined total of available units, a diamond cost and a revive
 * button, plus a countdown. bindItem stores the calculation data and the item cost, then picks the
 * cost visibility, the button background and the click listener from two flags. setupCountInput
 * must run before the count field exists; until then, calculateDiamondCost prices a count of 1.
 * After setup, a text watcher clamps each edit to between 1 and availableCount and reprices it
 * through calculateDiamondCost. startTimer swaps in a new countdown manager and registers the
 * timer view with it.
 */
package org.pelrirel.android.v6.custom.view.elvetor;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.countdown.CountdownManager;
import units.elvetor.listeners.UnitsAcceptClickListener;
import units.elvetor.listeners.UnitsCancelClickListener;
import units.elvetor.listeners.UnitsFillClickListener;
import units.elvetor.listeners.UnitsTrainClickListener;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Elvetor panel for reviving units. It holds the count entry, the diamond cost, the revive
 * button and the countdown.
 */
public final class UnitsInfo extends ConstraintLayout {

    /**
     * Fallback used when bindItem receives a null available count, and the cost returned when no
     * calculation info is present.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Callback handed to the listener objects that bindItem and setInactiveReviveBtn attach to the
     * revive button.
     */
    public interface UnitsActionListener extends View.OnClickListener {
        void onReviveRequested(int armyId, String reviveOw, int count);

        void onReviveConfirmed();

        void onDiamondReviveRequested();

        void onInfoRequested();

        void onDismissed();

        void onItemUsed(int itemUsageType, String title);
    }

    /**
     * Upper bound for the count watcher's clamp; bindItem writes it, and a null argument becomes
     * 0.
     */
    public int availableCount;
    /**
     * Stays null until setupCountInput finds it, so every use checks for null first.
     */
    public EditText unitCountEdit;
    public TextView totalAvailableUnits;
    public TextView diamondCostView;
    public IOButton reviveButton;
    public CountdownManager countdownTimer;
    /**
     * Per-unit price from item.getGe(); calculateDiamondCost multiplies it by the entered count.
     */
    public int itemCost;
    public CalculationInfo calculationInfo;

    public UnitsInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public UnitsInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Called by both constructors; it does not look up the count field, which is left to
     * setupCountInput.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.elvetor_units_info_layout, this);

        totalAvailableUnits = findViewById(R.id.total_available_units);
        diamondCostView = findViewById(R.id.diamond_cost_tv);
        reviveButton = findViewById(R.id.revive_btn);
    }

    /**
     * The text is set to "1" before the watcher is attached, so this initial value does not
     * trigger the clamp or the repricing.
     */
    public final void setupCountInput() {
        unitCountEdit = findViewById(R.id.unit_count_edit);
        if (unitCountEdit != null) {
            unitCountEdit.setText("1");
        }
        if (unitCountEdit != null) {
            unitCountEdit.setLongClickable(false);
        }
        if (unitCountEdit != null) {
            unitCountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String string = String.valueOf(s);
                    // Empty text or a lone minus sign would make parseInt throw, so these return
                    // early and leave the text and cost unchanged.
                    if (string.equals("") || string.equals("-")) {
                        return;
                    }
                    // A value outside the int range makes parseInt throw a NumberFormatException
                    // here.
                    int count = Integer.parseInt(string);
                    boolean startsWithZero = string.startsWith("0");
                    if (unitCountEdit != null) {
                        // The watcher detaches itself so the setText calls below do not re-enter
                        // afterTextChanged; it is re-attached once the text is final.
                        unitCountEdit.removeTextChangedListener(this);
                    }
                    // Strips leading zeros: "007" parses to 7 and is rewritten as "7". A single
                    // "0" has length 1, so it falls through to the check below.
                    if (startsWithZero && string.length() > 1) {
                        if (unitCountEdit != null) {
                            unitCountEdit.setText(String.valueOf(count));
                        }
                    }
                    // Anything under 1, such as "0" or "-5", becomes "1".
                    if (count < 1) {
                        if (unitCountEdit != null) {
                            unitCountEdit.setText("1");
                        }
                    }
                    // Caps the count, for example typing 40 with availableCount 12 rewrites the
                    // text to "12".
                    if (count > availableCount) {
                        if (unitCountEdit != null) {
                            unitCountEdit.setText(String.valueOf(availableCount));
                        }
                    }
                    // After any rewrite, the caret is placed at the end of whatever text is now
                    // shown.
                    int selectionStart = String.valueOf(
                            unitCountEdit == null ? null : unitCountEdit.getText()
                    ).length();
                    if (unitCountEdit != null) {
                        unitCountEdit.setSelection(selectionStart, selectionStart);
                    }
                    if (unitCountEdit != null) {
                        unitCountEdit.addTextChangedListener(this);
                    }

                    // Repricing rereads the field, so it uses the clamped text rather than the
                    // value that was typed.
                    if (diamondCostView != null) {
                        diamondCostView.setText(NumberUtils.formatObject(Long.valueOf(calculateDiamondCost(calculationInfo))));
                    }
                }
            });
        }
    }

    /**
     * Any manager held from an earlier call has reset() called on it before being replaced. The
     * new one gets an entry built from the finish time and the timer view with its id.
     */
    public void startTimer(long finishTime, CountdownManager timer) {
        TextView timerView = findViewById(R.id.timer);
        if (countdownTimer != null) {
            countdownTimer.reset();
        }
        countdownTimer = timer;
        countdownTimer.addEntry(
                new CountdownManager.Entry2(
                        finishTime, timerView.getId(), timerView
                )
        );
    }

    /**
     * isActionEnabled picks between two paths. The diamond path shows the cost, uses the diamond
     * background and an accept listener. The item path hides the cost, uses the items background
     * and a train listener. If isReviveActionActive is false, either path ends in the inactive
     * button.
     */
    public void bindItem(PelveTorArmyEntity.ArmyItem item, Integer availableCount, boolean isActionEnabled,
                         CalculationInfo calculationInfo, boolean isReviveActionActive,
                         UnitsActionListener clickListener) {
        this.calculationInfo = calculationInfo;
        this.itemCost = item.getGe();

        // The label is formatted from the raw Integer before the null fallback below, and the
        // underline spans the whole string.
        String availableCountValue = NumberUtils.formatObject(availableCount);
        SpannableString spannableString = new SpannableString(availableCountValue);
        spannableString.setSpan(new UnderlineSpan(), 0, availableCountValue.length(), 0);
        if (totalAvailableUnits != null) {
            totalAvailableUnits.setText(spannableString);
        }
        this.availableCount = availableCount == null
                ? DEFAULT_VALUE
                : availableCount;

        if (totalAvailableUnits != null) {
            // The fill listener receives the original Integer argument, not the 0 fallback.
            totalAvailableUnits.setOnClickListener(
                    new UnitsFillClickListener(this, availableCount, isActionEnabled, calculationInfo)
            );
        }

        if (isActionEnabled) {
            if (diamondCostView != null) {
                diamondCostView.setVisibility(View.VISIBLE);
            }
            if (diamondCostView != null) {
                // The cost reflects the field's current text, or a count of 1 if setupCountInput
                // has not run.
                diamondCostView.setText(
                        NumberUtils.formatObject(Long.valueOf(calculateDiamondCost(calculationInfo))));
            }
            if (isReviveActionActive) {
                if (reviveButton != null) {
                    reviveButton.setBackground(
                            ContextCompat.getDrawable(getContext(), R.drawable.button_diamonds_selector_small)
                    );
                }
                if (reviveButton != null) {
                    reviveButton.setOnClickListener(
                            new UnitsAcceptClickListener(this, clickListener, item, calculationInfo)
                    );
                }
            } else {
                setInactiveReviveBtn(clickListener);
            }
        } else {
            if (diamondCostView != null) {
                diamondCostView.setVisibility(View.GONE);
            }
            if (isReviveActionActive) {
                if (reviveButton != null) {
                    reviveButton.setBackground(
                            ContextCompat.getDrawable(getContext(), R.drawable.button_items_selector)
                    );
                }
                if (reviveButton != null) {
                    reviveButton.setOnClickListener(
                            new UnitsTrainClickListener(this, clickListener, item)
                    );
                }
            } else {
                setInactiveReviveBtn(clickListener);
            }
        }
    }

    /**
     * Shared by both branches of bindItem; the cancel listener receives only the callback, not the
     * item.
     */
    private void setInactiveReviveBtn(UnitsActionListener clickListener) {
        if (reviveButton != null) {
            reviveButton.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.img_button_inactive_small)
            );
        }
        if (reviveButton != null) {
            reviveButton.setOnClickListener(
                    new UnitsCancelClickListener(clickListener)
            );
        }
    }

    /**
     * Returns multiplier × ceil(itemCost × count ÷ (optimalIncome ÷ divisor)). For example,
     * itemCost 50 and count 3 give 150; income 100 with divisor 2 gives 50; ceil(3.0) = 3, and a
     * multiplier of 2 yields 6. A count of 3.2 units' worth (160) would round up to 4 and yield 8.
     * With null info the result is 0.
     */
    public final long calculateDiamondCost(CalculationInfo elvetorCalculationInfo) {
        long result = DEFAULT_VALUE;
        int count = 1;
        CharSequence charSeq = unitCountEdit == null ? null : unitCountEdit.getText();
        // With no field or empty text, the count stays at 1.
        if (charSeq != null && charSeq.length() > 0) {
            String string = charSeq.toString();
            count = Integer.parseInt(string);
        }

        if (elvetorCalculationInfo != null) {
            // itemCost * count is multiplied as int before being widened to double.
            double value = itemCost * count;
            double first = elvetorCalculationInfo.getOptimalIncome();
            double second = elvetorCalculationInfo.getOptimalIncomeDivisor();
            // Multiplying by 1.0 forces floating division, and ceil rounds the quotient up before
            // the multiplier is applied. The cast to long then truncates any fraction.
            result = (long) (elvetorCalculationInfo.getDiamondsPriceMultiplier() * Math.ceil(value / (first / (second * 1.0))));
        }

        return result;
    }
}
