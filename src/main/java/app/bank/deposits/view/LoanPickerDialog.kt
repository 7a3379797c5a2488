/*
 * Dialog that lets the user pick one entry from loans in a PickerView and returns the chosen
 * LoanV2. The caller sets loans and selectedLoanValue before the view is inflated. onViewInflated
 * turns each loan value into a string item and preselects the match. getResult maps the picker's
 * index back to the loan.
 */
package app.bank.deposits.view

import android.os.Bundle
import android.view.View
import app.ui.dialog.ButtonDialog
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.PickerView
import org.pelrirel.android.v6.mvc.entity.bank.LoanV2

class LoanPickerDialog : ButtonDialog() {

    @JvmField
    var selectedLoanValue = 0
    @JvmField
    var loans: Array<LoanV2>? = null
    var picker: PickerView? = null

    override fun onViewInflated(dialogView: View) {
        picker = dialogView.findViewById<View>(R.id.picker_view) as PickerView
        val previousLoansValues = arrayOfNulls<String>(if (loans == null) 0 else this.loans?.size ?: 0)
        var selectedIndex = 0
        val loans = this.loans
        if (loans != null) {
            var i = 0
            val coursesLength = loans.size
            var j = 0
            while (j < coursesLength) {
                val loanValue = loans[j]
                previousLoansValues[i] = loanValue.value.toString()
                // If no loan matches, the index stays 0, so the first entry is preselected. If
                // several match, the last match wins.
                if (selectedLoanValue == loanValue.value) {
                    selectedIndex = i
                }
                ++i
                ++j
            }
        }
        picker?.setItems(previousLoansValues)
        picker?.setSelectedValue(selectedIndex)
    }

    override fun getResult(): Bundle {
        val result = Bundle()
        // A missing picker falls back to index 0, and null loans give a null "selected_loan".
        result.putSerializable("selected_loan", if (loans == null) null else loans?.get(picker?.selectedValueIndex ?: 0))
        return result
    }
}
