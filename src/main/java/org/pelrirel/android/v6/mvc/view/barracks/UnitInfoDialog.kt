/*
 * Shows a unit's requirement items in a list dialog, together with the unit's stat values and type
 * label. Each requirement maps to an image from its id, a quantity from its level and a name. Each
 * item bind copies stat strings from the model bundle into text views, but only for keys the
 * bundle contains. When the dialog is dismissed, it notifies a listener that must have been stored
 * in the arguments bundle under "arg_on_dismiss_listener" before the dialog is shown.
 */
package org.pelrirel.android.v6.mvc.view.barracks

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.dialog.ItemListDialog
import java.io.Serializable
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity

open class UnitInfoDialog : ItemListDialog<BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem>() {
    @JvmField
    var unitInfoDismissListener: OnUnitInfoDialogDismissListener? = null

    /**
     * After the base binding, reveals the info block, bottom-aligns the icon and fills each stat
     * whose key is in the model; stats with absent keys keep their layout state.
     */
    override fun bindItem(itemView: View, model: Bundle) {
        super.bindItem(itemView, model)
        itemView.findViewById<LinearLayout?>(R.id.unit_dialog_info)?.visibility = View.VISIBLE
        // The cast requires the icon to sit directly in a LinearLayout; assigning the params back
        // makes the new gravity apply.
        itemView.findViewById<ImageView>(R.id.build_imageview_item_icon)!!.run {
            val params = layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.BOTTOM
            layoutParams = params
        }
        bindValueText(itemView,
                R.id.unit_dialog_attack_value,
                model, "item_unit_dialog_attack")
        bindValueText(itemView,
                R.id.unit_dialog_hit_points_value,
                model, "item_unit_dialog_hit_points")
        bindValueText(itemView,
                R.id.unit_dialog_speed_value,
                model, "item_unit_dialog_speed")
        bindValueText(itemView,
                R.id.unit_dialog_carrying_capacity_value,
                model, "item_unit_dialog_carrying_capacity")
        bindValueText(itemView,
                R.id.unit_dialog_pillage_strength_value,
                model, "item_unit_dialog_pillage_strength")
        bindValueText(itemView,
                R.id.unit_dialog_upkeep_value,
                model, "item_unit_dialog_upkeep")
        bindValueText(itemView,
                R.id.label_unit_type,
                model, "title_txt")
    }

    /**
     * A null item maps to image id 0, quantity 0 and an empty name; the quantity shown is the
     * requirement's level.
     */
    override fun getItemImageId(item: BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem?) = item?.id ?: 0
    override fun getItemQuantity(item: BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem?) = item?.level ?: 0
    override fun getItemName(item: BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem?) = item?.name ?: ""

    interface OnUnitInfoDialogDismissListener : Serializable {
        fun onUnitInfoDialogDismiss()
    }

    /**
     * Skipped entirely when the key is absent; otherwise a missing view is ignored by the safe
     * calls, and a found view is made visible, so the layout can keep these views hidden by
     * default.
     */
    fun bindValueText(root: View, id: Int, model: Bundle, key: String) {
        if (model.containsKey(key)) {
            val textView: TextView? = root.findViewById(id)
            textView?.text = model.getString(key)
            if (textView?.visibility != View.VISIBLE) {
                textView?.visibility = View.VISIBLE
            }
        }
    }

    override fun getTextViewId() = R.id.dialog_textview_message_unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = super.onCreateView(inflater, container, savedInstanceState)
        contentView?.run {
            // Horizontal padding is 70% of the vertical; e.g. if dp25 resolves to 50 px, left and
            // right become 35 and top and bottom 50.
            val sidePadding = this@UnitInfoDialog.resources.getDimensionPixelSize(R.dimen.dp25).toFloat()
            setPadding((0.7f * sidePadding).toInt(), sidePadding.toInt(),
                    (0.7f * sidePadding).toInt(), sidePadding.toInt())
        }
        return parent
    }

    /**
     * The listener comes from the arguments, so nothing is called when the arguments are null or
     * hold no listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        arguments?.let {
            val listener = it.getSerializable("arg_on_dismiss_listener")
                    as OnUnitInfoDialogDismissListener?
            listener?.onUnitInfoDialogDismiss()
        }
    }
}
