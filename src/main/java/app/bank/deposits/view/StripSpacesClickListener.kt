/*
 * Copies a tapped TextView's text, with spaces removed, into the parent's amount field.
 */
package app.bank.deposits.view

import android.view.View
import android.widget.TextView

class StripSpacesClickListener(private val mParent: BankLoansTabFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        mParent.amountEdit?.setText((v as TextView).text.toString().replace(" ",""))
    }
}
