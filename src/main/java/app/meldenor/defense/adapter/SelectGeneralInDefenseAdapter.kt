/*
 * A RecyclerView adapter shows each MeldeNorItem as a great-person row. When selectable is set,
 * each row's checkbox mirrors the item's isSelectedForMissionToEternalCastle flag and gets a
 * GreatPersonCheckListener. Taps on the row go to GreatPersonClickListener. selectedItems collects
 * the flagged items.
 */
package app.meldenor.defense.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.leveled.LeveledItem
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity

class SelectGeneralInDefenseAdapter(
    @JvmField val listener: TowerSelectionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: Array<SelectGeneralInDefenseEntity.MeldeNorItem> = emptyArray()
    var selectable: Boolean = false
    @JvmField var selectedCount: Int = 0

    /**
     * Rescans items on every read, so the array keeps list order and is empty when nothing is
     * flagged.
     */
    val selectedItems: Array<LeveledItem> get() {
        val result = ArrayList<LeveledItem>()
        items.forEach {
            if (it.isSelectedForMissionToEternalCastle) {
                result.add(it)
            }
        }
        return result.toTypedArray()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates GreatPersonViewHolder, whatever
        // the viewType.
        val viewHolder = holder as GreatPersonViewHolder
        val item = items[position]

        viewHolder.apply {
            greatPersonView.bind(item, item.isEmperor, item.image)

            if (selectable) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = item.isSelectedForMissionToEternalCastle
                // The listener is replaced on each bind because holders are recycled, so a reused
                // checkbox acts on its current item.
                checkBox.setOnClickListener(GreatPersonCheckListener(this@SelectGeneralInDefenseAdapter, this, item))
            } else {
                checkBox.visibility = View.GONE
            }
            greatPersonView.setOnClickListener(GreatPersonClickListener(this@SelectGeneralInDefenseAdapter, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false lets RecyclerView attach the row itself while
        // parent's layout params still apply.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_great_person, parent, false)
        return GreatPersonViewHolder(itemView)
    }
}
