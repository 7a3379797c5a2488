/*
 * Shows a banner of items under an optional tinted title. Every constructor inflates the layout
 * and looks up the title and container. setBannerItems then fills the container in one of two
 * ways: one SingleItemBannerView per item with its description, or a single
 * MultipleItemsBannerView holding a SimpleImperialItemView per item. Clicks reach the given
 * ItemsAdapterListener through wrapper listeners that carry the item.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.client.android.common.custom.view.banner.MultipleItemClickListener
import app.client.android.common.custom.view.banner.SingleItemClickListener
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter

class DrawingDownItemsBannerView : ConstraintLayout {

    @JvmField
    var bannerTitle: TextView? = null
    @JvmField
    var itemsContainer: LinearLayout? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    fun initViews(context: Context) {
        inflate(context, R.layout.drawing_down_items_banner_view, this)
        bannerTitle = findViewById(R.id.banner_title)
        itemsContainer = findViewById(R.id.items_container)
    }

    /**
     * The container is never cleared here, so a second call appends a further set of banners after
     * the first.
     */
    fun setBannerItems(title: String?,
                       items: Array<ImperialItem?>,
                       listener: ItemsAdapter.ItemsAdapterListener,
                       isSingleItems: Boolean) {
        if (title != null) {
            bannerTitle?.text = title
            val color = ContextCompat.getColor(context, R.color.itemsBannerColor)
            // SRC_ATOP tints the drawable's drawn pixels with itemsBannerColor, keeping its shape.
            val mutableBackground = bannerTitle?.background as GradientDrawable
            mutableBackground.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)

            bannerTitle?.visibility = VISIBLE
        } else {
            bannerTitle?.visibility = GONE
        }
        // A null entry still adds an empty SingleItemBannerView, because the add happens outside
        // the let block.
        if (isSingleItems) {
            for (imperialItem in items) {
                val singleItemBannerView = SingleItemBannerView(context)
                imperialItem?.let {
                    singleItemBannerView.itemView?.setItem(it, false)
                    // Long descriptions are shortened; clicking them hands the full item to the listener
                    val description = if (it.description.length > 100) {
                        // A 150-character description shows its first 100 characters plus "...".
                        // Only such shortened descriptions get a click listener.
                        singleItemBannerView.itemDescription?.setOnClickListener(SingleItemClickListener(listener, it))
                        "${it.description.subSequence(0, 100)}..."
                    } else {
                        it.description
                    }
                    singleItemBannerView.itemDescription?.text = description
                }
                itemsContainer?.addView(singleItemBannerView)
            }
        } else {
            val multipleItemsBannerView = MultipleItemsBannerView(context)
            multipleItemsBannerView.itemsContainer?.removeAllViews()
            for ((index, item) in items.withIndex()) {
                val itemView = SimpleImperialItemView(multipleItemsBannerView.context)
                // The flag is true for every item except the last: with 3 items, size - 2 is 1, so
                // indices 0 and 1 pass true and index 2 passes false.
                itemView.setItem(item, index <= items.size - 2)
                // Null items also get a listener, which is built with the null item.
                itemView.setOnClickListener(MultipleItemClickListener(listener, item))
                multipleItemsBannerView.itemsContainer?.addView(itemView)
            }
            // All items share this one MultipleItemsBannerView, added to the container only after
            // it is filled.
            itemsContainer?.addView(multipleItemsBannerView)
        }
    }
}
