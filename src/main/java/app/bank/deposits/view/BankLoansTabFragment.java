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

/**
 * Loan tab with two modes. While the model has no status, the user picks a period and an amount to
 * take a loan; otherwise the current loan's pay-off details are shown. Amount, total and hourly
 * payment are cached in fields and reused by the confirmation dialog.
 */
public final class BankLoansTabFragment extends BaseTabFragment<BankLoansTabEntity, BankLoanPayOff> implements View.OnClickListener {

    public View loanPeriodView;

    public View loanSizeView;

    public View paymentPerHourView;

    public View payOffCostView;

    public int paymentPerHour;

    public long loanAmount;

    /**
     * This is the maximum for the loan currently shown. It is 0 when no loan is found, which caps
     * every typed amount at 0.
     */
    public long maxLoanSize;

    public long totalPayment;

    public EditText amountEdit;

    public EditText periodEdit;

    public IOButton payOffButton;

    public IOButton takeButton;

    public TextView amountToPayView;

    public TextView interestView;

    public TextView loanPaymentView;

    public TextView maxAmountView;

    public TextView payOffTitleView;

    public ViewGroup payOffGroup;

    public ViewGroup takeGroup;

    @Override
    public void initUi(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.periodEdit = (EditText) view.findViewById(R.id.period);
        EditText editText = this.periodEdit;
        if (editText != null) {
            editText.setOnClickListener(this);
        }
        this.maxAmountView = (TextView) view.findViewById(R.id.max_amount);
        TextView textView = this.maxAmountView;
        if (textView != null) {
            // Adds the underline flag (8, Paint.UNDERLINE_TEXT_FLAG) and keeps the existing flags.
            textView.setPaintFlags(8 | textView.getPaintFlags());
            textView.setOnClickListener(new StripSpacesClickListener(this));
        }
        EditText editText2 = (EditText) view.findViewById(R.id.amount);
        this.amountEdit = editText2;
        if (editText2 != null) {
            // Each setText below re-enters this watcher with the replacement text. An empty,
            // unparsable or too large entry is replaced first and recalculated on the next pass.
            editText2.addTextChangedListener(new TextWatcher() {
                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable s) {
                    Intrinsics.checkNotNullParameter(s, "s");
                    String editable = s.toString();
                    if (Intrinsics.areEqual("", editable)) {
                        EditText editText3 = BankLoansTabFragment.this.amountEdit;
                        if (editText3 == null) {
                            return;
                        }
                        editText3.setText("0");
                        return;
                    }
                    BankLoansTabFragment bankLoansTabFragment = BankLoansTabFragment.this;
                    try {
                        Long valueOf = Long.valueOf(StringsKt.replace(editable, " ", "", false));
                        Intrinsics.checkNotNullExpressionValue(valueOf, "value");
                        long longValue = valueOf.longValue();
                        // For example, with a maximum of 5000, typing 7000 rewrites the field to
                        // 5000.
                        if (longValue > bankLoansTabFragment.maxLoanSize) {
                            EditText editText3 = bankLoansTabFragment.amountEdit;
                            if (editText3 == null) {
                                return;
                            }
                            editText3.setText(LocaleHelper.format("%d", Long.valueOf(bankLoansTabFragment.maxLoanSize)));
                            return;
                        }
                        bankLoansTabFragment.updateAmounts();
                    } catch (NumberFormatException e) {
                        EditText editText4 = bankLoansTabFragment.amountEdit;
                        if (editText4 == null) {
                            return;
                        }
                        editText4.setText("0");
                    }
                }

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }
            });
        }
        this.interestView = (TextView) view.findViewById(R.id.interest);
        this.amountToPayView = (TextView) view.findViewById(R.id.amount_to_pay);
        this.loanPaymentView = (TextView) view.findViewById(R.id.loan_payment);
        this.takeButton = (IOButton) view.findViewById(R.id.take);
        IOButton iOButton = this.takeButton;
        if (iOButton != null) {
            iOButton.setOnClickListener(this);
        }
        this.payOffGroup = (ViewGroup) view.findViewById(R.id.loans_pay_off_group);
        this.takeGroup = (ViewGroup) view.findViewById(R.id.loan_take_group);
        this.payOffTitleView = (TextView) view.findViewById(R.id.loans_pay_off_title);
        this.loanPeriodView = view.findViewById(R.id.loans_period);
        this.loanSizeView = view.findViewById(R.id.loan_size);
        this.paymentPerHourView = view.findViewById(R.id.loans_pay_off_payment_per_hour);
        this.payOffCostView = view.findViewById(R.id.loans_pay_off_cost);
        this.payOffButton = (IOButton) view.findViewById(R.id.loans_pay_off_btn);
        IOButton iOButton2 = this.payOffButton;
        if (iOButton2 != null) {
            iOButton2.setOnClickListener(this);
        }
    }

    @Override
    public void refreshContent() {
        Status status;
        Status status2;
        Status status3;
        Status status4;
        String statusName;
        BankLoansTabEntity bankLoansTabEntity = this.model;
        Integer num = null;
        // No status means no active loan. The take group is shown (0 = VISIBLE) and the pay-off
        // group is hidden (8 = GONE).
        if ((bankLoansTabEntity == null ? null : bankLoansTabEntity.getStatus()) == null) {
            ViewGroup viewGroup = this.takeGroup;
            if (viewGroup != null) {
                viewGroup.setVisibility(0);
            }
            ViewGroup viewGroup2 = this.payOffGroup;
            if (viewGroup2 != null) {
                viewGroup2.setVisibility(8);
            }
            BankLoansTabEntity bankLoansTabEntity2 = this.model;
            BankInfo newBankInfo = bankLoansTabEntity2 != null ? bankLoansTabEntity2.getNewBankInfo() : null;
            if (newBankInfo != null) {
                num = Integer.valueOf(newBankInfo.getSelectedPeriod());
            }
            // The stored selected period picks the loan whose limits fill the form.
            fillLoanData(findLoanByPeriod(num == null ? 0 : num.intValue()));
            return;
        }
        ViewGroup viewGroup3 = this.takeGroup;
        if (viewGroup3 != null) {
            viewGroup3.setVisibility(8);
        }
        EditText editText = this.amountEdit;
        if (editText != null) {
            // The amount is reset to 0 while a loan is active, and the watcher recalculates from
            // it.
            editText.setText("0");
        }
        ViewGroup viewGroup4 = this.payOffGroup;
        if (viewGroup4 != null) {
            viewGroup4.setVisibility(0);
        }
        String pay_off_title = getString(R.string.bank_tab_loans_pay_off_header_text);
        Object[] objArr = new Object[1];
        BankLoansTabEntity bankLoansTabEntity3 = this.model;
        if (bankLoansTabEntity3 == null || (status = bankLoansTabEntity3.getStatus()) == null) {
            statusName = null;
        } else {
            statusName = status.getName();
        }
        objArr[0] = statusName;
        String format = LocaleHelper.format(pay_off_title, objArr);
        TextView textView = this.payOffTitleView;
        if (textView != null) {
            textView.setText(format);
        }
        String string = getString(R.string.hours_to_pay_off);
        BankLoansTabEntity bankLoansTabEntity4 = this.model;
        Integer hours = (bankLoansTabEntity4 == null || (status4 = bankLoansTabEntity4.getStatus()) == null) ? null : status4.getHoursToPayOff();
        // Only the hours row passes true, which drops its compound drawable and centers the
        // number.
        fillLoanRow(string, hours, this.loanPeriodView, true);
        String string2 = getString(R.string.bank_tab_loans_size);
        BankLoansTabEntity bankLoansTabEntity5 = this.model;
        Integer size = (bankLoansTabEntity5 == null || (status3 = bankLoansTabEntity5.getStatus()) == null) ? null : status3.getLoanSize();
        fillLoanRow(string2, size, this.loanSizeView, false);
        String string3 = getString(R.string.bank_tab_loans_pay_off_per_hour);
        BankLoansTabEntity bankLoansTabEntity6 = this.model;
        Integer perHour = (bankLoansTabEntity6 == null || (status2 = bankLoansTabEntity6.getStatus()) == null) ? null : status2.getPaymentPerHour();
        fillLoanRow(string3, perHour, this.paymentPerHourView, false);
        String string4 = getString(R.string.bank_tab_loans_pay_off_cost);
        BankLoansTabEntity bankLoansTabEntity7 = this.model;
        Status status5 = bankLoansTabEntity7 == null ? null : bankLoansTabEntity7.getStatus();
        if (status5 != null) {
            num = status5.getPayOffCost();
        }
        fillLoanRow(string4, num, this.payOffCostView, false);
    }

    /**
     * Recomputes the cached amount, total and hourly payment from the typed amount and the loan
     * for the selected period.
     */
    public final void updateAmounts() {
        BankInfo bankInfo;
        BankLoansTabEntity bankLoansTabEntity = this.model;
        Integer num = null;
        if (bankLoansTabEntity == null || (bankInfo = bankLoansTabEntity.getNewBankInfo()) == null) {
            bankInfo = null;
        } else {
            num = Integer.valueOf(bankInfo.getSelectedPeriod());
        }
        int intValue = num == null ? 0 : num.intValue();
        LoanV2 findLoanByPeriod = findLoanByPeriod(intValue);
        // loanAmount resets to 0, but totalPayment keeps its last value when the field is empty.
        this.loanAmount = 0L;
        EditText editText = this.amountEdit;
        Editable text = editText == null ? null : editText.getText();
        boolean z = false;
        if (text != null && !Intrinsics.areEqual(text.toString(), "")) {
            z = true;
        }
        if (z) {
            // Non-numeric text throws NumberFormatException out of this method.
            Long value = Long.valueOf(StringsKt.replace(text.toString(), " ", "", false));
            Intrinsics.checkNotNullExpressionValue(value, "valueOf(amountText.toString().replace(\" \", \"\"))");
            float amount = this.loanAmount = value.longValue();
            // Total is amount * (1 + interest / 100). For example, 1000 at 10% gives 1.10 * 1000 =
            // 1100. Without a loan the interest counts as 0, so the total equals the amount.
            double total = (((findLoanByPeriod == null ? 0.0f : findLoanByPeriod.getInterest()) / 100.0f) + 1.0f) * amount;
            if (Double.isNaN(total)) {
                // A NaN interest makes the total NaN, which is rejected before rounding.
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            this.totalPayment = Math.round(total);
        }
        TextView textView = this.amountToPayView;
        if (textView != null) {
            textView.setText(NumberUtils.formatObject(Long.valueOf(this.totalPayment)));
        }
        // Hourly payment is the total divided by the loan's period, e.g. 1100 / 10 = 110.0, passed
        // through AnimatorSetCompat.h1.
        this.paymentPerHour = findLoanByPeriod == null ? 0 : kotlin.math.MathKt.roundToInt(this.totalPayment / ((float) findLoanByPeriod.getPeriod()));
        TextView textView2 = this.loanPaymentView;
        if (textView2 == null) {
            return;
        }
        textView2.setText(LocaleHelper.format("~%s", NumberUtils.formatObject(Integer.valueOf(this.paymentPerHour))));
    }

    /**
     * Returns the first loan whose period equals i, scanning the new bank info's loans in order.
     */
    public final LoanV2 findLoanByPeriod(int i) {
        LoanV2[] firstLoans;
        BankInfo bankInfo2;
        LoanV2[] loans;
        BankInfo bankInfo3;
        BankLoansTabEntity bankLoansTabEntity = this.model;
        if (bankLoansTabEntity != null && (bankInfo3 = bankLoansTabEntity.getNewBankInfo()) != null && (loans = bankInfo3.getLoans()) != null) {
            int i2 = 0;
            int length = loans.length;
            while (i2 < length) {
                LoanV2 loanV2 = loans[i2];
                i2++;
                if (i == loanV2.getPeriod()) {
                    return loanV2;
                }
            }
        }
        // No loan with this period: fall back to the first one
        BankLoansTabEntity bankLoansTabEntity2 = this.model;
        LoanV2 loanV2 = null;
        if (bankLoansTabEntity2 != null && (bankInfo2 = bankLoansTabEntity2.getNewBankInfo()) != null && (firstLoans = bankInfo2.getLoans()) != null && firstLoans.length > 0) {
            loanV2 = firstLoans[0];
        }
        return loanV2;
    }

    /**
     * Shows a loan's fixed figures and sets maxLoanSize. With null, maxLoanSize is 0 and the
     * fields receive whatever the format calls return for null.
     */
    public final void fillLoanData(LoanV2 loanV2) {
        this.maxLoanSize = loanV2 == null ? 0L : loanV2.getMaxAmount();
        EditText editText = this.periodEdit;
        if (editText != null) {
            editText.setText(String.valueOf(loanV2 == null ? null : Integer.valueOf(loanV2.getPeriod())));
        }
        TextView textView = this.maxAmountView;
        if (textView != null) {
            textView.setText(NumberUtils.formatObject(loanV2 == null ? null : Long.valueOf(loanV2.getMaxAmount())));
        }
        TextView textView2 = this.interestView;
        if (textView2 != null) {
            textView2.setText(LocaleHelper.format("%s%%", Integer.valueOf(kotlin.math.MathKt.roundToInt(loanV2 == null ? 0.0f : loanV2.getInterest()))));
        }
        TextView textView3 = this.amountToPayView;
        if (textView3 != null) {
            textView3.setText(NumberUtils.formatObject(loanV2 == null ? null : Long.valueOf(loanV2.getAmountToPay())));
        }
        TextView textView4 = this.loanPaymentView;
        if (textView4 == null) {
            return;
        }
        textView4.setText(LocaleHelper.format("~%s", NumberUtils.formatObject(loanV2 != null ? Integer.valueOf(loanV2.getPaymentPerHour()) : null)));
    }

    /**
     * Writes a label and a formatted number into a loan row view. z marks the row whose number is
     * centered without a gold icon.
     */
    public final void fillLoanRow(String str, Integer num, View view, boolean z) {
        TextView textView;
        TextView textView2;
        if (view == null) {
            textView = null;
        } else {
            textView = (TextView) view.findViewById(R.id.loan_gold_description);
        }
        if (textView != null) {
            textView.setText(str);
        }
        String formatted = NumberUtils.formatObject(num);
        if (view == null) {
            textView2 = null;
        } else {
            textView2 = (TextView) view.findViewById(R.id.loan_gold_amount);
        }
        if (textView2 != null) {
            textView2.setText(formatted);
        }
        if (z) {
            if (textView2 != null) {
                textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Pad both sides by the gold icon's width so the text stays centered
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.img_res_gold);
            // For example, a 40 px icon with 8 px drawable padding gives 48 px of padding on each
            // side.
            int minimumWidth = (drawable == null ? 0 : drawable.getMinimumWidth()) + (textView2 == null ? 0 : textView2.getCompoundDrawablePadding());
            if (textView2 != null) {
                textView2.setPadding(minimumWidth, 0, minimumWidth, 0);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Status status;
        Intrinsics.checkNotNullParameter(view, "v");
        switch (view.getId()) {
            case R.id.loans_pay_off_btn:
                // Every branch locks the layout and root view first, so a second tap cannot start
                // another action. The pay-off branch leaves them locked here.
                disableLayout();
                disableRootView();
                BankLoansTabEntity bankLoansTabEntity = this.model;
                if (bankLoansTabEntity != null && (status = bankLoansTabEntity.getStatus()) != null) {
                    BankLoanPayOff bankLoanPayOff = (BankLoanPayOff) this.controller;
                    if (bankLoanPayOff != null) {
                        bankLoanPayOff.payOffLoan(status.getId());
                        return;
                    }
                    return;
                }
                return;
            case R.id.period:
                disableLayout();
                disableRootView();
                BankLoansTabEntity bankLoansTabEntity2 = this.model;
                BankInfo newBankInfo = bankLoansTabEntity2 == null ? null : bankLoansTabEntity2.getNewBankInfo();
                int intValue = newBankInfo == null ? 0 : newBankInfo.getSelectedPeriod();
                LoanV2[] loans = newBankInfo == null ? null : newBankInfo.getLoans();
                Bundle dialogArgs = new Bundle();
                dialogArgs.putInt("positive_bnt_txt_id", R.string.done);
                dialogArgs.putBoolean("positive_bnt", true);
                dialogArgs.putInt("title_txt_id", R.string.time_to_pay_off);
                dialogArgs.putInt("layout_r_id", R.layout.bank_loan_period_dialog);
                LoanPickerDialog loanPickerDialog = AppUtils.createDialogFragment(LoanPickerDialog.class, dialogArgs);
                // The picker opens on the current period. Without loans from the model, its loans
                // field is left unassigned.
                loanPickerDialog.selectedLoanValue = intValue;
                if (loans != null) {
                    loanPickerDialog.loans = loans;
                }
                Intrinsics.checkNotNullExpressionValue(loanPickerDialog, "instance");
                // The selection listener updates the form, and the dismiss listener unlocks the
                // layout again.
                loanPickerDialog.listener = new LoanSelectedListener(newBankInfo, this);
                PeriodDialogDismissListener dismissListener = new PeriodDialogDismissListener(loanPickerDialog, this);
                loanPickerDialog.dismissListeners.add(dismissListener);
                loanPickerDialog.show(getChildFragmentManager(), LoanPickerDialog.class.getName());
                return;
            case R.id.take:
                disableLayout();
                disableRootView();
                updateAmounts();
                // loanAmount comes from the updateAmounts call just above. A zero or negative
                // amount shows the minimum-amount error instead of a dialog.
                if (this.loanAmount > 0) {
                    Bundle extras = new Bundle();
                    AppUtils.putDialogDefaults(1, extras);
                    extras.putInt("layout_r_id", R.layout.dialog_bank_loan_confirm);
                    // loan_type is left empty. LoanTakeV2Listener sends the amount and period, not
                    // a type.
                    extras.putString("loan_type", "");
                    extras.putString("loan_type_str", "");
                    extras.putLong("loan_size", this.loanAmount);
                    extras.putLong("loan_payment", this.totalPayment);
                    extras.putInt("loan_payment_per_hour", this.paymentPerHour);
                    BankLoansTabEntity bankLoansTabEntity3 = this.model;
                    BankInfo bankInfo2 = bankLoansTabEntity3 == null ? null : bankLoansTabEntity3.getNewBankInfo();
                    extras.putInt("loan_payment_time", bankInfo2 == null ? 0 : bankInfo2.getSelectedPeriod());
                    LoanConfirmDialog loanConfirmDialog = (LoanConfirmDialog) AppUtils.createDialogFragmentWithListener(LoanConfirmDialog.class, extras, new LoanTakeV2Listener(this));
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        loanConfirmDialog.show(fragmentManager, "dialog");
                    }
                    // The layout is unlocked as soon as the dialog's show is requested. The
                    // request itself waits for the dialog's button.
                    enableRootView();
                    enableLayout();
                    return;
                }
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
