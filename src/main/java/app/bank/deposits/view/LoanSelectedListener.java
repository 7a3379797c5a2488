/*
 * Button handler for the loan period picker opened by BankLoansTabFragment. It stores the picked
 * loan's period in the BankInfo captured when the picker opened, shows that loan's terms through
 * fillLoanData, then brings the typed amount in line with the new maximum.
 */
package app.bank.deposits.view;

import android.os.Bundle;
import android.widget.EditText;

import org.pelrirel.android.v6.mvc.entity.bank.BankInfo;
import org.pelrirel.android.v6.mvc.entity.bank.LoanV2;

import app.ui.dialog.ButtonDialog;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoanSelectedListener implements ButtonDialog.ButtonListener {

    public final BankInfo loan;

    public final BankLoansTabFragment owner;

    public LoanSelectedListener(BankInfo bankInfo, BankLoansTabFragment owner) {
        this.loan = bankInfo;
        this.owner = owner;
    }

    @Override // app.ui.dialog.ButtonDialog.ButtonListener
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int buttonId) {
        BankInfo bankInfo = this.loan;
        BankLoansTabFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only button id 111 with a non-null bundle acts; any other button leaves the selection
        // and form unchanged.
        if (buttonId == 111 && bundle != null) {
            LoanV2 loanV2 = (LoanV2) bundle.getSerializable("selected_loan");
            if (bankInfo != null) {
                Integer period = loanV2 == null ? null : Integer.valueOf(loanV2.getPeriod());
                // A missing selected_loan stores period 0, and fillLoanData then receives null and
                // shows no loan.
                bankInfo.setSelectedPeriod(period == null ? 0 : period.intValue());
            }
            owner.fillLoanData(loanV2);
            long typedAmount = owner.loanAmount;
            long maxAmount = owner.maxLoanSize;
            // loanAmount still holds the last parsed amount; e.g. 5000 against a new maximum of
            // 3000 writes "3000", and the amount watcher then parses it and reruns updateAmounts.
            if (typedAmount > maxAmount) {
                EditText editText = owner.amountEdit;
                if (editText != null) {
                    editText.setText(String.valueOf(maxAmount));
                    return;
                }
                return;
            }
            if (typedAmount > 0) {
                EditText currentAmountEdit = owner.amountEdit;
                if ((currentAmountEdit == null ? null : currentAmountEdit.getText()) != null) {
                    EditText typedAmountEdit = owner.amountEdit;
                    // A positive amount with a field that is blank once spaces are removed skips
                    // the recompute; otherwise the totals are redone with the new loan's interest
                    // and period.
                    if (Intrinsics.areEqual(StringsKt.replace(String.valueOf(typedAmountEdit == null ? null : typedAmountEdit.getText()), " ", "", false), "")) {
                        return;
                    }
                    owner.updateAmounts();
                }
            }
        }
    }
}
