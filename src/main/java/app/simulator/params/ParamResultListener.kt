/*
 * Writes a dialog's result back into one row of the owner's adapter. When the request code is 111,
 * the ParametersModel stored under "set_param_value_result" replaces the entry at the fixed
 * position.
 */
package app.simulator.params

import android.os.Bundle
import app.ui.dialog.ButtonDialog
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel

class ParamResultListener(
        private val owner: TravellingMerchantFragment,
        private val position: Int
) : ButtonDialog.ButtonListener {

    override fun onButtonClick(dialog: ButtonDialog, bundle: Bundle?, requestCode: Int) {
        if (requestCode == 111) {
            val parameterModel = dialog.result.getSerializable("set_param_value_result")
            owner.adapter?.let {
                it.parameters[position] = parameterModel as ParametersModel
            }
            // With no adapter, nothing is stored and no row is redrawn; otherwise only that single
            // row is rebound.
            owner.adapter?.notifyItemChanged(position)
        }
    }
}
