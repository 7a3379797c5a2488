/*
 * Fills an era pass list from a ValdaRixEntity: a purchase header, a bonus heading, one row per
 * bonus, and an era-end row. Row images alternate between left and right layouts. The item count
 * comes from the entity's bonusesArray, and position p gets view type p+1. onCreateViewHolder and
 * onBindViewHolder branch on that value in the same order, so the holder class created always
 * matches the cast made at bind time. valdaRix and priceText are set from outside, and the
 * header's buy button forwards clicks to clickListener. A scroll listener plays a one-time
 * resource count animation when an inactive pass is scrolled to its end.
 */
package app.valdarix

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.IOSpecialOfferButton
import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity

class ValdaRixAdapter(val clickListener: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source of every row. Once set, its bonusesArray decides the count and gives each row the
     * price and type it binds.
     */
    @JvmField
    var valdaRix: ValdaRixEntity? = null
    /**
     * Shown in the header's price label. A null leaves the label empty.
     */
    @JvmField
    var priceText: String? = null
    /**
     * Public flag that limits the bottom-of-list animation to one attempt. It is set even when no
     * matching holder was found, and stays set until outside code resets it.
     */
    var bonusAnimationPlayed = false

    /**
     * Maps position p to type p+1 for positions 0 to 5 only. A seventh row throws here when it is
     * laid out.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> throw Exception("Unsupported era pass adapter position")
        }

    /**
     * Returns a format pattern rather than finished text; the caller fills it with the bonus
     * price. It is keyed by bonus type, accepts only 3 to 5, and types 4 and 5 share one string.
     */
    fun getPercentText(position: Int, holder: RecyclerView.ViewHolder): String =
        when (position) {
            3 -> holder.itemView.resources.getString(R.string.era_pass_percent_stronger)
            4 -> holder.itemView.resources.getString(R.string.era_pass_percent_increased)
            5 -> holder.itemView.resources.getString(R.string.era_pass_percent_increased)
            else -> throw Exception("Unsupported era pass adapter position")
        }

    /**
     * Keyed by bonus type, not by adapter position. Types 2 to 5 are accepted and any other value
     * throws.
     */
    fun getBonusImageRes(position: Int): Int =
        when (position) {
            2 -> R.drawable.era_pass_university
            3 -> R.drawable.era_pass_army
            4 -> R.drawable.era_pass_resources
            5 -> R.drawable.era_pass_farm
            else -> throw Exception("Unsupported era pass adapter position")
        }

    /**
     * Keyed by bonus type like getBonusImageRes. It accepts the same types 2 to 5 and throws for
     * any other.
     */
    fun getBonusLabel(position: Int, holder: RecyclerView.ViewHolder): String =
        when (position) {
            2 -> holder.itemView.resources.getString(R.string.era_pass_buildings_and_research)
            3 -> holder.itemView.resources.getString(R.string.era_pass_army_and_defenses)
            4 -> holder.itemView.resources.getString(R.string.era_pass_resource_production)
            5 -> holder.itemView.resources.getString(R.string.era_pass_population_growth)
            else -> throw Exception("Unsupported era pass adapter position")
        }

    /**
     * Zero until valdaRix is set. Once it is set, bonusesArray must be non-null or the !! throws.
     */
    override fun getItemCount(): Int = if (valdaRix == null) 0 else valdaRix?.bonusesArray?.size!!

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once the list rests at the bottom of a not activated pass, count up the missed resources one time
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (valdaRix != null && valdaRix?.isActivated!!.not()) {
                        if (!bonusAnimationPlayed) {
                            // The holder is null when the last row is not laid out; the type check
                            // then skips the animation, but the flag below is still set.
                            val holder = recyclerView.findViewHolderForAdapterPosition(itemCount - 1)
                            if (holder is ValdaRixEmptyViewHolder) {
                                val missedResources = valdaRix?.missedResources
                                missedResources?.let {
                                    val resCounterAnimator =
                                        ValueAnimator.ofInt(0, 1000).apply {
                                            duration = 1200
                                            addUpdateListener(ResourceCountAnimator(missedResources, holder))
                                            addListener(ResourceCountAnimatorListener(holder, missedResources))
                                        }
                                    resCounterAnimator.start()
                                }
                            }
                            bonusAnimationPlayed = true
                        }
                    }
                }
            }
        })
    }

    /**
     * Branch order matters: types 1 and 2 come first, then a type equal to the bonus count becomes
     * the era end, and only then does parity choose the image side. With six bonuses: 1 is the
     * header, 2 the heading, 3 and 5 are left rows, 4 is a right row and 6 is the era end. With
     * five bonuses, type 5 becomes the era end instead of a left row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when {
            // Header
            viewType == 1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.era_pass_header, parent, false)
                val buyButton = view.findViewById<IOSpecialOfferButton>(R.id.era_pass_buy_button)
                // The listener is attached once, at creation. Rebinding a reused header keeps it.
                buyButton.setOnClickListener(clickListener)
                holder = ValdaRixSectionViewHolder(view)
            }

            viewType == 2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.era_pass_bonus_header, parent, false)
                holder = ValdaRixHeaderViewHolder(view)
            }

            // Dereferences bonusesArray. That is non-null whenever getItemCount returned more than
            // zero, since the count is taken from it.
            viewType == valdaRix?.bonusesArray!!.size -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.era_pass_era_end, parent, false)
                holder = ValdaRixItemViewHolder(view)
            }

            viewType % 2 == 1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.era_pass_bonus_img_left, parent, false)
                holder = ValdaRixRowViewHolder(view)
            }

            viewType % 2 == 0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.era_pass_bonus_img_right, parent, false)
                holder = ValdaRixFooterViewHolder(view)
            }

            else -> {
                throw Exception("Unsupported era pass adapter view holder")
            }
        }
        return holder
    }

    /**
     * Reads price and type from bonusesArray[position] for every row, the header and heading
     * included, before branching. displayPosition equals the view type, so each cast below matches
     * the holder made in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val eraEnd = valdaRix?.eraEnd
        val price = valdaRix?.bonusesArray!![position].price
        val bonusType = valdaRix?.bonusesArray!![position].type
        val displayPosition = position + 1
        when {
            displayPosition == 1 -> {
                val valdaRixHeaderViewHolder = holder as ValdaRixSectionViewHolder
                val price = priceText
                val valdaRixActivated = valdaRix?.isActivated

                valdaRixHeaderViewHolder.itemView.findViewById<TextView>(R.id.era_pass_price).text = price
                // isActivated must be non-null here. This branch only hides the purchase views;
                // nothing in this method makes them visible again.
                if (valdaRixActivated!!) {
                    valdaRixHeaderViewHolder.itemView.findViewById<TextView>(R.id.era_pass_price)
                        .visibility = View.GONE
                    valdaRixHeaderViewHolder.itemView.findViewById<Button>(R.id.era_pass_buy_button)
                        .visibility = View.GONE
                    valdaRixHeaderViewHolder.itemView.findViewById<TextView>(R.id.era_pass_extreme_value_label)
                        .visibility = View.GONE
                    valdaRixHeaderViewHolder.itemView.findViewById<View>(R.id.bg_era_pass_buy_section)
                        .visibility = View.GONE
                }
            }

            // The bonus heading has no data to bind.
            displayPosition == 2 -> return

            displayPosition == valdaRix?.bonusesArray!!.size -> {
                val valdaRixEraEndViewHolder = holder as ValdaRixItemViewHolder
                // Produces two lines: the era-ends label followed by a colon, then eraEnd on the
                // next line. A null eraEnd is printed as the text null.
                valdaRixEraEndViewHolder.itemView.findViewById<TextView>(R.id.era_pass_era_end).text =
                    "%s:\n%s".format(
                        valdaRixEraEndViewHolder.itemView.resources.getString(R.string.era_ends_on),
                        eraEnd
                    )
            }

            displayPosition % 2 == 1 -> {
                val bonusViewHolder = holder as ValdaRixRowViewHolder

                // The bonus type, not the row position, picks the image, label and percent
                // pattern. A type outside 3 to 5 throws in getPercentText.
                val resId = getBonusImageRes(bonusType)
                val indexPlaceholder = getBonusLabel(bonusType, holder)
                val percentage = getPercentText(bonusType, holder)
                bonusViewHolder.itemView.findViewById<ImageView>(R.id.era_pass_bonus_image)
                    .setImageResource(resId)
                // The percent string is used as a format pattern, with price as its argument.
                bonusViewHolder.itemView.findViewById<TextView>(R.id.era_pass_percent_label).text =
                    percentage.format(price)
                bonusViewHolder.itemView.findViewById<TextView>(R.id.era_pass_bonus_label).text = indexPlaceholder
            }

            displayPosition % 2 == 0 -> {
                val bonusViewHolder = holder as ValdaRixFooterViewHolder

                // Binds exactly as the left-image branch does. Only the holder class and the
                // layout inflated for it differ.
                val resId = getBonusImageRes(bonusType)
                val indexPlaceholder = getBonusLabel(bonusType, holder)
                val percentage = getPercentText(bonusType, holder)
                bonusViewHolder.itemView.findViewById<ImageView>(R.id.era_pass_bonus_image)
                    .setImageResource(resId)
                bonusViewHolder.itemView.findViewById<TextView>(R.id.era_pass_percent_label).text =
                    percentage.format(price)
                bonusViewHolder.itemView.findViewById<TextView>(R.id.era_pass_bonus_label).text = indexPlaceholder
            }
        }
    }
}
