/*
 * Fills a loan confirmation dialog from its argument bundle. It shows an optional loan type line,
 * three labelled amount rows (size, payment and payment per hour) and an optional payment period
 * in hours. Each amount falls back to 0 when arguments are missing. The argument bundle is then
 * stored as the dialog's result, so whoever reads the result sees the same values that were
 * displayed.
 */
package app.bank.deposits.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import org.pelrirel.android.v6.util.NumberUtils;

public final class LoanConfirmDialog extends ButtonDialog {
    @Override
    public void onViewInflated(View view) {
        Bundle params = getArguments();
        String loanType = null;
        if (params != null) {
            loanType = params.getString("loan_type_str");
        }
        // A null or empty type hides the whole loan_type_group row instead of showing a blank
        // value.
        if (loanType != null && !"".equals(loanType)) {
            TextView messageLoanTypeView = (TextView) view.findViewById(R.id.bank_tab_loans_confirm_msg_loan_type);
            if (messageLoanTypeView != null) {
                messageLoanTypeView.setText(loanType);
            }
        } else {
            view.findViewById(R.id.loan_type_group).setVisibility(View.GONE);
        }
        // Bundle.getLong returns 0 for an absent key, which matches the default used when there
        // are no arguments at all.
        fillLoanRow(R.string.bank_tab_loans_confirm_msg_loan_size, params == null ? 0 : params.getLong("loan_size"), R.id.dialog_loan_size, view);
        fillLoanRow(R.string.bank_tab_loans_confirm_msg_loan_payment, params == null ? 0 : params.getLong("loan_payment"), R.id.dialog_loan_payment, view);

        Integer perHour = null;


        if (params != null) {
            // getInt returns 0 for a missing key, so once params exists perHour is never null; the
            // null check below only covers a missing bundle.
            perHour = params.getInt("loan_payment_per_hour");
        }
        fillLoanRow(R.string.bank_tab_loans_confirm_msg_loan_per_hour, perHour == null ? 0 : (long) perHour, R.id.dialog_loan_payment_per_hour, view);
        // The period line is filled only when the key is present. For example, loan_payment_time
        // 24 is formatted as "24 " followed by the localized hours string.
        if ((params != null) && params.containsKey("loan_payment_time")) {
            TextView period = (TextView) view.findViewById(R.id.period);
            String format = LocaleHelper.format("%d %s", params.getInt("loan_payment_time"),getString(R.string.hours));
            if (period != null)
                period.setText(format);
        }
        // The argument bundle itself becomes the result, and it may be null.
        result = params;
    }

    /**
     * rowElementId must name a container holding loan_gold_description and loan_gold_amount. The
     * container itself must exist, while a missing text view inside it is simply skipped. The
     * value is formatted through NumberUtils.formatObject.
     */
    public final void fillLoanRow(int descriptionStringRid, long value, int rowElementId, View parent) {
        String loanLabelText = getString(descriptionStringRid);
        View loanContainer = parent.findViewById(rowElementId);
        TextView loanLabel = (TextView) loanContainer.findViewById(R.id.loan_gold_description);
        if (loanLabel != null) {
            loanLabel.setText(loanLabelText);
        }
        String loanValueText = NumberUtils.formatObject(value);
        TextView loanValue = (TextView) loanContainer.findViewById(R.id.loan_gold_amount);
        if (loanValue != null) {
            loanValue.setText(loanValueText);
        }
    }
}
