/*
 * Shows the model's holdings as a list, one row per holding with its number, type icon, helmet
 * badge and threat message, and a header line with the attack percent. The header text view is
 * captured in onHeaderReady and written on each refreshContent. Selecting a row disables further
 * selection and asks the village async service to load that holding. Selection is enabled again
 * when params are applied or the view becomes visible.
 */
package app.ui.barbarian

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import alliance.AllianceDetailPresenter
import alliance.VillageCallback
import app.ui.helpers.IconMapper
import app.ui.helpers.LocaleHelper
import app.ui.list.BaseListFragment
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianThreatEntity
import org.pelrirel.android.v6.mvc.entity.barbarians.HoldingThreatData
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory

/**
 * Barbarian threat screen that lists the holdings with their threat level.
 * Clicking on a holding loads its village.
 */
class BarbarianThreatView : BaseListFragment<BarbarianThreatEntity, AllianceDetailPresenter, Any>() {

    /**
     * Stays null until onHeaderReady runs, so any refreshContent before that leaves the header
     * text unset.
     */
    private var attackStrengthView: TextView? = null

    override fun getHeaderLayoutId(): Int = R.layout.list_header_barbarian_threat

    override fun getFooterLayoutId(): Int = R.layout.footer_barbarian_threat
    override fun canGoBack(): Boolean{
        return false
    }

    /**
     * A null model yields null instead of an empty array.
     */
    override fun loadItems(): Array<out Any?>? = model?.holdings

    override fun getItemLayoutId(index: Int): Int = R.layout.list_item_barbarian_threat

    override fun getTitle(): String = getStringRes(R.string.view_title_barbarian_threat)

    override fun bindItemView(view: View?, position: Int, item: Any?) {
        val holdingThreatData = item as HoldingThreatData?
        val holder: ViewHolder = if (view?.tag == null) {
            ViewHolder().apply {
                holdingNumberView = view?.findViewById(R.id.barbarian_threat_holding_number)
                badgeView = view?.findViewById(R.id.barbarian_threat_badge)
                levelMessageView = view?.findViewById(R.id.barbarian_threat_level_message)
                view?.tag = this
            }
        } else {
            view.tag as ViewHolder
        }
        holder.holdingNumberView?.text = holdingThreatData?.number.toString()
        // A null item or type passes 0 to the icon mapper.
        @DrawableRes val image = IconMapper.getTopbarPictogram(holdingThreatData?.type ?: 0)
        // The icon goes on the start side: left for left-to-right layouts, right for right-to-left
        // ones.
        if (!LocaleHelper.isRtl) {
            holder.holdingNumberView?.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0)
        } else {
            holder.holdingNumberView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, image, 0)
        }
        val badgeIcon = IconMapper.getBarbarianHelmetIcon(holdingThreatData?.threatLevel)
        holder.badgeView?.setImageResource(badgeIcon)
        // Only the three exact lowercase values map to resources; any other value, including null,
        // gives 0.
        @StringRes val levelMessageRes = when (holdingThreatData?.threatLevel) {
            "high" -> R.string.barbarian_threat_level_high
            "medium" -> R.string.barbarian_threat_level_medium
            "low" -> R.string.barbarian_threat_level_low
            else -> 0
        }
        if (levelMessageRes != 0) {
            holder.levelMessageView?.setText(levelMessageRes)
        } else {
        // If we don't have a string res we can use the level directly as a fallback.
        holder.levelMessageView?.text = holdingThreatData?.threatLevel
        }

        // The row whose id matches the app's current entity is tinted gold and the others lose
        // their background; a null item leaves the background unchanged.
        if (holdingThreatData != null) {
            if (PelriRelV6App.currentEntityId != holdingThreatData.id.toInt()) {
                view?.setBackgroundResource(0)
            } else {
                val color = ContextCompat.getColor(
                    requireContext(),
                    R.color.BackgroundTransparentGold
                )
                view?.setBackgroundColor(color)
            }
        }
    }

    override fun applyParams(params: Bundle) {
        // Re-enables selection after onItemSelected disabled it.
        itemsEnabled = true
        super.applyParams(params)
    }

    override fun onViewVisible() {
        super.onViewVisible()
        itemsEnabled = true
    }
    override fun refreshContent() {
        super.refreshContent()
        val footerMessage = getString(
            R.string.barbarian_threat_footer_message,
            model?.attackPercent.toString()
        )
        // With attackPercent 40 the formatted message gets "40" and a percent sign is appended; a
        // null model puts "null" there.
        attackStrengthView?.text = LocaleHelper.format("%s%%", footerMessage)
    }

    override fun onHeaderReady(headerRoot: View) {
        attackStrengthView = headerRoot.findViewById(R.id.barbarian_threat_attack_strength)
    }

    override fun onItemSelected(view: View?, position: Int, item: Any?) {
        val holdingThreatData = item as HoldingThreatData?
        itemsEnabled = false
        holdingThreatData ?: return
        val holdingId = holdingThreatData.id
        controller?.let {
            val callback = VillageCallback(it.callback)
            AsyncServiceFactory.getVillageAsyncService(callback).load(holdingId.toInt(), 1)
        }
    }

    class ViewHolder {
        var holdingNumberView: TextView? = null
        var badgeView: ImageView? = null
        var levelMessageView: TextView? = null
    }
}
