/*
 * On a tap, shows the army amount hint as a tooltip from the given fragment, anchored to the
 * tapped ImageView.
 */
package zennovo.missions

import android.view.View
import android.widget.ImageView
import net.drasato.pocketkingdom.R

internal class ArmyAmountHintListener(private val javaClass: SpyMissionsFromFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val armyHint = javaClass.getString(R.string.missions_army_amount_hint)
        javaClass.showTooltip(armyHint, v as ImageView)
    }
}
