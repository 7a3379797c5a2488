/*
 * Tapping fetches the army amount hint from the given fragment and shows it as a tooltip on the
 * ImageView.
 */
package zennovo.missions

import android.view.View
import android.widget.ImageView
import net.drasato.pocketkingdom.R

class OtherArmyAmountHintListener(private val javaClass: SpyMissionsToFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val armyAmount = javaClass.getString(R.string.missions_army_amount_hint)
        javaClass.showTooltip(armyAmount, v as ImageView)
    }
}
