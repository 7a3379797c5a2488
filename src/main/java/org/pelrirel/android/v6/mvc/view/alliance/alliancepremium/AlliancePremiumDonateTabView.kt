/*
 * Shows an alliance premium tab with two collapsible grids of alliance members, those with an
 * active subscription and those without, and lets the user buy premium for themselves or donate it
 * to another member. refreshContent fills both MemberAdapter instances from the model and
 * registers one-shot layout observers that measure each grid's full height and pick its starting
 * state. Title clicks then toggle sections through expandSection and collapseSection, which
 * animate grid height and arrow rotation together. A member's button leads to onMemberSelected,
 * which obtains the package and hands it to startPurchase. That method sets up BillingClient2 if
 * needed, queries product details, and either shows a priced confirmation dialog or starts the
 * billing flow.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.animation.AnimatorSetCompat

import net.drasato.pocketkingdom.R

import tabs.BaseTabFragment

import app.alliance.premium.DonateErrorDismissListener
import app.alliance.premium.DonateDismissListener
import app.alliance.premium.BuyConfirmListener
import app.alliance.premium.MemberClickListener
import app.alliance.premium.MemberSelectListener
import app.alliance.premium.PremiumDurationDialog
import app.alliance.premium.ProcessingToastListener
import app.alliance.premium.PurchaseResultCallbackAlt
import app.alliance.premium.RecyclerHeightAnimatorListener
import app.alliance.premium.ScrollYAnimatorListener
import app.alliance.premium.SilentDismissListener

import app.analytics.AppsFlyerTracker
import app.animation.flash.AppUtils
import app.billing.BillingClient2
import app.billing.BillingProvider
import app.billing.ProductDetails
import app.mvc.controller.alliance.premium.AlliancePremiumCallback
import app.mvc.controller.alliance.premium.AlliancePremiumScreen
import app.ui.toast.ToastUtils

import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.authentication.UserSingleton
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.custom.image.URLImageView
import org.pelrirel.android.v6.custom.view.CustomScrollView
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumDonateTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService

/**
 * Acts as its own click listener for the two section titles and as the MemberSelectListener for
 * both adapters, so every purchase path starts in onMemberSelected.
 */
class AlliancePremiumDonateTabView : BaseTabFragment<AlliancePremiumDonateTabEntity, AlliancePremiumScreen>(), View.OnClickListener, MemberSelectListener {
    private var arrowActive: ImageView? = null
    private var arrowInactive: ImageView? = null
    private var activeMembersRecycler: RecyclerView? = null
    private var inactiveMembersRecycler: RecyclerView? = null
    private var activeAdapter: MemberAdapter? = null
    /**
     * Public so listener classes outside this file can reach the adapter of members who can still
     * be bought for.
     */
    @JvmField var inactiveAdapter: MemberAdapter? = null
    /**
     * Keyed by SECTION_ACTIVE and SECTION_INACTIVE; true means expanded. It is recreated on each
     * refreshContent, and missing keys read as false, so a section counts as collapsed until an
     * animation records otherwise.
     */
    private lateinit var expandedSections: SparseBooleanArray
    /**
     * Holds each grid's full measured height per section; expandSection animates to this value, so
     * it must be filled by observeLayout before an expand is useful.
     */
    private val sectionHeights = SparseIntArray()
    private var outerLayout: ConstraintLayout? = null
    /**
     * The package currently being bought; startPurchase and its inventory listener read packageId,
     * intention and intentionId from it.
     */
    @JvmField var alliancePackage: AlliancePremiumPackage? = null
    @JvmField var billingClient: BillingClient2? = null
    private var disposeOnDestroy = true
    @JvmField
    var realPrice: PremiumMainAsyncService.RealPrice? = null
    /**
     * Set once the active grid turns out non-empty; nothing in this class clears it, and while set
     * the inactive grid starts collapsed.
     */
    private var initialExpandDone = false

    /**
     * The member's userId is compared as a string with the signed-in user's id. For the own user
     * no message is built, so startPurchase skips the dialog and buys directly; for anyone else a
     * message naming the product and the member is prepared, and the dialog is shown first.
     */
    override fun onMemberSelected(member: Member) {
        val isVipText = UserSingleton.getInstance().userId.toString() == member.userId
        var confirmationMessage: String? = null
        if (!isVipText) {
            val purchaseType = if (PelriRelV6App.isRemoteConfigLoaded) {
                getRealString(R.string.title_alliance_premium)
            } else {
                getRealString(R.string.alliance_subscription)
            }
            confirmationMessage = String.format(getRealString(R.string.alliance_premium_purchase_message), purchaseType, member.name)
        }
        // The own user's package is already in the model, so no request is needed; a null
        // packageId leads to a toast instead of a purchase.
        if (isVipText) {
            alliancePackage = model.packageInfo
            if (alliancePackage?.packageId != null) {
                startPurchase(confirmationMessage, member.userId)
            } else {
                showProcessingToast()
            }
        } else {
            // For another member the package is requested asynchronously for that member's id, and
            // the same packageId check runs in the callback once it arrives.
            val service = AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService::class.java,
                    AlliancePremiumCallback({ pack: AlliancePremiumPackage ->
                        alliancePackage = pack
                        if (pack.packageId != null) {
                            startPurchase(confirmationMessage, member.userId)
                        } else {
                            showProcessingToast()
                        }
                    }, controller.callback))
            service.getAlliancePremiumPackage(member.userId, ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.paymentProviderId)
        }
    }

    /**
     * Holds the avatar, name and donate button of one grid cell; each field may be null if the
     * layout lacks the id, hence the safe calls in the adapter.
     */
    class MemberViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val avatar = itemView.findViewById<URLImageView>(R.id.player_profile_avatar)
        val name = itemView.findViewById<TextView>(R.id.player_name)
        val donateButton = itemView.findViewById<Button>(R.id.donate_button)

    }

    /**
     * One adapter per grid. The button state depends on each member's pending flag first and on
     * buttonsEnabled second.
     */
    public class MemberAdapter(@JvmField val listener: MemberSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var members = emptyArray<Member>()
        /**
         * Applies to non-pending members only; when false their button is hidden.
         */
        var buttonsEnabled = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_alliance_premium_donate_member, parent, false))
        }

        /**
         * Three outcomes, checked in order: a pending member always shows an inactive-looking
         * button whose click goes to ProcessingToastListener; otherwise, with buttonsEnabled, an
         * enabled button labelled buy for the own user or donate for others goes to
         * MemberClickListener; otherwise the button is hidden.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as MemberViewHolder
            val member = members[position]
            val avatar = member.avatar
            // An empty avatar URL clears the mask image instead of loading, so a recycled cell
            // does not keep a previous member's picture.
            if (avatar.isNotEmpty()) {
                viewHolder.avatar?.setScaleTypeForReal(ImageView.ScaleType.FIT_XY)
                viewHolder.avatar?.loadUrl(avatar, -1, -1)
            } else {
                viewHolder.avatar?.maskImage?.setImageDrawable(null)
            }
            viewHolder.name?.text = member.name
            if (member.pending) {
                viewHolder.donateButton?.setBackgroundResource(R.drawable.img_button_inactive_small)
                viewHolder.donateButton?.visibility = View.VISIBLE
                val client = UserSingleton.getInstance()
                if (member.userId == client.userId.toString()) {
                    viewHolder.donateButton?.text = viewHolder.itemView.resources.getString(R.string.premium_buy_diamonds_buy_button)
                } else {
                    viewHolder.donateButton?.text = viewHolder.itemView.resources.getString(R.string.alliance_premium_donate_btn)
                }
                viewHolder.donateButton?.setOnClickListener(ProcessingToastListener(viewHolder))
                // Returns here and below keep the final GONE from overriding a visible button.
                return
            }
            if (buttonsEnabled) {
                viewHolder.donateButton?.visibility = View.VISIBLE
                viewHolder.donateButton?.isEnabled = true
                val client2 = UserSingleton.getInstance()
                if (member.userId == client2.userId.toString()) {
                    viewHolder.donateButton?.text = viewHolder.itemView.resources.getString(R.string.premium_buy_diamonds_buy_button)
                    viewHolder.donateButton?.setBackgroundResource(R.drawable.button_diamonds_selector_small)
                } else {
                    viewHolder.donateButton?.text = viewHolder.itemView.resources.getString(R.string.alliance_premium_donate_btn)
                    viewHolder.donateButton?.setBackgroundResource(R.drawable.button_default_selector_small_v3)
                }
                viewHolder.donateButton?.setOnClickListener(MemberClickListener(this, member))
                return
            }
            viewHolder.donateButton?.visibility = View.GONE
        }

        /**
         * The flag is stored even when members is null, but no rebind is requested in that case,
         * so cells already shown keep their old button state until the next notify.
         */
        fun setData(members: Array<Member>?, buttonsEnabled: Boolean) {
            this.buttonsEnabled = buttonsEnabled
            if (members != null) {
                this.members = members
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return members.size
        }
    }

    /**
     * Both grids use a four-column RTLGridLayoutManager with vertical scrolling switched off,
     * leaving scrolling to the enclosing CustomScrollView while the section animations change each
     * grid's height.
     */
    override fun initUi(view: View?) {
        outerLayout = view?.findViewById(R.id.outer_layout)
        arrowActive = view?.findViewById(R.id.arrow_img_1)
        arrowInactive = view?.findViewById(R.id.arrow_img_2)

        activeMembersRecycler = view?.findViewById(R.id.active_members_recycler)
        activeMembersRecycler?.layoutManager = object : RTLGridLayoutManager(activity, LAYOUT_COLUMNS) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        activeAdapter = MemberAdapter(this)
        activeMembersRecycler?.adapter = activeAdapter
        inactiveMembersRecycler = view?.findViewById(R.id.inactive_members_recycler)
        inactiveMembersRecycler?.layoutManager = object : RTLGridLayoutManager(activity, LAYOUT_COLUMNS) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        inactiveAdapter = MemberAdapter(this)
        inactiveMembersRecycler?.adapter = inactiveAdapter
    }

    /**
     * Must run after initUi: observeLayout throws when a recycler, and so its ViewTreeObserver, is
     * missing.
     */
    override fun refreshContent() {
        val rootView: View? = view
        val activeTitle = rootView?.findViewById<TextView>(R.id.section_title_active)
        val purchaseType = if (PelriRelV6App.isRemoteConfigLoaded) {
            getRealString(R.string.title_alliance_premium)
        } else {
            getRealString(R.string.alliance_subscription)
        }
        activeTitle?.text = String.format(getRealString(R.string.ap_active_title), purchaseType)
        // A section with no members gets no click listener on its title, so it cannot be toggled
        // open.
        if (model.subscribedAmount == 0) {
            activeTitle?.setOnClickListener(null)
        } else {
            activeTitle?.setOnClickListener(this)
        }
        val inactiveTitle = rootView?.findViewById<TextView>(R.id.section_title_inactive)
        inactiveTitle?.text = String.format(getRealString(R.string.ap_inactive_title), purchaseType)
        if (model.nonSubscribedAmount == 0) {
            inactiveTitle?.setOnClickListener(null)
        } else {
            inactiveTitle?.setOnClickListener(this)
        }
        // Fresh state per refresh; the observers registered next write the first real values once
        // layout happens.
        expandedSections = SparseBooleanArray()
        val subscribedList = model.subscribedList
        // An empty or null list is passed as empty, which makes that section start collapsed.
        observeLayout(activeMembersRecycler, sectionHeights, SECTION_ACTIVE, subscribedList == null || subscribedList.isEmpty())
        val nonSubscribedList = model.nonSubscribedList
        observeLayout(inactiveMembersRecycler, sectionHeights, SECTION_INACTIVE, nonSubscribedList == null || nonSubscribedList.isEmpty())
        // Every subscribed member is flagged active before being shown in the active grid.
        if (subscribedList != null) {
            for (member in subscribedList) {
                member.setIsActive(true)
            }
        }
        // Active members get no buy or donate button unless they are pending.
        activeAdapter?.buttonsEnabled = false

        if(subscribedList != null) {
            activeAdapter?.members = subscribedList
            activeAdapter?.notifyDataSetChanged()
        }
        // Only the non-subscribed grid can offer buttons, and only when the model allows buying.
        val mayBuy = model.canBuySubscription
        if (nonSubscribedList != null) {
            inactiveAdapter?.buttonsEnabled = mayBuy
            inactiveAdapter?.members = nonSubscribedList

            inactiveAdapter?.notifyDataSetChanged()

        }
    }

    companion object {
        /**
         * Used both as the collapsed target height (zero) and in createSectionAnimator's height
         * check.
         */
        const val SECTION_NONE = 0
        private const val SECTION_ACTIVE = 1
        private const val SECTION_INACTIVE = 2
        private const val LAYOUT_COLUMNS = 4
        /**
         * Request code handed to billingClient.purchase together with the activity.
         */
        private const val PREMIUM_PURCHASE = 25857

        // Read by SilentDismissListener; the tab runs no frame animation of its own.
        const val DEFAULT_FPS = 0

        /**
         * Static so listener classes can show an error for a given tab; DonateErrorDismissListener
         * receives the fragment to act on dismissal.
         */
        @JvmStatic
        fun showErrorDialog(fragment: AlliancePremiumDonateTabView, message: String?) {
            val dialog = AppUtils.newErrorDialog(message)
            dialog.dismissListeners.add(DonateErrorDismissListener(fragment))
            dialog.show(fragment.callbackFragmentManager, "error_dialog")
        }
    }

    override fun getLayoutId(): Int
        = R.layout.view_alliance_premium_donate_tab

    override fun canGoBack(): Boolean {
        return false
    }

    /**
     * Runs all given animators in one AnimatorSet so height and arrow move in step over 700 ms
     * with ease-in-out timing.
     */
    private fun playAnimators(vararg animator: Animator?) {
        val set = AnimatorSet()
        set.duration = 700
        set.playTogether(*animator)
        set.interpolator = AccelerateDecelerateInterpolator()
        set.start()
    }

    /**
     * Animates the grid down to zero height and turns its arrow to 180 degrees; the section is
     * marked collapsed immediately, before the animation ends.
     */
    private fun collapseSection(recycler: RecyclerView?, section: Int) {
        val heightAnimator = createSectionAnimator(recycler, SECTION_NONE, section)
        var arrow: ImageView? = null
        when (section) {
            SECTION_ACTIVE -> {
                arrow = arrowActive
            }

            else -> {
                arrow = arrowInactive
            }
        }
        playAnimators(heightAnimator, ObjectAnimator.ofFloat(arrow, View.ROTATION, 180f))
        expandedSections.put(section, false)
    }

    /**
     * Builds, without starting, a ValueAnimator from the grid's current height to the target;
     * RecyclerHeightAnimatorListener applies each value. A null recycler starts from 0.
     */
    private fun createSectionAnimator(recycler: RecyclerView?, height: Int, section: Int): Animator? {
        recycler?.clearAnimation()
        val init = recycler?.height ?: 0
        val heightAnimator: ValueAnimator = ValueAnimator.ofInt(init, height)
        heightAnimator.addUpdateListener(RecyclerHeightAnimatorListener(recycler))
        heightAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // After opening a section below the first one, scroll the enclosing scroll view towards it
                if (height > SECTION_NONE && section > SECTION_ACTIVE) {
                    // Reached only when expanding to a positive height in a section numbered above
                    // SECTION_ACTIVE, which here means the inactive grid.
                    val scrollView = (outerLayout?.parent) as CustomScrollView
                    val globalRect = Rect()
                    outerLayout?.getGlobalVisibleRect(globalRect)
                    val recyclerTop = recycler?.y ?: 0f
                    val bottom = (recycler?.height ?: 0) + recyclerTop
                    var distance: Int? = null
                    // If the outer layout's visible rect spans above the grid's y and below its
                    // bottom, the scroll distance is the grid's top, otherwise its bottom.
                    // Example: rect 0..1000, grid y 400 and height 300 gives bottom 700, both
                    // tests pass, and the view scrolls by the grid's top.
                    if (globalRect.top < recyclerTop && globalRect.bottom > bottom) {
                        distance = recycler?.top
                    } else {
                        distance = recycler?.bottom
                    }
                    // A null distance means no scroll change; the scroll runs 300 ms from the
                    // current scrollY.
                    val scrollToValue = distance ?: 0
                    val animator: ValueAnimator = ValueAnimator.ofInt(scrollView.scrollY, (scrollView.scrollY + scrollToValue))
                    animator.addUpdateListener(ScrollYAnimatorListener(scrollView))
                    animator.duration = 300
                    animator.start()
                }
            }
        })
        return heightAnimator
    }

    private fun expandSection(recycler: RecyclerView?, section: Int) {
        // Animates to the height stored by observeLayout and turns the arrow back to 0 degrees;
        // before that height is stored, the default of 0 makes the expand reach zero height.
        val heightAnimator: Animator? = createSectionAnimator(recycler, sectionHeights[section], section)
        var arrow: ImageView? = null
        when (section) {
            SECTION_ACTIVE -> {
                arrow = arrowActive
            }

            else -> {
                arrow = arrowInactive
            }

        }
        playAnimators(heightAnimator, ObjectAnimator.ofFloat(arrow, View.ROTATION, 0f))
        expandedSections.put(section, true)
    }

    // Once laid out, stores the list's full unconstrained height and sets the section's initial state
    private fun observeLayout(recycler: RecyclerView?, sectionHeights: SparseIntArray, section: Int, empty: Boolean) {
        // Throws when the recycler is null, so initUi must have found both grids.
        val viewTreeObserver = recycler?.viewTreeObserver
                ?: throw NullPointerException("A not null instance of ViewTreeObserver required")
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Measuring with both dimensions UNSPECIFIED gives the grid's full content height
                // regardless of its current, possibly animated, size.
                val wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                recycler?.measure(wSpec, hSpec)
                sectionHeights.put(section, recycler?.measuredHeight ?: 0)
                // When the active grid has members, the inactive grid is collapsed and
                // initialExpandDone is set, which also decides the inactive observer's branch
                // below.
                if (section == SECTION_ACTIVE && !empty) {
                    initialExpandDone = true
                    collapseSection(inactiveMembersRecycler, SECTION_INACTIVE)
                }
                // Empty grids collapse; with initialExpandDone the inactive grid is collapsed,
                // even when this observer belongs to the active grid; otherwise this grid expands.
                // So the inactive grid only opens at start when the active one has no members.
                if (empty) {
                    collapseSection(recycler, section)
                } else if (initialExpandDone) {
                    collapseSection(inactiveMembersRecycler, SECTION_INACTIVE)
                } else {
                    expandSection(recycler, section)
                }
                // Removed after the first call so later layouts, including those caused by the
                // height animations, do not remeasure or retoggle.
                recycler?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    // With a message, a confirmation dialog with the price is shown first; without one the purchase starts directly
    private fun startPurchase(confirmationMessage: String?, userId: String?) {
        // One listener serves both billing paths: after setup and when setup was already done.
        val inventoryListener: BillingClient2.InventoryListener = object : BillingClient2.InventoryListener() {
            override fun onInventoryLoaded(productDetails: Map<String, ProductDetails>) {
                var price = ""
                // The price shows the real value with two decimals followed by the currency, e.g.
                // 4.99 and EUR give 4.99EUR; the decimal separator follows the default locale, and
                // when no product details match the packageId the price text stays empty.
                if (confirmationMessage != null) {
                    val currencyInfo = productDetails[alliancePackage?.packageId]
                    if (currencyInfo != null) {
                        realPrice = BillingProvider.getRealPrice(currencyInfo)
                        price = String.format("%.2f", realPrice?.value)
                        price += realPrice?.currency
                    }
                    // Confirming goes through BuyConfirmListener with the target userId;
                    // DonateDismissListener gets this tab for the dismiss path.
                    var priceDialog = AppUtils.createDialogFragmentWithListener(PremiumDurationDialog::class.java,
                            Bundle().apply {
                                putInt("layout_r_id_scrollable", R.layout.donate_alliance_premium_dialog)
                                putInt("title_txt_id", R.string.purchase)
                                putString("message", confirmationMessage)
                                putString("price", price)
                            }, BuyConfirmListener(this@AlliancePremiumDonateTabView, userId))
                    priceDialog.dismissListeners.add(DonateDismissListener(this@AlliancePremiumDonateTabView))
                    // The dialog is only shown when the fragment still has a fragment manager.
                    fragmentManager?.let { priceDialog.show(it, "DonateAlliancePremiumDialog") }
                } else {
                    // The direct path logs the intention, reports it with the package intention
                    // and the last known realPrice, then launches the purchase with
                    // PurchaseResultCallbackAlt for this user.
                    AppsFlyerTracker.logEvent("PurchaseIntention", null)
                    AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService::class.java, null)
                            .sendIntention(alliancePackage?.intention, realPrice)

                    billingClient?.purchase(alliancePackage?.packageId, alliancePackage?.intentionId, activity, PREMIUM_PURCHASE, true, PurchaseResultCallbackAlt(this@AlliancePremiumDonateTabView, userId))
                }
            }

            override fun onInventoryError(errorMessage: String) {
                showErrorDialog(this@AlliancePremiumDonateTabView, errorMessage)
            }

            // Both consume outcomes only clear the inherited loading flag.
            override fun onConsumeDone() {
                loading = false
            }

            override fun onConsumeFailed(errorMessage: String) {
                loading = false
            }
        }
        // Setup is only attempted when the client reports it is not set up; the inventory query
        // then runs from onSetupDone.
        if (billingClient?.isSetUp() == false) {
            billingClient?.setUp(activity, object : BillingClient2.SetupListener {
                override fun onSetupDone() {
                    billingClient?.queryInventory(listOf(alliancePackage?.packageId), true, inventoryListener)
                }

                // A setup failure shows a not-available error naming the product, dismissed
                // through SilentDismissListener.INSTANCE.
                override fun onSetupError(error: String?) {
                    val purchaseType = if (PelriRelV6App.isRemoteConfigLoaded) {
                        getRealString(R.string.title_alliance_premium)
                    } else {
                        getRealString(R.string.alliance_subscription)
                    }
                    val dialog = AppUtils.newErrorDialog(String.format(getRealString(R.string.buy_alliance_premium_not_available), purchaseType))
                    dialog.dismissListeners.add(SilentDismissListener.INSTANCE)
                    dialog.show(callbackFragmentManager, "error_dialog")

                }
            })
        } else {
            billingClient?.queryInventory(listOf(alliancePackage?.packageId), true, inventoryListener)
        }
    }

    /**
     * Falls back to a null message when resources are unavailable, as when the fragment is
     * detached.
     */
    private fun showProcessingToast() {
        var message: String? = null
        if (context?.resources != null) {
            message = context?.resources?.getString(R.string.alliance_premium_purchase_processing)
        }
        ToastUtils.showIconToast(context, message, R.drawable.img_system_messages_neutral, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Requires the billing client from onCreate; results it handles are not forwarded to the
        // superclass.
        if (!billingClient!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each title toggles its own section based on expandedSections; titles get this listener only
     * when their section has members.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.section_title_active -> {
                if (expandedSections[SECTION_ACTIVE]) {
                    collapseSection(activeMembersRecycler, SECTION_ACTIVE)
                } else {
                    expandSection(activeMembersRecycler, SECTION_ACTIVE)
                }
            }
            R.id.section_title_inactive -> {
                if (expandedSections[SECTION_INACTIVE]) {
                    collapseSection(inactiveMembersRecycler, SECTION_INACTIVE)
                } else {
                    expandSection(inactiveMembersRecycler, SECTION_INACTIVE)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view setup, for the same payment provider used to request packages.
        billingClient = AppUtils.createPanelForType(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.paymentProviderId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed only while disposeOnDestroy is true.
        if (billingClient != null && disposeOnDestroy) {
            billingClient?.dispose(null)
        }
    }
}
