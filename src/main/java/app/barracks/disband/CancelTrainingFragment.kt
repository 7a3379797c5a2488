/*
 * Fills the cancel-training confirmation dialog from its argument bundle. It shows a title naming
 * the unit count and name, the wood and iron refund and an optional population refund. For unit
 * types other than spies and supply wagons it also shows a happiness gain derived from the
 * population refund. Missing integer keys read as 0 through Bundle.getInt, while a missing bundle
 * leaves the nullable values null.
 */
package app.barracks.disband

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.dialog.ButtonDialog
import app.ui.helpers.LocaleHelper
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.UnitsType

open class CancelTrainingFragment : ButtonDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        val count = arguments?.getInt("unit_count")

        val name = arguments?.getString("unit_name")
        val unitPart = LocaleHelper.format("%d %s", count, name)

        val refundWood = arguments?.getInt("refund_wood")
        val refundIron = arguments?.getInt("refund_iron")

        val refundPopulation = arguments?.getInt("refund_population") ?: 0

        val provincePopulation = arguments?.getInt("province_population") ?: 0
        val unitType = arguments?.getString("unit_type")

        // Checking provincePopulation first keeps the division below from dividing by zero; when
        // this block is skipped, the happiness view keeps whatever visibility the layout gave it.
        if (provincePopulation != 0 && unitType != UnitsType.SPIES.value && unitType != UnitsType.SUPPLY_WAGONS.value) {
            // Happiness regained by the refund, shown capped at 20
            val refundHappiness = refundPopulation * 200 / provincePopulation
            val refundHappinessTextView = view.findViewById<TextView>(R.id.unit_refund_happyness)
            // Integer division truncates: a refund of 3 into a population of 1000 gives 600 / 1000
            // = 0 and hides the view, 5 into 100 gives 10 and is shown as is, and 50 into 100
            // gives 100 and is shown as 20.
            if (refundHappiness <=0)
                refundHappinessTextView?.visibility = View.GONE
            else {
                if(refundHappiness in 1..20)
                    refundHappinessTextView?.text = LocaleHelper.format("%d", refundHappiness)
                else
                    refundHappinessTextView?.text = LocaleHelper.format("%d", 20)
                refundHappinessTextView?.visibility = View.VISIBLE
            }
        }

        val titlePart = view.findViewById<TextView>(R.id.cancel_training_start_msg)
        val title = getString(R.string.cancel_training_start_msg)

        // The string resource serves as the format pattern, and unitPart, such as a count followed
        // by a name, fills its placeholder.
        titlePart?.text = LocaleHelper.format(title, unitPart)

        val unitRefundWoodTextView = view.findViewById<TextView>(R.id.unit_price_wood)
        unitRefundWoodTextView?.text = NumberUtils.formatObject(refundWood)

        val unitRefundIronTextView = view.findViewById<TextView>(R.id.unit_price_iron)
        unitRefundIronTextView?.text = NumberUtils.formatObject(refundIron)

        // With no population refund, the population view is removed and the wood view is pinned to
        // the parent's right edge in RTL locales and to its left edge otherwise.
        val refundPop = arguments?.getInt("refund_population") ?: 0
        val unitRefundPopulationTextView = view.findViewById<TextView>(R.id.unit_price_population)
        if (refundPop <= 0) {
            unitRefundPopulationTextView?.visibility = View.GONE
            val params = unitRefundWoodTextView?.layoutParams as RelativeLayout.LayoutParams
            if (LocaleHelper.isRtl)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            else
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        } else {
            unitRefundPopulationTextView?.visibility = View.VISIBLE
            // Shown with toString, unlike wood and iron, which go through
            // NumberUtils.formatObject.
            unitRefundPopulationTextView?.text = refundPop.toString()
        }

        val endMessage = view.findViewById<TextView>(R.id.cancel_training_end_msg)
        endMessage?.text = getString(R.string.barracks_training_cancel_confirm)
    }
}
