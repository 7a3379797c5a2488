/*
 * A bank tab where the player picks a gold amount on a slider, opens a short or long deposit, and
 * sees current deposits with countdowns. initUi finds and styles the views once. refreshContent
 * rereads the model on each call: it sets the slider limits, rebuilds the deposit rows and
 * restarts their timers. Button clicks, finished countdowns and the negative dialog button each
 * create a BankDepositsTabAsyncService whose callback wraps the controller's callback. They make a
 * deposit, reload the list or draw a deposit. The static autoDrawDone flag is shared by every
 * instance of this tab.
 */
package app.bank.deposits.view

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.animation.flash.AppUtils
import app.bank.BankTabOneAltCallback
import app.bank.BankTabOneCallback
import app.bank.BankTabOneLocalCallback
import app.bank.BankTabsModel
import app.countdown.CountdownManager
import app.ui.dialog.ButtonDialog
import app.ui.helpers.LocaleHelper
import app.ui.helpers.ViewHolders
import app.tutorial.QuestArrows
import app.tutorial.QuestData
import tabs.BaseTabFragment
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.CustomSlider
import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService
import org.pelrirel.android.v6.util.NumberUtils
import app.util.BundleFactory

class BankDepositsTabView : BaseTabFragment<BankDepositsTabEntity, BankTabsModel>(), View.OnClickListener, CountdownManager.CountdownListener {

    /**
     * Holds the gold amount read in onClick; its maximum is set on each refreshContent call and
     * its value is reset to 0 there.
     */
    @JvmField
    var slider: CustomSlider? = null
    var descriptionView: TextView? = null
    var sliderInfoView: TextView? = null
    var amountView: TextView? = null
    @JvmField
    var shortDepositButton: Button? = null
    @JvmField
    var longDepositButton: Button? = null
    var listTitleView: TextView? = null
    var depositsContainer: LinearLayout? = null
    var maxDepositView: TextView? = null
    /**
     * Created in initUi and keyed by row index; it is reset on every refresh and in onDestroy.
     */
    var timerManager: CountdownManager? = null
    @JvmField
    var timerListener: TimerListener? = null
    /**
     * Cleared by refreshContent and by onDialogPositive.
     */
    @JvmField
    var depositsLoading = false
    /**
     * Creates the timer manager that refreshContent later resets and fills. It also wires every
     * view that refreshContent updates.
     */
    override fun initUi(root: View) {
        this.timerManager = CountdownManager(this)

        this.descriptionView = root.findViewById(R.id.bank_deposit_description)
        // The loansFirst text is used as is; the other string has each "%%" collapsed to "%"
        // because it is set directly rather than passed through a formatter.
        if (BankTabsFragment.loansFirst) {
            descriptionView?.setText(getString(R.string.bank_deposit_description_new))
        } else {
            val replace = getString(R.string.bank_deposit_description).replace("%%", "%")
            descriptionView?.setText(replace)
        }

        this.maxDepositView = root.findViewById(R.id.max_deposit)
        // The 10 here is the same count that onClick checks when it reports the maximum number of
        // deposits.
        root.findViewById<TextView>(R.id.up_to).setText(getString(R.string.up_to_deposits, 10))
        slider = root.findViewById<CustomSlider>(R.id.bank_deposit_slider).apply {
            sliderInfoView = findViewById<TextView>(R.id.input_info)?.apply {
                visibility = View.VISIBLE
                setText(getStringRes(R.string.bank_deposit_deposit))
            }
            val additionalInfoView = findViewById<LinearLayout>(R.id.additionalInfo)
            // Built in code and appended to the slider's additionalInfo row, where it shows the
            // deposit limit; a click on it goes to SliderResetClickListener.
            amountView = TextView(activity).apply { layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
            additionalInfoView?.addView(amountView)
            additionalInfoView?.visibility = View.VISIBLE
            additionalInfoView?.gravity = Gravity.CENTER
            // The gold icon sits on the right in left-to-right layouts and on the left in RTL, and
            // the text is aligned to the same side.
            if (!LocaleHelper.isRtl) {
                amountView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0)
                amountView?.gravity = Gravity.RIGHT
            } else {
                amountView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0)
                amountView?.gravity = Gravity.LEFT
            }
            val dp8 = activity?.resources?.getDimension(R.dimen.dp8)?.toInt() ?: 0
            amountView?.compoundDrawablePadding = dp8
            // Underlined so the limit reads as tappable.
            amountView?.paintFlags = amountView?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
            amountView?.setTextColor(ContextCompat.getColor(amountView?.context!!, R.color.TextColorWhite))
            amountView?.setOnClickListener(SliderResetClickListener(this@BankDepositsTabView))
            val upperContainer = findViewById<View>(R.id.upperContainer)
            upperContainer?.setBackgroundResource(R.drawable.tittle_dark_bgr)
            // Despite the variable name, the dp15 size is used: with 45px, the padding is
            // 45/22/45/22, the side margins are -45 and the bottom margin grows by 45.
            val dp8InPixel = this@BankDepositsTabView.resources.getDimensionPixelSize(R.dimen.dp15)
            upperContainer?.setPadding(dp8InPixel, dp8InPixel / 2, dp8InPixel, dp8InPixel / 2)
            // Negative side margins let the header span past the parent's horizontal padding
            val upperContainerParams = upperContainer?.layoutParams!! as LinearLayout.LayoutParams
            upperContainerParams.setMargins(-dp8InPixel, upperContainerParams.topMargin, -dp8InPixel, upperContainerParams.bottomMargin + dp8InPixel)
            upperContainer?.layoutParams = upperContainerParams
            (upperContainer?.parent as ViewGroup).apply {
                clipToPadding = false
                clipChildren = false
            }
            clipChildren = false
            clipToPadding = false
        }

        shortDepositButton = root.findViewById<Button>(R.id.bank_deposit_short_deposit)?.apply {
            // The tags 1 and 2 are read in onClick and mapped to "short" and "long".
            tag = 1
            setOnClickListener(this@BankDepositsTabView)
        }

        longDepositButton = root.findViewById<Button>(R.id.bank_deposit_long_deposit)?.apply {
            tag = 2
            setOnClickListener(this@BankDepositsTabView)
        }

        listTitleView = root.findViewById(R.id.bank_deposit_list_view_title)

        depositsContainer = root.findViewById(R.id.bank_deposit_linear_layout)

        navHelper = QuestArrows()
    }

    /**
     * The steps run in a fixed order: availability check, slider limits, max text, timer reset,
     * row rebuild, then quest arrows. It is safe to call repeatedly because the rows and timers
     * are cleared first.
     */
    override fun refreshContent() {
        depositsLoading = false
        // Unavailable deposits hide the whole container and show a message that finishes the
        // fragment; returning here leaves the slider untouched. A null model does not return and
        // continues with a limit of 0.
        if (model != null && !model!!.isDepositAvailable()) {
            viewContainer.visibility = View.GONE
            showMessage(R.string.bank_deposit_level_5_message, true)
            return
        }

        // If the model is null, the limit is 0, so the slider maximum also ends up 0.
        val maxDepositAmount = model?.getDepositAmountLimit() ?: 0

        amountView?.text = NumberUtils.formatObject(maxDepositAmount)

        slider?.setValue(0)

        // The slider allows the full limit only when the model exists and gold is not negative.
        // For example, with a limit of 5000 and negative gold, both maxima become 0.
        if (model != null && model!!.isDepositAvailable()) {
            if (model != null && !model!!.isGoldNegative()) {
                slider?.setMaxValue(maxDepositAmount)
                slider?.setActualMaxValue(maxDepositAmount)
            } else {
                slider?.setMaxValue(0)
                slider?.setActualMaxValue(0)
            }
        } else {
            slider?.setMaxValue(0)
            slider?.setActualMaxValue(0)
        }

        if (BankTabsFragment.loansFirst) {
            maxDepositView?.text = NumberUtils.formatObject(model?.getDepositAmountLimit())
        } else {
            // Without loansFirst, the max label shows the fixed 50000000 rather than the model's
            // limit.
            maxDepositView?.let { BundleFactory.setMaxValueText(50000000, it) }
        }
        // The timers are reset before any rows are added, so countdowns from the previous list
        // stop updating their old views.
        timerManager?.reset()

        depositsContainer?.removeAllViews()
        model?.let { depositsModel ->
            val deposits = depositsModel.getDeposits()
            // With no deposits, the list title is hidden and no rows are added.
            if (deposits != null && deposits.isNotEmpty()) {
                listTitleView?.visibility = View.VISIBLE
                val inflater = getActivity()?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (index in deposits.indices) {
                    val deposit = deposits[index]
                    val view = inflater.inflate(R.layout.list_item_bank_deposits, null)

                    val depositTypeView = view.findViewById<TextView>(R.id.bank_deposit_list_deposit_type)
                    val type = deposit.getType()
                    val format = LocaleHelper.format(getStringRes(R.string.bank_deposit_type), type)
                    depositTypeView?.text = format

                    val depositDateView = view.findViewById<TextView>(R.id.bank_deposit_list_deposit_date)
                    val date = deposit.getDate()
                    depositDateView?.text = date

                    val amountView = view.findViewById<TextView>(R.id.bank_deposit_list_amount)
                    amountView?.text = NumberUtils.formatObject(deposit.getAmount())

                    val goldToCollectView = view.findViewById<TextView>(R.id.bank_deposit_list_gold_to_collect)
                    goldToCollectView?.text = NumberUtils.formatObject(deposit.getGoldToCollect())

                    // Readiness chooses the status text, the button label and timer visibility,
                    // and it is passed on to the draw click listener.
                    val isReady = deposit.isReady()
                    val drawDepositButton = view.findViewById<Button>(R.id.bank_deposit_list_draw)
                    val depositId = deposit.getId()
                    drawDepositButton?.setOnClickListener(DepositDrawClickListener(this@BankDepositsTabView, isReady, depositId))

                    val infoOrTimerView = view.findViewById<TextView>(R.id.bank_deposit_list_info_or_timer_tv)
                    val timerView = view.findViewById<TextView>(R.id.bank_deposit_list_timer)
                    var description: String
                    var buttonText: String
                    if (isReady) {
                        timerView?.visibility = View.GONE
                        description = getStringRes(R.string.bank_deposit_deposit_is_ready)
                        buttonText = getStringRes(R.string.bank_deposit_draw_with_interest)
                    } else {
                        timerView?.visibility = View.VISIBLE
                        description = getStringRes(R.string.bank_deposit_list_time_left)
                        buttonText = getStringRes(R.string.bank_deposit_draw)

                        // The remaining time is in seconds and is converted to milliseconds for
                        // the timer, so 90 becomes 90000.
                        val timeLeft = deposit.getTimeLeft()
                        val lastMillis = timeLeft * 1000
                        // ": " is appended to the label so the timer text reads after it.
                        description = LocaleHelper.format("%s%s", description, ": ")
                        // Any old entry and stored remaining time under this row index are
                        // removed, so each index carries one countdown.
                        timerManager?.let { manager ->
                            manager.entries.remove(index)
                            manager.lastMillisLeft.remove(index)
                        }
                        val entry = CountdownManager.Entry2(lastMillis, index, timerView)
                        timerManager?.addEntry(entry)
                    }
                    infoOrTimerView?.text = description
                    drawDepositButton?.text = buttonText
                    depositsContainer?.addView(view)
                }
            } else {
                listTitleView?.visibility = View.GONE
            }
        }

        navHelper?.dismissArrows()

        // Because the flag is static, the quest arrows are set up at most once per process. Only
        // the "long" or "short" quest types set the flag; any other type leaves it false, so the
        // check runs again on the next refresh.
        if (!autoDrawDone) {
            val type = QuestData.getInstance().type
            longDepositButton?.let { button ->
                when (type) {
                    "long" -> {
                        // Both quest types attach to the long deposit button once its size is
                        // known; "long" uses LoansRefreshListener and "short" uses
                        // DepositsRefreshListener.
                        ViewHolders.whenSizeKnown(button, LoansRefreshListener(this))
                        autoDrawDone = true
                    }

                    "short" -> {
                        ViewHolders.whenSizeKnown(button, DepositsRefreshListener(this))
                        autoDrawDone = true
                    }
                }
            }
        }
    }

    /**
     * The flag is passed to ConfirmDialogListener on dismiss. The dialog is shown only if a
     * fragment manager is available.
     */
    fun showMessage(messageId: Int, finishCurrFragment: Boolean) {
        val messageDialog = AppUtils.newNoticeDialog(messageId, null)
        messageDialog.dismissListeners.add(ConfirmDialogListener(finishCurrFragment, this))
        fragmentManager?.let { messageDialog.show(it, "BankDepositsTabView") }
    }

    /**
     * The click handler sends the chosen amount as a deposit request; an amount of 0 or less shows
     * an explanatory message instead.
     */
    override fun onClick(view: View) {
        playSoundFx()
        var amountGold = 0
        if (slider != null) {
            amountGold = (slider!!.getValue())
        }

        // The message cases are checked in order. A positive limit means the slider was simply
        // left at 0. A limit of 0 with exactly 10 deposits means the count is full. Otherwise the
        // message is for negative gold or for the maximum reached. With a null model, nothing is
        // shown and execution continues with 0.
        if ((amountGold) <= 0) {
            val bankTabsModel = model
            bankTabsModel?.let { bankModel ->
                if (bankModel.getDepositAmountLimit() > 0) {
                    showMessage(R.string.bank_deposit_neutral_message, false)
                } else if (bankModel.getDeposits()?.size == 10) {
                    showMessage(R.string.bank_deposit_max_deposits_number_msg, false)
                } else {
                    if (bankModel.isGoldNegative()) {
                        showMessage(R.string.bank_deposit_negative_gold_msg, false)
                    } else {
                        showMessage(R.string.bank_deposit_max_deposits, false)
                    }
                }
                return
            }
        }

        // Only views that carry an Int tag, such as the two deposit buttons, can reach this cast.
        val type = view.tag as Int

        // Any tag other than 1 or 2 sends an empty type.
        val typeDepositValue = when (type) {
            1 -> "short"
            2 -> "long"
            else -> ""
        }

        // No request is sent without a controller.
        controller?.let {
            val depositsAsyncService = AsyncServiceFactory.createAsyncService(
                BankDepositsTabAsyncService::class.java, BankTabOneAltCallback(it.callback)
            )
            (depositsAsyncService as BankDepositsTabAsyncService).makeDeposit(typeDepositValue, amountGold)

        }
    }

    /**
     * Runs when a row countdown ends. The list is reloaded only while the fragment is attached and
     * visible, using the local callback wrapper.
     */
    override fun onCountdownFinished(stopWatchId: Int) {
        if (isAdded && isVisible) {
            controller?.let {
                val depositsAsyncService = AsyncServiceFactory.createAsyncService(
                    BankDepositsTabAsyncService::class.java, BankTabOneLocalCallback(it.callback)
                )
                (depositsAsyncService as BankDepositsTabAsyncService).loadDeposits()
            }
        }
    }

    /**
     * The timers are reset before super.onDestroy so that no countdown stays active after the
     * fragment is gone.
     */
    override fun onDestroy() {
        timerManager?.let {
            if (it != null) {
                it.reset()
            }
        }
        super.onDestroy()
    }

    override fun onDialogPositive(dialogFactory: ButtonDialog) {
        depositsLoading = false
    }

    /**
     * The draw is requested only when the dialog result contains "deposit_id"; otherwise nothing
     * happens.
     */
    override fun onDialogNegative(dialogFactory: ButtonDialog) {
        val arguments = dialogFactory.getResult()
        if (arguments.containsKey("deposit_id")) {
            val depositId = arguments.getInt("deposit_id")
            controller?.let {
                val drawDepositService = AsyncServiceFactory.createAsyncService(
                    BankDepositsTabAsyncService::class.java, BankTabOneCallback(it.callback)
                )
                (drawDepositService as BankDepositsTabAsyncService).drawDeposit(depositId)
            }
        }
    }

    /**
     * Reports the remaining time as an Int on each tick; the timerListener field holds an
     * implementation.
     */
    interface TimerListener {
        fun onTimerTick(remainingTime: Int)
    }

    /**
     * Always reports that it cannot go back.
     */
    override fun canGoBack(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.view_bank_deposits
    }

    /**
     * Holds the quest arrow flag, which lives for the whole process and is shared by every
     * instance of this tab.
     */
    companion object {
        @JvmField
        var autoDrawDone: Boolean = false
    }
}
