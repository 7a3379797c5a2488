/*
 * Fragment tab for taking a bank loan or paying off the active one. refreshContent picks the view
 * from the model: with no status it shows the take form, where the selected period chooses a
 * LoanV2 through findLoanByPeriod and fillLoanData shows its terms and sets maxLoanSize; with a
 * status it fills the pay-off rows through fillLoanRow. A watcher on the amount field clamps input
 * to maxLoanSize and calls updateAmounts, which keeps loanAmount, totalPayment and paymentPerHour
 * current for the take dialog. Clicks disable the layout and hand off to LoanPickerDialog with
 * LoanSelectedListener and PeriodDialogDismissListener, or to LoanConfirmDialog with
 * LoanTakeV2Listener, which read these fields back.
 */
package app.bank.deposits.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.animation.AnimatorSetCompat;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.bank.BankInfo;
import org.pelrirel.android.v6.mvc.entity.bank.BankLoansTabEntity;
import org.pelrirel.android.v6.mvc.entity.bank.LoanV2;
import org.pelrirel.android.v6.mvc.entity.bank.Status;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.bank.BankLoanPayOff;
import app.ui.helpers.LocaleHelper;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import tabs.BaseTabFragment;

public final class BankLoansTabFragment extends BaseTabFragment<BankLoansTabEntity, BankLoanPayOff> implements View.OnClickListener {

    /**
     * Row views of the pay-off group; fillLoanRow finds a loan_gold_description label and a
     * loan_gold_amount value inside each of them.
     */
    public View loanPeriodView;

    public View loanSizeView;

    public View paymentPerHourView;

    public View payOffCostView;

    /**
     * Share of totalPayment per unit of the loan's period, rounded to an int by updateAmounts and
     * sent to the confirmation dialog as loan_payment_per_hour.
     */
    public int paymentPerHour;

    /**
     * Amount parsed from amountEdit by updateAmounts, which resets it to 0 at the start of each
     * call; the take click requires it to be above 0, and LoanTakeV2Listener and
     * LoanSelectedListener read it.
     */
    public long loanAmount;

    /**
     * Upper bound for the typed amount, set by fillLoanData from the chosen loan's maximum (0 when
     * there is no loan); the amount watcher and LoanSelectedListener clamp the field to it.
     */
    public long maxLoanSize;

    /**
     * Typed amount plus interest, rounded; updateAmounts rewrites it only when the amount field
     * has text, and the take click sends it as loan_payment.
     */
    public long totalPayment;

    /**
     * Loan amount input; every parse of its text removes spaces before Long.valueOf, so a value
     * such as "12 500" reads as 12500.
     */
    public EditText amountEdit;

    /**
     * Shows the chosen loan's period; taps on it open the period picker through onClick instead of
     * editing text.
     */
    public EditText periodEdit;

    public IOButton payOffButton;

    public IOButton takeButton;

    public TextView amountToPayView;

    public TextView interestView;

    public TextView loanPaymentView;

    public TextView maxAmountView;

    public TextView payOffTitleView;

    /**
     * After refreshContent exactly one of payOffGroup and takeGroup is visible, chosen by whether
     * the model has a status.
     */
    public ViewGroup payOffGroup;

    public ViewGroup takeGroup;

    @Override
    public void initUi(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.periodEdit = (EditText) view.findViewById(R.id.period);
        EditText periodInput = this.periodEdit;
        if (periodInput != null) {
            periodInput.setOnClickListener(this);
        }
        this.maxAmountView = (TextView) view.findViewById(R.id.max_amount);
        TextView maxAmountText = this.maxAmountView;
        if (maxAmountText != null) {
            maxAmountText.setPaintFlags(8 | maxAmountText.getPaintFlags());
            maxAmountText.setOnClickListener(new StripSpacesClickListener(this));
        }
        EditText amountInput = (EditText) view.findViewById(R.id.amount);
        this.amountEdit = amountInput;
        if (amountInput != null) {
            // Keeps the amount field a number between 0 and maxLoanSize. Each setText below runs
            // this watcher again with the new text, so a correction is parsed on the next pass
            // and, once it is in range, reaches updateAmounts.
            amountInput.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable s) {
                    Intrinsics.checkNotNullParameter(s, "s");
                    String editable = s.toString();
                    // Empty text becomes "0", for example after the user deletes every digit; the
                    // rerun watcher then parses 0 and recomputes the totals.
                    if (Intrinsics.areEqual("", editable)) {
                        EditText amountField = BankLoansTabFragment.this.amountEdit;
                        if (amountField == null) {
                            return;
                        }
                        amountField.setText("0");
                        return;
                    }
                    BankLoansTabFragment bankLoansTabFragment = BankLoansTabFragment.this;
                    try {
                        Long parsedAmount = Long.valueOf(StringsKt.replace(editable, " ", "", false));
                        Intrinsics.checkNotNullExpressionValue(parsedAmount, "value");
                        long longValue = parsedAmount.longValue();
                        // Example: with maxLoanSize 3000, typing 5000 rewrites the field to 3000,
                        // and the rerun watcher parses 3000, which is not above the limit, and
                        // calls updateAmounts.
                        if (longValue > bankLoansTabFragment.maxLoanSize) {
                            EditText amountField = bankLoansTabFragment.amountEdit;
                            if (amountField == null) {
                                return;
                            }
                            amountField.setText(LocaleHelper.format("%d", Long.valueOf(bankLoansTabFragment.maxLoanSize)));
                            return;
                        }
                        bankLoansTabFragment.updateAmounts();
                    } catch (NumberFormatException e) {
                        EditText resetField = bankLoansTabFragment.amountEdit;
                        if (resetField == null) {
                            return;
                        }
                        resetField.setText("0");
                    }
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }
            });
        }
        this.interestView = (TextView) view.findViewById(R.id.interest);
        this.amountToPayView = (TextView) view.findViewById(R.id.amount_to_pay);
        this.loanPaymentView = (TextView) view.findViewById(R.id.loan_payment);
        // The take and pay-off buttons share this fragment's onClick, which tells them and the
        // period field apart by view id.
        this.takeButton = (IOButton) view.findViewById(R.id.take);
        IOButton takeBtn = this.takeButton;
        if (takeBtn != null) {
            takeBtn.setOnClickListener(this);
        }
        this.payOffGroup = (ViewGroup) view.findViewById(R.id.loans_pay_off_group);
        this.takeGroup = (ViewGroup) view.findViewById(R.id.loan_take_group);
        this.payOffTitleView = (TextView) view.findViewById(R.id.loans_pay_off_title);
        this.loanPeriodView = view.findViewById(R.id.loans_period);
        this.loanSizeView = view.findViewById(R.id.loan_size);
        this.paymentPerHourView = view.findViewById(R.id.loans_pay_off_payment_per_hour);
        this.payOffCostView = view.findViewById(R.id.loans_pay_off_cost);
        this.payOffButton = (IOButton) view.findViewById(R.id.loans_pay_off_btn);
        IOButton payOffBtn = this.payOffButton;
        if (payOffBtn != null) {
            payOffBtn.setOnClickListener(this);
        }
    }

    @Override
    public void refreshContent() {
        Status status;
        Status perHourStatus;
        Status sizeStatus;
        Status hoursStatus;
        String statusName;
        BankLoansTabEntity bankLoansTabEntity = this.model;
        // num is reused: in the take branch it holds the selected period, in the pay-off branch it
        // ends up holding the pay-off cost.
        Integer num = null;
        // No status means no active loan. The take group is shown and the pay-off
        // group is hidden.
        if ((bankLoansTabEntity == null ? null : bankLoansTabEntity.getStatus()) == null) {
            ViewGroup shownTakeGroup = this.takeGroup;
            if (shownTakeGroup != null) {
                shownTakeGroup.setVisibility(View.VISIBLE);
            }
            ViewGroup hiddenPayOffGroup = this.payOffGroup;
            if (hiddenPayOffGroup != null) {
                hiddenPayOffGroup.setVisibility(View.GONE);
            }
            BankLoansTabEntity infoModel = this.model;
            BankInfo newBankInfo = infoModel != null ? infoModel.getNewBankInfo() : null;
            if (newBankInfo != null) {
                num = Integer.valueOf(newBankInfo.getSelectedPeriod());
            }
            // With no bank info the period is 0; findLoanByPeriod then falls back to the first
            // loan unless one has period 0.
            fillLoanData(findLoanByPeriod(num == null ? 0 : num.intValue()));
            return;
        }
        ViewGroup hiddenTakeGroup = this.takeGroup;
        if (hiddenTakeGroup != null) {
            hiddenTakeGroup.setVisibility(View.GONE);
        }
        // Resetting the amount to "0" runs the amount watcher, so the take form's totals are
        // recomputed from a zero amount while the pay-off group is shown.
        EditText resetAmountEdit = this.amountEdit;
        if (resetAmountEdit != null) {
            resetAmountEdit.setText("0");
        }
        ViewGroup shownPayOffGroup = this.payOffGroup;
        if (shownPayOffGroup != null) {
            shownPayOffGroup.setVisibility(View.VISIBLE);
        }
        // The header is a format string filled with the active loan's status name.
        String pay_off_title = getString(R.string.bank_tab_loans_pay_off_header_text);
        Object[] titleArgs = new Object[1];
        BankLoansTabEntity titleModel = this.model;
        if (titleModel == null || (status = titleModel.getStatus()) == null) {
            statusName = null;
        } else {
            statusName = status.getName();
        }
        titleArgs[0] = statusName;
        String titleText = LocaleHelper.format(pay_off_title, titleArgs);
        TextView titleView = this.payOffTitleView;
        if (titleView != null) {
            titleView.setText(titleText);
        }
        String hoursLabel = getString(R.string.hours_to_pay_off);
        BankLoansTabEntity hoursModel = this.model;
        Integer hours = (hoursModel == null || (hoursStatus = hoursModel.getStatus()) == null) ? null : hoursStatus.getHoursToPayOff();
        // Only the hours row passes centered as true, so only that row loses its compound
        // drawables and gets symmetric padding; the size, per-hour and cost rows are filled
        // without touching their drawables.
        fillLoanRow(hoursLabel, hours, this.loanPeriodView, true);
        String sizeLabel = getString(R.string.bank_tab_loans_size);
        BankLoansTabEntity sizeModel = this.model;
        Integer size = (sizeModel == null || (sizeStatus = sizeModel.getStatus()) == null) ? null : sizeStatus.getLoanSize();
        fillLoanRow(sizeLabel, size, this.loanSizeView, false);
        String perHourLabel = getString(R.string.bank_tab_loans_pay_off_per_hour);
        BankLoansTabEntity perHourModel = this.model;
        Integer perHour = (perHourModel == null || (perHourStatus = perHourModel.getStatus()) == null) ? null : perHourStatus.getPaymentPerHour();
        fillLoanRow(perHourLabel, perHour, this.paymentPerHourView, false);
        String costLabel = getString(R.string.bank_tab_loans_pay_off_cost);
        BankLoansTabEntity costModel = this.model;
        Status costStatus = costModel == null ? null : costModel.getStatus();
        if (costStatus != null) {
            num = costStatus.getPayOffCost();
        }
        fillLoanRow(costLabel, num, this.payOffCostView, false);
    }

    /**
     * Recomputes loanAmount, totalPayment and paymentPerHour from the amount field and the loan
     * for the selected period, then shows the total and the hourly payment. It is called by the
     * amount watcher, by the take click and by LoanSelectedListener after a new period is picked.
     */
    public final void updateAmounts() {
        BankInfo bankInfo;
        BankLoansTabEntity bankLoansTabEntity = this.model;
        Integer selectedPeriod = null;
        if (bankLoansTabEntity == null || (bankInfo = bankLoansTabEntity.getNewBankInfo()) == null) {
            bankInfo = null;
        } else {
            selectedPeriod = Integer.valueOf(bankInfo.getSelectedPeriod());
        }
        int periodValue = selectedPeriod == null ? 0 : selectedPeriod.intValue();
        LoanV2 loan = findLoanByPeriod(periodValue);
        // loanAmount is reset before parsing, so an empty field leaves it at 0 and the take click
        // then shows the minimum-amount error.
        this.loanAmount = 0L;
        EditText typedEdit = this.amountEdit;
        Editable text = typedEdit == null ? null : typedEdit.getText();
        boolean hasText = false;
        if (text != null && !Intrinsics.areEqual(text.toString(), "")) {
            hasText = true;
        }
        if (hasText) {
            Long value = Long.valueOf(StringsKt.replace(text.toString(), " ", "", false));
            Intrinsics.checkNotNullExpressionValue(value, "valueOf(amountText.toString().replace(\" \", \"\"))");
            // Example: amount 1000 at interest 10 gives (10 / 100 + 1) * 1000 = 1100, so
            // totalPayment becomes 1100; with no loan the interest counts as 0 and the total
            // equals the amount. The product is computed from a float copy of the amount.
            float amount = this.loanAmount = value.longValue();
            double total = (((loan == null ? 0.0f : loan.getInterest()) / 100.0f) + 1.0f) * amount;
            if (Double.isNaN(total)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            this.totalPayment = Math.round(total);
        }
        TextView totalView = this.amountToPayView;
        if (totalView != null) {
            totalView.setText(NumberUtils.formatObject(Long.valueOf(this.totalPayment)));
        }
        // Continuing the example, a loan period of 24 gives 1100 / 24 ≈ 45.83, stored as 46 and
        // shown as "~46"; with no loan the hourly payment is 0.
        this.paymentPerHour = loan == null ? 0 : kotlin.math.MathKt.roundToInt(this.totalPayment / ((float) loan.getPeriod()));
        TextView hourlyView = this.loanPaymentView;
        if (hourlyView == null) {
            return;
        }
        hourlyView.setText(LocaleHelper.format("~%s", NumberUtils.formatObject(Integer.valueOf(this.paymentPerHour))));
    }

    /**
     * Returns the first loan whose period equals wantedPeriod, scanning the new bank info's loans in order.
     */
    public final LoanV2 findLoanByPeriod(int wantedPeriod) {
        LoanV2[] firstLoans;
        BankInfo fallbackInfo;
        LoanV2[] loans;
        BankInfo currentInfo;
        BankLoansTabEntity bankLoansTabEntity = this.model;
        // A null model, bank info or loan array skips the scan and goes straight to the fallback,
        // which then also finds nothing.
        if (bankLoansTabEntity != null && (currentInfo = bankLoansTabEntity.getNewBankInfo()) != null && (loans = currentInfo.getLoans()) != null) {
            int loanIndex = 0;
            int length = loans.length;
            while (loanIndex < length) {
                LoanV2 loanV2 = loans[loanIndex];
                loanIndex++;
                if (wantedPeriod == loanV2.getPeriod()) {
                    return loanV2;
                }
            }
        }
        // No loan with this period: fall back to the first one
        BankLoansTabEntity fallbackModel = this.model;
        LoanV2 loanV2 = null;
        // Example: with loans of period 12, 24 and 48, a wanted period of 24 returns the second
        // loan and 36 returns the first; a null or empty loan array returns null.
        if (fallbackModel != null && (fallbackInfo = fallbackModel.getNewBankInfo()) != null && (firstLoans = fallbackInfo.getLoans()) != null && firstLoans.length > 0) {
            loanV2 = firstLoans[0];
        }
        return loanV2;
    }

    /**
     * Shows the chosen loan's own period, maximum, interest, amount to pay and hourly payment, and
     * sets maxLoanSize. These are the loan's values, not values for the typed amount; a later
     * updateAmounts overwrites the amount-to-pay and hourly fields with figures for the field's
     * amount.
     */
    public final void fillLoanData(LoanV2 loanV2) {
        this.maxLoanSize = loanV2 == null ? 0L : loanV2.getMaxAmount();
        EditText periodField = this.periodEdit;
        if (periodField != null) {
            periodField.setText(String.valueOf(loanV2 == null ? null : Integer.valueOf(loanV2.getPeriod())));
        }
        TextView maxAmountField = this.maxAmountView;
        if (maxAmountField != null) {
            maxAmountField.setText(NumberUtils.formatObject(loanV2 == null ? null : Long.valueOf(loanV2.getMaxAmount())));
        }
        TextView interestField = this.interestView;
        if (interestField != null) {
            // Interest is rounded to a whole percent for display, e.g. 7.5 shows as "8%".
            interestField.setText(LocaleHelper.format("%s%%", Integer.valueOf(kotlin.math.MathKt.roundToInt(loanV2 == null ? 0.0f : loanV2.getInterest()))));
        }
        TextView amountToPayField = this.amountToPayView;
        if (amountToPayField != null) {
            amountToPayField.setText(NumberUtils.formatObject(loanV2 == null ? null : Long.valueOf(loanV2.getAmountToPay())));
        }
        TextView paymentField = this.loanPaymentView;
        if (paymentField == null) {
            return;
        }
        paymentField.setText(LocaleHelper.format("~%s", NumberUtils.formatObject(loanV2 != null ? Integer.valueOf(loanV2.getPaymentPerHour()) : null)));
    }

    /**
     * Writes a label and a formatted number into a loan row view. centered marks the row whose number is
     * centered without a gold icon.
     */
    public final void fillLoanRow(String label, Integer number, View row, boolean centered) {
        TextView labelView;
        TextView amountView;
        // A null row leaves both child views null, so the label and number are dropped and only
        // the icon size is still looked up when centered is true.
        if (row == null) {
            labelView = null;
        } else {
            labelView = (TextView) row.findViewById(R.id.loan_gold_description);
        }
        if (labelView != null) {
            labelView.setText(label);
        }
        String formatted = NumberUtils.formatObject(number);
        if (row == null) {
            amountView = null;
        } else {
            amountView = (TextView) row.findViewById(R.id.loan_gold_amount);
        }
        if (amountView != null) {
            amountView.setText(formatted);
        }
        if (centered) {
            if (amountView != null) {
                amountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Pad both sides by the gold icon's width so the text stays centered
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.img_res_gold);
            // Example: a gold icon 40 px wide with 8 px drawable padding pads each side of the
            // number by 48 px.
            int minimumWidth = (drawable == null ? 0 : drawable.getMinimumWidth()) + (amountView == null ? 0 : amountView.getCompoundDrawablePadding());
            if (amountView != null) {
                amountView.setPadding(minimumWidth, 0, minimumWidth, 0);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Status status;
        Intrinsics.checkNotNullParameter(view, "v");
        // Each branch first disables the layout and root view to block further taps; the period
        // branch leaves re-enabling to PeriodDialogDismissListener, and the take branch re-enables
        // them itself.
        switch (view.getId()) {
            case R.id.loans_pay_off_btn:
                disableLayout();
                disableRootView();
                BankLoansTabEntity bankLoansTabEntity = this.model;
                if (bankLoansTabEntity != null && (status = bankLoansTabEntity.getStatus()) != null) {
                    BankLoanPayOff bankLoanPayOff = this.controller;
                    if (bankLoanPayOff != null) {
                        // Pay-off is requested for the active loan's status id; with no status or
                        // no controller nothing is sent.
                        bankLoanPayOff.payOffLoan(status.getId());
                        return;
                    }
                    return;
                }
                return;
            case R.id.period:
                disableLayout();
                disableRootView();
                BankLoansTabEntity periodModel = this.model;
                BankInfo newBankInfo = periodModel == null ? null : periodModel.getNewBankInfo();
                int currentPeriod = newBankInfo == null ? 0 : newBankInfo.getSelectedPeriod();
                LoanV2[] loans = newBankInfo == null ? null : newBankInfo.getLoans();
                Bundle dialogArgs = new Bundle();
                dialogArgs.putInt("positive_bnt_txt_id", R.string.done);
                dialogArgs.putBoolean("positive_bnt", true);
                dialogArgs.putInt("title_txt_id", R.string.time_to_pay_off);
                dialogArgs.putInt("layout_r_id", R.layout.bank_loan_period_dialog);
                LoanPickerDialog loanPickerDialog = AppUtils.createDialogFragment(LoanPickerDialog.class, dialogArgs);
                // The picker opens on the current selected period (0 with no bank info) and, when
                // present, the bank's loan list.
                loanPickerDialog.selectedLoanValue = currentPeriod;
                if (loans != null) {
                    loanPickerDialog.loans = loans;
                }
                Intrinsics.checkNotNullExpressionValue(loanPickerDialog, "instance");
                // LoanSelectedListener applies the picked loan to the captured BankInfo and the
                // form; the dismiss listener re-enables the layout disabled above.
                loanPickerDialog.listener = new LoanSelectedListener(newBankInfo, this);
                PeriodDialogDismissListener dismissListener = new PeriodDialogDismissListener(loanPickerDialog, this);
                loanPickerDialog.dismissListeners.add(dismissListener);
                loanPickerDialog.show(getChildFragmentManager(), LoanPickerDialog.class.getName());
                return;
            case R.id.take:
                disableLayout();
                disableRootView();
                // updateAmounts runs first so that loanAmount, totalPayment and paymentPerHour
                // match the field before they are checked and copied into the dialog arguments.
                updateAmounts();
                if (this.loanAmount > 0) {
                    Bundle extras = new Bundle();
                    AppUtils.putDialogDefaults(1, extras);
                    extras.putInt("layout_r_id", R.layout.dialog_bank_loan_confirm);
                    extras.putString("loan_type", "");
                    extras.putString("loan_type_str", "");
                    extras.putLong("loan_size", this.loanAmount);
                    extras.putLong("loan_payment", this.totalPayment);
                    extras.putInt("loan_payment_per_hour", this.paymentPerHour);
                    BankLoansTabEntity takeModel = this.model;
                    BankInfo takeInfo = takeModel == null ? null : takeModel.getNewBankInfo();
                    extras.putInt("loan_payment_time", takeInfo == null ? 0 : takeInfo.getSelectedPeriod());
                    // On confirmation LoanTakeV2Listener sends loanAmount and the selected period;
                    // the values in extras are only for display in the dialog.
                    LoanConfirmDialog loanConfirmDialog = AppUtils.createDialogFragmentWithListener(LoanConfirmDialog.class, extras, new LoanTakeV2Listener(this));
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        loanConfirmDialog.show(fragmentManager, "dialog");
                    }
                    // The view is re-enabled right after the dialog is shown, not when it closes;
                    // with no fragment manager the dialog is skipped but the view is still
                    // re-enabled.
                    enableRootView();
                    enableLayout();
                    return;
                }
                // A zero amount, e.g. from an empty or "0" field, shows the minimum-amount error
                // instead of a dialog.
                showInfoToast(getString(R.string.loan_min_error), R.drawable.img_system_messages_negative, 0);
                enableRootView();
                enableLayout();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_loans_second_version;
    }
}
