/*
 * A ConstraintLayout that inflates one banner layout and fills it for one of three banner types.
 * Each constructor calls initViews, which inflates the layout into this view and caches its
 * children in nullable fields. setBanner then uses those fields to set the title badge text and
 * tint, the banner image, the left margin of the info text block, and the outlined title and
 * subtitle text. Fields that one branch of setBanner leaves untouched keep whatever an earlier
 * call set.
 */
package org.pelrirel.android.v6.custom.view.drawingDownOffer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.ui.helpers.LocaleHelper
import app.ui.helpers.ScreenUtils
import kotlin.math.roundToInt
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.OutlineTextView

class SimpleDrawingDownBannerView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        initViews(context)
    }

    /**
     * Each field stays null until initViews assigns it, and findViewById gives null for an id the
     * layout lacks, hence the safe calls throughout.
     */
    var leftTitle: TextView? = null
    var rightTitle: TextView? = null
    var bannerImage: ImageView? = null
    var infoTextLayout: ConstraintLayout? = null
    var titleText: OutlineTextView? = null
    var subtitleText: OutlineTextView? = null
    var timeLayout: LinearLayout? = null
    /**
     * Shared outline width, 7 on tablets and 15 otherwise, passed through pxToDp and then rounded.
     */
    val outlineWidth =
            ScreenUtils.pxToDp(if (ScreenUtils.isTablet(context)) 7f else 15f, context).roundToInt()

    /**
     * Passing this as the root attaches the inflated children directly to this layout, so a second
     * call would add another copy of the layout.
     */
    fun initViews(context: Context) {
        View.inflate(context, R.layout.drawing_down_banner_view, this)

        leftTitle = findViewById(R.id.banner_left_title)
        rightTitle = findViewById(R.id.banner_right_title)
        bannerImage = findViewById(R.id.banner_image)
        infoTextLayout = findViewById(R.id.info_text_layout)
        titleText = findViewById(R.id.text1)
        subtitleText = findViewById(R.id.text2)
        timeLayout = findViewById(R.id.time_layout)
    }

    /**
     * The type picks the badge side (left for DIAMONDS and ALLIANCE_PREMIUM, right for PREMIUM),
     * the color and image resources, and the margins. time is read only for DIAMONDS, and subtitle
     * is read only by the two premium types.
     */
    fun setBanner(type: DrawingDownBannerType,
                  bannerTitle: String,
                  infoText: String?,
                  subtitle: String?,
                  time: String? = null) {

        when (type) {
            DrawingDownBannerType.DIAMONDS -> {
                leftTitle?.text = bannerTitle
                // The same color tints the badge and outlines the title text. The badge background
                // must be a GradientDrawable, or the cast fails. SRC_ATOP paints the color over
                // the drawable's own pixels.
                val borderColor = ContextCompat.getColor(context, R.color.diamondBannerColor)
                (leftTitle?.background as GradientDrawable).colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(borderColor, BlendModeCompat.SRC_ATOP)
                leftTitle?.visibility = View.VISIBLE
                rightTitle?.visibility = View.GONE
                bannerImage?.setImageResource(R.drawable.diamond_banner)
                // The left margin is dp65 here and for PREMIUM but dp115 for ALLIANCE_PREMIUM, and
                // the top margin is always dp7. Assigning the params back is what applies the
                // change.
                val params = infoTextLayout?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(resources.getDimensionPixelSize(R.dimen.dp65),
                        resources.getDimensionPixelSize(R.dimen.dp7), 0, 0)
                infoTextLayout?.layoutParams = params

                titleText?.text = infoText
                // The subtitle is hidden, so the subtitle argument has no effect for this type.
                subtitleText?.visibility = View.GONE

                // This view is looked up on every call instead of being cached in a field.
                val diamondsImage = findViewById<ImageView>(R.id.diamond_img)

                // With a time, the view shows the time row, uses 30 text with the shared outline
                // and hides the diamond icon. Without one, it uses 40 text with a thicker stroke,
                // shows the icon and hides the time row.
                if (time != null) {

                    val timeView = findViewById<TextView>(R.id.timed_diamonds_time)

                    // In right-to-left locales the time text is aligned to the end, and otherwise
                    // to the start.
                    if (LocaleHelper.isRtl) {
                        timeView?.gravity = Gravity.END
                    } else {
                        timeView?.gravity = Gravity.START
                    }

                    timeView?.text = time
                    timeLayout?.visibility = View.VISIBLE

                    titleText?.textSize = 30f
                    titleText?.setOutline(outlineWidth, borderColor)

                    diamondsImage?.visibility = View.GONE

                } else {
                    titleText?.textSize = 40f
                    // The stroke comes from 12 on tablets or 20 otherwise, while outlineWidth
                    // comes from 7 or 15.
                    val stroke = ScreenUtils.pxToDp(if (ScreenUtils.isTablet(context)) 12f else 20f, context).roundToInt()
                    titleText?.setOutline(stroke, borderColor)

                    diamondsImage?.visibility = View.VISIBLE
                    timeLayout?.visibility = View.GONE
                }
            }

            // This branch and PREMIUM never set titleText's size or diamond_img's visibility, so
            // both keep the values left by an earlier DIAMONDS call.
            DrawingDownBannerType.ALLIANCE_PREMIUM -> {
                leftTitle?.text = bannerTitle
                val borderColor = ContextCompat.getColor(context, R.color.alliancePremiumBannerColor)
                (leftTitle?.background as GradientDrawable).colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(borderColor, BlendModeCompat.SRC_ATOP)
                leftTitle?.visibility = View.VISIBLE
                rightTitle?.visibility = View.GONE
                timeLayout?.visibility = View.GONE
                bannerImage?.setImageResource(R.drawable.alliance_premium_banner)
                val params = infoTextLayout?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(resources.getDimensionPixelSize(R.dimen.dp115),
                        resources.getDimensionPixelSize(R.dimen.dp7), 0, 0)
                infoTextLayout?.layoutParams = params

                titleText?.setOutline(outlineWidth, borderColor)
                titleText?.text = infoText
                subtitleText?.text = subtitle
                subtitleText?.setOutline(outlineWidth, borderColor)
                subtitleText?.visibility = View.VISIBLE
            }

            // Only the right badge is used here, so its background must also be a
            // GradientDrawable.
            DrawingDownBannerType.PREMIUM -> {
                leftTitle?.visibility = View.GONE
                rightTitle?.text = bannerTitle
                val borderColor = ContextCompat.getColor(context, R.color.premiumBannerColor)
                (rightTitle?.background as GradientDrawable).colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(borderColor, BlendModeCompat.SRC_ATOP)
                rightTitle?.visibility = View.VISIBLE
                timeLayout?.visibility = View.GONE
                bannerImage?.setImageResource(R.drawable.premium_banner)
                val params = infoTextLayout?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(resources.getDimensionPixelSize(R.dimen.dp65),
                        resources.getDimensionPixelSize(R.dimen.dp7), 0, 0)
                infoTextLayout?.layoutParams = params

                titleText?.setOutline(outlineWidth, borderColor)
                titleText?.text = infoText
                subtitleText?.text = subtitle
                subtitleText?.setOutline(outlineWidth, borderColor)
                subtitleText?.visibility = View.VISIBLE
            }

            else -> {
                // Other banner types leave the view unchanged
            }
        }
    }
}
