/*
 * Shows the alliance premium general tab, filling it from an AlliancePremiumGeneralTabEntity
 * model. initUi looks up the views once and keeps them in fields, and refreshContent then redraws
 * every section from the model: the subscription status and buy button, the expiry countdown, the
 * subscribed and unsubscribed member counts, the premium level with its bonuses, and the store
 * offer. The text and layout depend on PelriRelV6App.isRemoteConfigLoaded, and a run without it
 * uses the old-user layout. The countdown calls onCountdownFinished, which asks the controller to
 * reload. The billing client is made in onCreate and disposed of in onDestroy.
 */
package app.alliance.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.animation.flash.AppUtils
import app.auth.util.SessionUtils
import app.billing.BillingClient2
import app.countdown.CountdownManager
import app.mvc.controller.alliance.premium.AlliancePremiumLoader
import app.ui.helpers.LocaleHelper
import tabs.BaseTabFragment

import net.drasato.pocketkingdom.R

import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus

/**
 * Premium Alliance > General Tab
 */
class PremiumGeneralTabFragment : BaseTabFragment<AlliancePremiumGeneralTabEntity, AlliancePremiumLoader>(), BonusSelectListener, CountdownManager.CountdownListener {

    /**
     * View fields are null until initUi runs, and they stay null if the layout lacks the id, so
     * every later use goes through safe calls.
     */
    var buyButton: IOButton? = null
    var expiresText: TextView? = null
    var statusImage: ImageView? = null
    var apStatusText: TextView? = null
    @JvmField var priceText: TextView? = null
    var oldUserMessage: TextView? = null
    var membersSection: ConstraintLayout? = null
    var bonusesLayout: LinearLayout? = null
    var durationNote: TextView? = null

    /**
     * Made lazily by refreshContent the first time the model has subscription info, then reused
     * across refreshes and reset in onDestroyView.
     */
    var countdownManager: CountdownManager? = null
    /**
     * Created in onCreate for the POCKET_KINGDOMS_MBC payment provider; refreshContent uses it to
     * set up billing or query the package's product.
     */
    @JvmField var billingHelper: BillingClient2? = null
    /**
     * When false, onDestroy leaves the billing client undisposed.
     */
    @JvmField var disposeOnDestroy = true
    @JvmField var realPrice: PremiumMainAsyncService.RealPrice? = null

    override fun initUi(view: View?) {
        // The title differs with the remote config flag; refreshContent makes the same choice
        // again for the level and no-bonus messages.
        val allianceSubscription = if (PelriRelV6App.isRemoteConfigLoaded) {
            getRealString(R.string.title_alliance_premium)
        } else {
            getRealString(R.string.alliance_subscription)
        }
        view?.findViewById<TextView>(R.id.personal_state_msg)?.let {
            it.text = String.format(getRealString(R.string.personal_state_alliance_premium), allianceSubscription)
        }
        priceText = view?.findViewById(R.id.price_tv)
        buyButton = view?.findViewById(R.id.buy_ap_button)
        oldUserMessage = view?.findViewById(R.id.old_user_no_ap_msg)
        apStatusText = view?.findViewById(R.id.ap_status)
        statusImage = view?.findViewById(R.id.status_img)
        expiresText = view?.findViewById(R.id.expires_tv)
        membersSection = view?.findViewById(R.id.members_state_section)
        bonusesLayout = view?.findViewById(R.id.bonuses_linear_layout)
        durationNote = view?.findViewById(R.id.alliance_premium_duration_note)
        BonusAdapter(this)

        val info = view?.findViewById<ImageView>(net.drasato.pocketkingdom.R.id.info)
        val infoText = if (PelriRelV6App.isRemoteConfigLoaded) {
            getRealString(R.string.alliance_premium_info)
        } else {
            getRealString(R.string.alliance_subscription_info)
        }
        // The info icon shows infoText, chosen by the same remote config flag.
        info?.setOnClickListener(InfoDialogListener(this, infoText))
    }

    override fun refreshContent() {
        // The members section shows only when the model says the user has an alliance, in both the
        // old-user and the current layout.
        membersSection?.visibility = if (model.hasAlliance) View.VISIBLE else View.GONE
        // Without remote config the tab shows only the old-user message: the buy, price, status,
        // expiry and note views are hidden and no countdown is started.
        if (!PelriRelV6App.isRemoteConfigLoaded) {
            // Old user UI
            buyButton?.visibility = View.GONE
            priceText?.visibility = View.GONE
            apStatusText?.visibility = View.GONE
            statusImage?.visibility = View.GONE
            expiresText?.visibility = View.GONE
            durationNote?.visibility = View.GONE
            oldUserMessage?.visibility = View.VISIBLE
            oldUserMessage?.text = getRealString(R.string.old_users_inactive_alliance_premium)
        } else {
            oldUserMessage?.visibility = View.GONE
            apStatusText?.visibility = View.VISIBLE
            statusImage?.visibility = View.VISIBLE
            // A subscribed user sees an active status, the expiry label and the timer; the buy
            // button becomes INVISIBLE rather than GONE, so it still takes up its space.
            if (model.isUserSubscribed) {
                val view = view
                buyButton?.visibility = View.INVISIBLE
                view?.findViewById<DrawableSizeTextView?>(R.id.ap_timer)?.visibility = View.VISIBLE
                view?.findViewById<TextView?>(R.id.ap_status)?.text = getRealString(R.string.tournament_state_active)
                view?.findViewById<ImageView?>(R.id.status_img)?.setImageResource(R.drawable.daily_quests_icon_checked)
                expiresText?.text = getRealString(R.string.alliance_premium_expires)
                expiresText?.visibility = View.VISIBLE
                durationNote?.visibility = View.GONE
                view?.findViewById<TextView?>(R.id.price_tv)?.visibility = View.GONE
                // Clearing purchaseSend once a subscription shows as active means the next
                // unsubscribed refresh offers a working buy button again.
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance)
                val editor = sharedPrefs.edit()
                editor.remove("purchaseSend")
                editor.apply()
            } else {
                val view = view
                view?.findViewById<DrawableSizeTextView?>(R.id.ap_timer)?.visibility = View.INVISIBLE
                buyButton?.visibility = View.VISIBLE
                view?.findViewById<TextView?>(R.id.ap_status)?.text = getRealString(R.string.inactive)
                view?.findViewById<ImageView?>(R.id.status_img)?.setImageResource(R.drawable.img_cancel_icon)
                priceText?.visibility = View.VISIBLE
                expiresText?.visibility = View.GONE
                durationNote?.text = getRealString(R.string.alliance_premium_duration_note)
                durationNote?.visibility = View.VISIBLE
                buyButton?.text = getRealString(R.string.premium_buy_diamonds_buy_button)
                // While the purchaseSend flag is set, the button keeps its click but gets the
                // inactive background and FragmentProcessingToastListener instead of starting a
                // purchase.
                if (SessionUtils.getBoolPref("purchaseSend", false).not()) {
                    buyButton?.isEnabled = true
                    buyButton?.setOnClickListener(PurchaseClickListener(this))
                } else {
                    buyButton?.let {
                        it.isClickable = true
                        it.setBackgroundResource(R.drawable.img_button_inactive_small)
                        it.setOnClickListener(FragmentProcessingToastListener(this))
                    }
                }
            }

            // Old entries are cleared before a new one is added, so repeated refreshes don't stack
            // timers on the same view.
            countdownManager?.reset()
            val v = view
            model.userSubscriptionInfo?.let {
                countdownManager = countdownManager ?: CountdownManager(this).apply {
                    showDays = true
                }
                val timerView = v?.findViewById<DrawableSizeTextView?>(R.id.ap_timer)
                // expiresIn is taken as seconds and turned into milliseconds: 3600 gives
                // 3,600,000. A null expiresIn gives 0, and a missing timer view gives id 0.
                countdownManager?.addEntry(
                    CountdownManager.Entry2(
                        (it.expiresIn ?: 0L) * 1000L,
                        timerView?.id ?: 0,
                        timerView
                    )
                )
            }
        }
        view?.findViewById<TextView>(R.id.members_state_msg)?.text = if (PelriRelV6App.isRemoteConfigLoaded) {
            getRealString(R.string.alliance_premium_members_status)
        } else {
            getRealString(R.string.alliance_subscription_members_status)
        }
        // The label reads "<active>:  <for>". The image span covers only the first space after the
        // colon, so the icon replaces that space and the second space stays as a gap before the
        // text.
        val activeString: String = getRealString(R.string.tournament_state_active) + ":  " + getRealString(R.string.forStr)
        val activeValues = SpannableString(activeString)
        activeValues.setSpan(
            /* what = */
            CenteredImageSpan(
                context = context as Context,
                resourceId = R.drawable.daily_quests_icon_checked
            ), /* start = */
            activeString.indexOf(":") + 1, /* end = */
            activeString.indexOf(":") + 2, /* flags = */
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The icon label and the count are set in separate views, and the count comes straight
        // from amountOfSubscribedInAlliance.
        val active = view?.findViewById<TextView?>(R.id.active)
        active?.text = activeValues
        val activeCount = view?.findViewById<TextView?>(R.id.active_count)
        activeCount?.text = model.amountOfSubscribedInAlliance.toString()

        // Built the same way as the active label, with the cancel icon in place of the first space
        // after the colon.
        val nonActiveString: String = getRealString(R.string.inactive) + ":  " + getRealString(R.string.forStr)
        val nonActiveValues = SpannableString(nonActiveString)
        nonActiveValues.setSpan(
            /* what = */
            CenteredImageSpan(
                context = context as Context,
                resourceId = R.drawable.img_cancel_icon
            ), /* start = */
            nonActiveString.indexOf(":") + 1, /* end = */
            nonActiveString.indexOf(":") + 2, /* flags = */
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val inactive = view?.findViewById<TextView?>(R.id.inactive)
        inactive?.text = nonActiveValues
        val inactiveCount = view?.findViewById<TextView?>(R.id.inactive_count)
        inactiveCount?.text = model.amountOfNonSubscribedInAlliance.toString()

        val view = view
        val level = model.level
        val allianceSubscription =
            if (PelriRelV6App.isRemoteConfigLoaded) getRealString(R.string.title_alliance_premium) else getRealString(R.string.alliance_subscription)
        view?.findViewById<TextView?>(R.id.premium_level_msg)?.text = String.format(getRealString(R.string.alliance_premium_level), allianceSubscription)
        view?.findViewById<TextView?>(R.id.premium_level)?.text = level.toString()
        val membersRequired = view?.findViewById<TextView?>(R.id.members_required)
        // At level 11 the next-level requirement is hidden. Below it, the text after the last
        // space, which is the appended count with its leading space, is coloured white.
        if (level == 11) {
            membersRequired?.visibility = View.GONE
        } else {
            membersRequired?.visibility = View.VISIBLE
            val membersString: String = getRealString(R.string.alliance_premium_members_next_level) + ": " + model.neededSubsForNextLevel
            val index = membersString.lastIndexOf(" ")
            val spannable = SpannableString(membersString)
            val textColor = ContextCompat.getColor(requireContext(), R.color.TextColorWhite)
            spannable.setSpan(ForegroundColorSpan(textColor), index, membersString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            membersRequired?.text = spannable
        }
        val noBonus = view?.findViewById<TextView?>(R.id.no_bonuses_msg)
        // Level 0 swaps the bonus heading for the no-active-bonuses message and shows a note with
        // the subscriber count still needed.
        if (level == 0) {
            view?.findViewById<TextView?>(R.id.bonuses_msg)?.text = getRealString(R.string.alliance_premium_no_active_bonuses)
            val premium = if (PelriRelV6App.isRemoteConfigLoaded) {
                getRealString(R.string.title_alliance_premium)
            } else {
                getRealString(R.string.alliance_subscription)
            }
            val messageStr: String = String.format(getRealString(R.string.alliance_premium_no_bonuses_message), model.neededSubsForNextLevel, premium)
            // The colour span starts at the first place the needed count appears in the formatted
            // message and covers one character.
            val indexToColor = messageStr.indexOf(model.neededSubsForNextLevel.toString())
            val spannable = SpannableString(messageStr)
            val textColor = ContextCompat.getColor(requireContext(), R.color.TextColorWhite)
            spannable.setSpan(ForegroundColorSpan(textColor), indexToColor, indexToColor + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            noBonus?.setText(spannable, TextView.BufferType.SPANNABLE)
            noBonus?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView?>(R.id.bonuses_msg)?.text = getRealString(R.string.alliance_premium_active_bonuses)
            noBonus?.visibility = View.GONE
        }

        // Show buy offer
        model.packageInfo?.packageId?.let {
            val onProductFinishedListener = ProductDetailsCallback(it, this)
            if (billingHelper?.isSetUp() == false) {
                billingHelper?.setUp(activity, BillingSetupListener(this, onProductFinishedListener))
            } else {
                billingHelper?.queryInventory(listOf(model.packageInfo?.packageId), true, onProductFinishedListener)
            }
        }

        // The layout is emptied first, so each refresh rebuilds the bonus rows from
        // bonusesVisualText rather than adding to the old ones.
        bonusesLayout?.removeAllViews()
        model.bonusesVisualText?.let { bonuses ->
            for (bonus in bonuses) {
                val item = View.inflate(context, R.layout.item_alliance_premium_bonuses, null)
                val text: String = bonus.title
                val name = SpannableString(text)
                val bonusName = item.findViewById<TextView>(R.id.bonus)
                // A type 1 bonus is plain coloured text. Any other type is underlined in the
                // clickable colour and opens GeneralTabBonusClickListener for that bonus.
                if (bonus.type == 1) {
                    // context!! throws if the fragment is detached while this loop runs.
                    val nameTextColor = ContextCompat.getColor(context!!, R.color.TextColorInDefaultBackground)
                    name.setSpan(ForegroundColorSpan(nameTextColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    val name2TextColor = ContextCompat.getColor(context!!, R.color.ClickablePlayerColor)
                    name.setSpan(ForegroundColorSpan(name2TextColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    name.setSpan(UnderlineSpan(), 0, text.length, 0)
                    bonusName?.setOnClickListener(GeneralTabBonusClickListener(this@PremiumGeneralTabFragment, bonus))
                }
                bonusName?.text = name
                val icon = item.findViewById<ImageView>(R.id.sword_icon)
                // Right-to-left locales get the reversed icon.
                if (LocaleHelper.isRtl) {
                    icon?.setImageResource(R.drawable.wb_header_total_hits_reversed)
                } else {
                    icon?.setImageResource(R.drawable.wb_header_total_hits)
                }
                bonusesLayout?.addView(item)
            }
        }
    }

    /**
     * Called through BonusSelectListener. It opens an info dialog with the bonus description under
     * the help_info title. If the description is null, nothing happens, and loading stays as it
     * was.
     */
    override fun onBonusSelected(bonus: Bonus) {
        val info = getRealString(R.string.help_info)
        var message = bonus.desc;
        message?.let {
            // The title is the text before the first "-": for "Attack - more damage" it is "Attack
            // ". With no dash, the whole description is the title.
            val title = it.split("-")[0]
            val spannableString = SpannableString(title)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            it.replace(title, spannableString.toString())
            val dialog = AppUtils.showInfoDialog(info, message, null)
            // The dialog is shown only while a fragment manager is available, but loading is
            // hidden and the layout re-enabled in either case.
            fragmentManager?.let { fm ->
                dialog.show(fm, "Info")
            }

            hideLoading()
            enableLayout()
        }

    }

    /**
     * This tab never handles back itself.
     */
    override fun canGoBack() = false

    override fun getLayoutId() = R.layout.view_alliance_premium_general_tab

    /**
     * Runs when the expiry timer reaches zero, and reloads the general premium data so the next
     * refresh shows the new status.
     */
    override fun onCountdownFinished(id: Int) {
        controller.loadGeneralPremium()
    }

    companion object {
        // The state DismissDialogListener reads: no tab state is kept across dialogs.
        const val defaultState = 0

        /**
         * The error dialog gets an ErrorDismissListener for the given fragment and is shown
         * through that fragment's callbackFragmentManager.
         */
        @JvmStatic
        fun showErrorDialog(fragment: PremiumGeneralTabFragment, message: String) {
            val errorDialog = AppUtils.newErrorDialog(message)
            errorDialog.dismissListeners.add(ErrorDismissListener(fragment))
            errorDialog.show(fragment.callbackFragmentManager, "error_dialog")
        }
    }

    /**
     * Only RESULT_OK is passed on to the base class, so results with any other code are not
     * forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made in onCreate, not initUi, so one billing client lasts as long as the fragment and is
        // not remade each time the view is created.
        billingHelper = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.paymentProviderId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The billing client is disposed of only if it was made and disposeOnDestroy is still
        // true.
        billingHelper?.let {
            if (disposeOnDestroy) {
                it.dispose(null)
            }
        }
    }

    override fun onDestroyView() {
        // The timer is stopped before the view goes away, so a tick or finish never reaches views
        // that were torn down.
        countdownManager?.reset()
        super.onDestroyView()
    }

    /**
     * An ImageSpan that centres its drawable on the middle of the text line instead of on the
     * baseline.
     */
    class CenteredImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {
        /**
         * The line metrics are set so the drawable's half-height sits above and below the text
         * centre. With ascent -20, descent 5 and a 16-pixel drawable: text height 25, centre -8,
         * so ascent becomes -16 and descent 0. The width returned is the drawable's right bound.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val d = drawable
            val rect = d.bounds

            // fm is null when only the width is being measured, and then the metrics are left
            // unchanged.
            fm?.let {
                val metrics = paint.fontMetricsInt
                val fontTop = metrics.descent - metrics.ascent
                val fontBottom = (rect.bottom - rect.top) / 2
                val centerY = fontTop / 2 + metrics.ascent
                fm.ascent = centerY - fontBottom
                fm.top = fm.ascent
                fm.descent = centerY + fontBottom
                fm.bottom = fm.descent
            }
            return rect.right
        }
    }
}
