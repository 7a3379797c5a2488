/*
 * Tapping fetches the remaining time hint from the given fragment and shows it as a tooltip on the
 * ImageView.
 */
package zennovo.missions

import android.view.View
import android.widget.ImageView
import net.drasato.pocketkingdom.R

internal class RemainingTimeHintListener(private val javaClass: SpyMissionsFromFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val remainingTimeHint = javaClass.getString(R.string.missions_remaining_time_hint)
        javaClass.showTooltip(remainingTimeHint, v as ImageView)
    }
}
