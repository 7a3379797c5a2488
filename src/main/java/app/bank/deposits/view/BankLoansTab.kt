/*
 * Shows the bank's loans tab in one of two modes, chosen from the model. With no active status it
 * lists the loan offers in a ListView. Otherwise it shows a pay-off panel for the current loan.
 * initUi must run first to bind the views and click listeners. refreshContent then reads
 * model.status on each call and switches the visibility of the list, the pay-off panel, the
 * header, the divider and the info button. The offer rows and the pay-off panel both fill their
 * amount rows through bindDetailRow. One shared LoanClickListener handles the take and pay-off
 * buttons, reading what it needs from each button's tag.
 */
package app.bank.deposits.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.animation.flash.AppUtils
import app.bank.BankLoanPayOff
import tabs.BaseTabFragment
import app.ui.adapter.FactoryListAdapter
import app.ui.adapter.ViewCreator
import app.util.BundleFactory
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.mvc.entity.bank.BankLoansTabEntity
import org.pelrirel.android.v6.mvc.entity.bank.LoansItem
import org.pelrirel.android.v6.mvc.entity.bank.Status

class BankLoansTab : BaseTabFragment<BankLoansTabEntity, BankLoanPayOff>() {

    var headerText: TextView? = null
    var loansList: ListView? = null
    var loansAdapter: FactoryListAdapter<LoansItem>? = null
    /**
     * Holds VIEW_STATE_LOAN_TAKE or VIEW_STATE_LOAN_PAY_OFF and is recomputed on every
     * refreshContent call.
     */
    var viewState = 0
    var status: Status? = null
    var payOffLayout: ViewGroup? = null
    var payOffDateText: TextView? = null
    var payOffTitle: TextView? = null
    var payOffButton: Button? = null
    var infoButton: ImageButton? = null
    var dividerView: View? = null

    /**
     * One instance serves the pay-off button and every row's take button, and it dispatches on the
     * clicked view's id.
     */
    val clickListener = LoanClickListener()

    override fun getLayoutId(): Int {
        return R.layout.view_bank_loans_tab
    }

    override fun initUi(view: View) {
        headerText = view.findViewById(R.id.loans_header_txt_v)
        loansList = view.findViewById(R.id.loans_list)
        payOffLayout = view.findViewById(R.id.loans_pay_off_layout)
        payOffTitle = payOffLayout?.findViewById(R.id.loans_pay_off_title)
        payOffDateText = payOffLayout?.findViewById(R.id.loans_pay_off_date_txt_v)
        payOffButton = payOffLayout?.findViewById(R.id.loans_pay_off_btn)
        payOffButton?.setOnClickListener(clickListener)
        dividerView = view.findViewById(R.id.loans_divider)
        infoButton = view.findViewById(R.id.loans_info_btn)
        infoButton?.setOnClickListener(LoansInfoClickListener(this))
    }

    override fun refreshContent() {
        status = model?.status
        // A null status means there is no loan to repay, so the offers are shown. Any non-null
        // status switches to pay-off mode.
        viewState = if (status == null) VIEW_STATE_LOAN_TAKE else VIEW_STATE_LOAN_PAY_OFF
        if (viewState == VIEW_STATE_LOAN_TAKE) {
            headerText?.text = getString(R.string.bank_tab_loans_header_text)
        } else {
            val headerString = String.format(getString(R.string.bank_tab_loans_pay_off_header_text), status?.payOffHeaderValue)
            headerText?.text = headerString
        }
        if (viewState == VIEW_STATE_LOAN_TAKE) {
            loansList?.visibility = View.VISIBLE
            payOffLayout?.visibility = View.GONE
            // A new adapter is built on every refresh, so the list follows the latest model.loans.
            // A null list is passed through unchanged.
            loansAdapter = FactoryListAdapter(activity, LoanItemViewFactory(), model?.loans)
            loansList?.adapter = loansAdapter
            val size = if (model?.loans == null) 0 else model?.loans?.size ?: 0
            // With more than two offers, the header and divider are hidden, the info button is
            // shown, and the list gets a gradient divider of dp1 height. For example, 3 offers
            // give this compact layout, while 2 keep the header.
            if (size > 2) {
                headerText?.visibility = View.GONE
                dividerView?.visibility = View.GONE
                infoButton?.visibility = View.VISIBLE
                loansList?.setDivider(ContextCompat.getDrawable(requireContext(), R.drawable.gradient_divider))
                loansList?.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp1))
            } else {
                headerText?.visibility = View.VISIBLE
                dividerView?.visibility = View.VISIBLE
                infoButton?.visibility = View.GONE
            }
        } else {
            // In pay-off mode the header stays visible and shows the pay-off header text set
            // above.
            payOffLayout?.visibility = View.VISIBLE
            loansList?.visibility = View.GONE
            headerText?.visibility = View.VISIBLE
            dividerView?.visibility = View.VISIBLE
            infoButton?.visibility = View.GONE
            val loanTypeString = status?.typeString
            val payOffTitleString = String.format(getString(R.string.bank_tab_loans_pay_off_title), loanTypeString)
            payOffTitle?.text = payOffTitleString
            // Any missing status field is shown as 0.
            bindDetailRow(R.string.bank_tab_loans_pay_off_size, status?.amount ?: 0, R.id.loans_pay_off_size, payOffLayout)
            bindDetailRow(R.string.bank_tab_loans_pay_off_per_hour, status?.paymentPerHour ?: 0, R.id.loans_pay_off_payment_per_hour, payOffLayout)
            bindDetailRow(R.string.bank_tab_loans_pay_off_cost, status?.payOffCost ?: 0, R.id.loans_pay_off_cost, payOffLayout)
            payOffDateText?.text = status?.payOffDate
            // The loan id goes into the tag, and the click handler casts it back to Int, so it
            // must be an Int.
            payOffButton?.tag = status?.id
        }
    }

    /**
     * Finds the row by containerId inside container, then sets its description label and passes
     * the value to BundleFactory.setAmountText for the amount label. Every row uses the same child
     * ids, so the row must be looked up first. If the container or row is missing, nothing is set.
     */
    fun bindDetailRow(descriptionStringRid: Int, value: Int, containerId: Int, container: View?) {
        val descriptionText = getString(descriptionStringRid)
        val payOffLayout = container?.findViewById<View>(containerId)
        val description = payOffLayout?.findViewById<TextView>(R.id.loan_gold_description)
        description?.text = descriptionText
        val amount = payOffLayout?.findViewById<TextView>(R.id.loan_gold_amount)
        if (amount != null) {
            BundleFactory.setAmountText(value, amount)
        }
    }

    override fun canGoBack(): Boolean {
        return false
    }

    inner class LoanItemViewFactory : ViewCreator<LoansItem> {

        /**
         * Reuses the given view when there is one and inflates the row layout otherwise. Every
         * call rebinds all three amount rows and the take button, so a recycled row shows only the
         * current item.
         */
        override fun createView(inflater: LayoutInflater?, position: Int, item: LoansItem?, view: View?, parent: ViewGroup?): View? {
            var loanView: View? = view
            if (view == null) {
                loanView = inflater?.inflate(R.layout.component_bank_loans_list_item, null)
            }
            if (loanView != null) {
                // A null item or null amount becomes 0. The next two rows follow the same rule.
                val amount = if (item?.amount == null) 0 else item?.amount ?: 0
                bindDetailRow(R.string.bank_tab_loans_size, amount, R.id.loans_size, loanView)
                val payOffAmount = if (item?.amountToPayOff == null) 0 else item?.amountToPayOff
                        ?: 0
                bindDetailRow(R.string.bank_tab_loans_amount_to_pay_off, payOffAmount, R.id.loans_amount_to_opay_off, loanView)
                val paymentPerHour = if (item?.paymentPerHour == null) 0 else item?.paymentPerHour
                        ?: 0
                bindDetailRow(R.string.bank_tab_loans_payment_per_hour, paymentPerHour, R.id.loans_payment_per_hour, loanView)
                val loanTypeString = item?.getTypeString()
                val takeButton = loanView.findViewById<View>(R.id.loan_take_btn) as Button
                val payOffButtonText = String.format(getString(R.string.bank_tab_loans_pay_off_title), loanTypeString)
                takeButton.text = payOffButtonText
                // The whole LoansItem is stored in the tag so the click handler can read its
                // fields for the confirm dialog.
                takeButton.tag = item
                takeButton.setOnClickListener(clickListener)
            }
            return loanView
        }
    }

    inner class LoanClickListener : ViewClickListener() {

        override fun handleClick(v: View) {
            when (v.id) {
                R.id.loan_take_btn -> {
                    // A take button's tag is always a LoansItem, set in LoanItemViewFactory.
                    val loan = v.tag as LoansItem
                    val loanDialogBundle = Bundle()
                    // Shared dialog settings are written first, then the confirm layout id and the
                    // loan fields under string keys.
                    AppUtils.putDialogDefaults(1, loanDialogBundle)
                    loanDialogBundle.putInt("layout_r_id", R.layout.dialog_bank_loan_confirm)
                    loanDialogBundle.putString("loan_type", loan.getType())
                    loanDialogBundle.putString("loan_type_str", loan.getTypeString())
                    // The size and the amount to pay off are widened to Long, while the hourly
                    // payment stays an Int.
                    loanDialogBundle.putLong("loan_size", loan.amount.toLong())
                    loanDialogBundle.putLong("loan_payment", loan.amountToPayOff.toLong())
                    loanDialogBundle.putInt("loan_payment_per_hour", loan.paymentPerHour)
                    // The result listener is given this tab, so the outcome of the confirmation is
                    // handled against the tab.
                    val dialog = AppUtils.createDialogFragmentWithListener(LoanConfirmDialog::class.java, loanDialogBundle, LoanTakeResultListener(this@BankLoansTab)) as LoanConfirmDialog
                    val fragmentManager = fragmentManager
                    // The dialog is shown only while a fragment manager is available. Otherwise
                    // the click does nothing.
                    if (fragmentManager != null) {
                        dialog.show(fragmentManager, "dialog")
                    }
                }
                R.id.loans_pay_off_btn -> {
                    val loanId = v.tag as Int
                    // If there is no controller, the pay-off request is dropped.
                    controller?.payOffLoan(loanId)
                }
            }
        }
    }

    companion object {
        private const val VIEW_STATE_LOAN_TAKE = 1
        private const val VIEW_STATE_LOAN_PAY_OFF = 2
    }
}
