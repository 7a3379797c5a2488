/*
 * Renders a drawing-down offer into a vertical stack of banners above a footer with a
 * buy-with-diamonds button, and starts the purchase. setupFooter and initUi bind the footer and
 * body views once. refreshContent then rebuilds every banner from the current model each time it
 * runs, or closes the screen when the model has no title. A footer click compares the player's
 * diamonds with the price and either shows the not-enough-diamonds dialog or calls the offer
 * service. Item taps open an info dialog.
 */
package app.specialoffers.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.AutoResizeTextView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.drawingDownOffer.DrawingDownBannerType
import org.pelrirel.android.v6.custom.view.drawingDownOffer.DrawingDownItemsBannerView
import org.pelrirel.android.v6.custom.view.drawingDownOffer.DrawingDownResourcesBannerView
import org.pelrirel.android.v6.custom.view.drawingDownOffer.SimpleDrawingDownBannerView
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.specialOffers.DrawingDownOfferService
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter
import org.pelrirel.android.v6.util.NumberUtils
import app.animation.flash.AppUtils
import offers.callbacks.DrawingDownOfferCallback
import offers.callbacks.SpecialOfferScreen
import app.ui.list.AbstractView
import app.ui.helpers.IconMapper

/**
 * Shows the contents of a drawing-down offer as banners and lets the player buy it with diamonds.
 */
class DrawingDownOfferFragment : AbstractView<DrawingDownOfferEntity, SpecialOfferScreen>(), View.OnClickListener, ItemsAdapter.ItemsAdapterListener {
    /**
     * Bound in setupFooter and null before it, so every use goes through a safe call.
     */
    private var footerButton: IOButton? = null
    private var footerPrice: TextView? = null
    private var bannerContainer: LinearLayout? = null
    private var description: TextView? = null

    override fun getTitle(): String? = null

    override fun getLayoutId(): Int = R.layout.view_drawing_down_offer

    /**
     * baseFooterLayout has to be set before super.setupFooter so the base inflates the diamonds
     * footer; the lookups below expect that layout's views to be in parent.
     */
    override fun setupFooter(inflater: LayoutInflater?, parent: ViewGroup) {
        baseFooterLayout = R.layout.footer_buy_with_diamonds_button
        super.setupFooter(inflater, parent)
        footerButton = parent.findViewById(R.id.footer_button)
        footerButton?.setText(getString(R.string.premium_buy_diamonds_buy_button))
        footerButton?.setOnClickListener(this)
        footerPrice = parent.findViewById(R.id.footer_price)
    }

    /**
     * Stretches the first child of the title container to full width and lets the title text
     * shrink to 10f so long offer names fit.
     */
    override fun initUi(rootView: View?) {
        val titleContainer = rootView?.findViewById<View>(R.id.view_title_container) as ViewGroup
        titleContainer.getChildAt(0).let {
            val params = it.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.requestLayout()
        }
        (viewTitle as AutoResizeTextView).setMinTextSize(10f)

        // Looked up once here and reused on every refresh.
        bannerContainer = rootView?.findViewById(R.id.banners)
        description = rootView?.findViewById(R.id.description)
    }

    /**
     * A null title is treated as an offer that is no longer available: pending messages are shown,
     * the view is closed and nothing is rendered.
     */
    override fun refreshContent() {
        if (model.title == null) {
            showPendingMessages()
            closeCurrentView()
            return
        }

        val title = model.title
        viewTitle.setText(title)

        // Clearing first keeps repeated refreshes from stacking duplicate banners. Banners are
        // then added in the order of the blocks below, and each optional part is skipped when
        // null.
        bannerContainer?.removeAllViews()

        model.diamonds?.let {
            val banner = SimpleDrawingDownBannerView(requireContext())
            banner.setBanner(DrawingDownBannerType.DIAMONDS, getString(R.string.label_diamonds), NumberUtils.formatObject(it.amount), null)
            bannerContainer?.addView(banner)
        }

        model.timedDiamonds?.let {
            val banner = SimpleDrawingDownBannerView(requireContext())
            // Divides expirationTime by 3600 and appends the hours label, so 7200 becomes "2"
            // followed by the hours string.
            val timeHours = (it.expirationTime / 3600).toString() + " " + getString(R.string.common_hours)
            banner.setBanner(DrawingDownBannerType.DIAMONDS, getString(R.string.expire_diamonds), NumberUtils.formatObject(it.amount), null, timeHours)
            bannerContainer?.addView(banner)
        }

        model.premium?.let {
            val banner = SimpleDrawingDownBannerView(requireContext())
            banner.setBanner(DrawingDownBannerType.PREMIUM, getString(R.string.special), it.period, it.title)
            bannerContainer?.addView(banner)
        }

        model.alliancePremium?.let {
            val banner = SimpleDrawingDownBannerView(requireContext())
            banner.setBanner(DrawingDownBannerType.ALLIANCE_PREMIUM, getString(R.string.special), it.period, it.title)
            bannerContainer?.addView(banner)
        }

        // Each chest gets its own banner, showing the rarity icon for its category and the four
        // resource amounts in compact form.
        model.chests?.forEach { chest ->
            val resources = chest.resources
            val category = chest.categoryId
            val description = chest.description
            val woodAmount = resources.wood
            val ironAmount = resources.iron
            val stoneAmount = resources.stone
            val goldAmount = resources.gold

            val banner = DrawingDownResourcesBannerView(requireContext())

            banner.rightTitle?.text = description
            // The stroke colour is applied with SRC_ATOP. This relies on rightTitle's background
            // being a GradientDrawable, because the cast throws otherwise.
            val color = ContextCompat.getColor(banner.context, R.color.resourcesStrokeBannerColor)
            (banner.rightTitle?.background as GradientDrawable).colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
            banner.chestImage?.setImageResource(IconMapper.getRarityOpenIcon(category))
            banner.woodAmount?.text = NumberUtils.formatCompactString(woodAmount.toString())
            banner.ironAmount?.text = NumberUtils.formatCompactString(ironAmount.toString())
            banner.stoneAmount?.text = NumberUtils.formatCompactString(stoneAmount.toString())
            banner.goldAmount?.text = NumberUtils.formatCompactString(goldAmount.toString())

            bannerContainer?.addView(banner)
        }

        // Sets of two or fewer items go to one setBannerItems call with true as the last argument.
        // Larger sets are split into rows on the same banner with false.
        model?.items?.let { items ->
            val itemsBanner = DrawingDownItemsBannerView(requireContext())
            if (items.size <= 2) {
                itemsBanner.setBannerItems(model.itemsTitle, items, this, true)
            } else {
                // Larger item sets are added in rows of five, the remainder in a last row.
                val itemsSize = items.toList()
                var currentList = itemsSize
                // Trace for 12 items: rows of 5 and 5, then a final row of 2. For 10 items the
                // remainder is empty, so the final call is skipped. For 3 or 4 items the loop
                // never runs and everything goes in one final row.
                while (currentList.size >= 5) {
                    val subList = (if (5 < currentList.size) currentList.subList(0, 5) else currentList).toTypedArray()
                    itemsBanner.setBannerItems(model.itemsTitle, subList, this, false)
                    // subList returns a view of the shrinking list, so each pass takes the next
                    // five items.
                    currentList = currentList.subList(5, currentList.size)
                }
                if (currentList.isNotEmpty()) {
                    itemsBanner.setBannerItems(model.itemsTitle, currentList.toTypedArray(), this, false)
                }
            }
            bannerContainer?.addView(itemsBanner)
        }

        // The price and description are set on every refresh, even when no banners were added.
        footerPrice?.text = NumberUtils.formatObject(model.diamondPrice)
        description?.text = model.description
    }

    override fun onTimersFinished() {
        // Do nothing.
    }

    /**
     * Back navigation is refused on this screen.
     */
    override fun canGoBack(): Boolean = false

    /**
     * Shows the tapped item's name and description, separated by a blank line, in a default-titled
     * dialog.
     */
    override fun onItemClicked(imperialItem: ImperialItem?) {
        AppUtils.newTitledDialog(8, getString(R.string.dialog_title_default), "${imperialItem?.name}\n\n${imperialItem?.description}", null).show(callbackFragmentManager, "info")
    }

    /**
     * Only the footer button is handled; clicks from any other view return without action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.footer_button -> {
                // A missing balance or price counts as 0. With a price of 500 and 300 diamonds,
                // the not-enough dialog appears. With a null price, 0 never exceeds the balance,
                // so the purchase goes ahead.
                val diamonds = model.availableDiamonds ?: 0L
                val diamondPrice = model.diamondPrice ?: 0L
                if (diamondPrice > diamonds) {
                    showNotEnoughDiamondsDialog(diamonds, diamondPrice.toInt())
                } else {
                    val callback = controller.callback
                    // A new async service is created on each click, and its result is routed
                    // through a DrawingDownOfferCallback that wraps the controller's callback.
                    AsyncServiceFactory.createAsyncService<DrawingDownOfferService>(DrawingDownOfferService::class.java, DrawingDownOfferCallback(callback)).buyOffer()
                }
            }

            else -> return
        }
    }

    /**
     * Writes straight into the same viewTitle that refreshContent fills from the model.
     */
    override fun setTitleText(text: String?) {
        viewTitle.setText(text)
    }
}
