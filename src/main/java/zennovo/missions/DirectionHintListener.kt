/*
 * On a tap, the given fragment shows the direction hint text as a tooltip over the tapped
 * ImageView.
 */
package zennovo.missions

import android.view.View
import android.widget.ImageView
import net.drasato.pocketkingdom.R

internal class DirectionHintListener(private val javaClass: SpyMissionsFromFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val directionHint = javaClass.getString(R.string.missions_direction_hint)
        javaClass.showTooltip(directionHint, v as ImageView)
    }
}
