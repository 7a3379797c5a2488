/*
 * Lets the user pick a search type, an option and a distance from three picker fields, then sends
 * a two-part search through the controller once all three are chosen. onDataLoaded splits the
 * loaded filters into the option list (filter id 1) and the distance list (filter id 2). The
 * shared click listener opens each picker, and onPickerValueSelected records the choice. A type
 * choice must come first: only it fills levelOptions, which the option picker shows. The bind*
 * overrides then change how each result row looks, based on the filterType picked.
 */
package app.map.search.details

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import app.animation.flash.AppUtils
import app.map.search2.MapSearchController
import app.ui.helpers.BitmapUtils
import app.ui.helpers.LocaleHelper
import app.ui.helpers.ViewUtils
import java.io.Serializable
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.ColonTextView
import org.pelrirel.android.v6.dialog.PickerDialogValue
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity.FiltersItem
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity.FiltersItem.OptionsItem
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams

class SearchDetailsFragment : GlobalMapSearchView<MapSearchTabDetailsEntity, MapSearchController, SearchResultsItem>() {

    /**
     * One instance serves all three fields and picks its action by the clicked view's id.
     */
    private val clickListener = FilterClickListener()
    private var typeEdit: EditText? = null
    private var optionsEdit: EditText? = null
    private var distanceEdit: EditText? = null
    private var optionsText: ColonTextView? = null
    private var filtersItems: List<FiltersItem>? = null
    private var optionsItems: List<OptionsItem>? = null
    private var distanceOptions: List<OptionsItem>? = null
    private var typeNames: List<String>? = null
    private var dialogTitle: String? = null

    //selected values
    private var filterType = 0
    /**
     * Picker positions into distanceOptions and levelOptions; initUi and each new type choice set
     * them to -1, meaning nothing is chosen yet.
     */
    private var distanceIndex = 0
    private var optionIndex = 0
    /**
     * Holds OptionsItem entries for range searches and ValuesItem entries for the other types,
     * hence List<Any>; getSelectedItemId reads the id from either kind.
     */
    private var levelOptions: List<Any>? = null

    override fun getHeaderLayoutId() = R.layout.view_map_search_details_forked

    override fun onDataLoaded(serializable: MapSearchTabDetailsEntity?) {
        val entity = serializable
        super.onDataLoaded(entity)
        filtersItems = entity?.filters?.toList()
        filtersItems?.let {
            // If a filter id is absent its list becomes null; if the entity has no filters, this
            // block is skipped and the previous lists stay.
            optionsItems = it.find { item -> item.id == 1 }?.options?.toList()
            distanceOptions = it.find { item -> item.id == 2 }?.options?.toList()
        }
    }

    override fun initUi(view: View) {
        super.initUi(view)
        // Every UI build starts with no selection, so no search fires until type, option and
        // distance are all picked again.
        filterType = -1
        distanceIndex = -1
        optionIndex = -1
        optionsText = view.findViewById<View>(R.id.options_text) as ColonTextView
        typeEdit = view.findViewById<View>(R.id.type_edit) as EditText
        // The fields act through taps on clickListener only, not through text selection.
        typeEdit?.isLongClickable = false
        optionsEdit = view.findViewById<View>(R.id.options_edit) as EditText
        optionsEdit?.isLongClickable = false
        distanceEdit = view.findViewById<View>(R.id.distance_edit) as EditText
        distanceEdit?.isLongClickable = false
        typeEdit?.setOnClickListener(clickListener)
        optionsEdit?.setOnClickListener(clickListener)
        distanceEdit?.setOnClickListener(clickListener)
    }

    override fun onPickerValueSelected(editText: EditText, selectedValue: PickerDialogValue) {
        editText.setText(selectedValue.name)
        when (editText.id) {
            R.id.type_edit -> {
                // The selection tags are cleared only when the type really changes, but the option
                // and distance texts and indices below are reset on every type pick.
                if (filterType != selectedValue.value) {
                    optionsEdit?.setTag(R.id.SEARCH_SELECTED_TAG, 0)
                    distanceEdit?.setTag(R.id.SEARCH_SELECTED_TAG, 0)
                }
                filterType = selectedValue.value
                optionIndex = -1
                optionsEdit?.setText("")
                distanceIndex = -1
                distanceEdit?.setText("")
                // With resultItems null, the reload below shows an empty list, since loadItems
                // falls back to an empty array.
                resultItems = null

                // With flagThree set there are two types, 0 and 1, which use the values of options
                // 6 and 7. Otherwise there are four types: 0 uses the options with id up to 4
                // themselves, while 1, 2 and 3 use the values of options 5, 6 and 7. For example,
                // type 2 without the flag lists option 6's values under the level title.
                if (AppUtils.flagThree) {
                    when (filterType) {
                        0 -> {
                            dialogTitle = getStringRes(R.string.select_level)
                            optionsText?.setText(R.string.level)
                            levelOptions = optionsItems?.firstOrNull { option -> option.id == 6 }?.subOption?.values?.toList()
                        }
                        1 -> {
                            dialogTitle = getStringRes(R.string.select_level)
                            optionsText?.setText(R.string.level)
                            levelOptions = optionsItems?.firstOrNull { option -> option.id == 7 }?.subOption?.values?.toList()
                        }
                    }
                } else {
                    when (filterType) {
                        0 -> {
                            dialogTitle = getStringRes(R.string.select_range)
                            optionsText?.setText(R.string.range)
                            levelOptions = optionsItems?.filter { option -> option.id <= 4 }
                        }

                        1 -> {
                            dialogTitle = getStringRes(R.string.select_points)
                            optionsText?.setText(R.string.points)
                            levelOptions = optionsItems?.firstOrNull { option -> option.id == 5 }?.subOption?.values?.toList()
                        }
                        2 -> {
                            dialogTitle = getStringRes(R.string.select_level)
                            optionsText?.setText(R.string.level)
                            levelOptions = optionsItems?.firstOrNull { option -> option.id == 6 }?.subOption?.values?.toList()
                        }
                        3 -> {
                            dialogTitle = getStringRes(R.string.select_level)
                            optionsText?.setText(R.string.level)
                            levelOptions = optionsItems?.firstOrNull { option -> option.id == 7 }?.subOption?.values?.toList()
                        }
                    }
                }

                reloadItems()
            }
            R.id.distance_edit -> distanceIndex = selectedValue.value
            R.id.options_edit -> optionIndex = selectedValue.value
        }
        // A type pick sets the other two indices to -1, so a search runs only after both the
        // option and the distance are picked afterwards, in either order.
        if (filterType != -1 &&  optionIndex != -1 && distanceIndex != -1) {
            val optionId = getSelectedItemId(levelOptions, optionIndex)

            val distanceId = getSelectedItemId(distanceOptions, distanceIndex)

            val options2 = SearchParams().apply {
                // The distance part uses the second filter's id, and the chosen distance entry's
                // id as its option.
                filter = filtersItems?.get(1)?.id ?: 0
                option = distanceId
            }

            val options1 = SearchParams().apply {
                filter = filtersItems?.get(0)?.id ?: 0
                if (AppUtils.flagThree) {
                    when (filterType) {
                        0 -> {
                            // For sub-option types the option is the parent's id, or 0 when it is
                            // missing, and subOption is the chosen value's id. For example, type 0
                            // here sends option 6 plus the id at levelOptions[optionIndex].
                            option = optionsItems?.firstOrNull { it.id == 6 }?.id ?: 0
                            subOption = optionId
                        }
                        1 -> {
                            option = optionsItems?.firstOrNull { it.id == 7 }?.id ?: 0
                            subOption = optionId
                        }
                    }
                } else {
                    when (filterType) {
                        // Range searches send the chosen OptionsItem's own id as the option and
                        // set no subOption.
                        0 -> option = optionId
                        1 -> {
                            option = optionsItems?.firstOrNull { it.id == 5 }?.id ?: 0
                            subOption = optionId
                        }
                        2 -> {
                            option = optionsItems?.firstOrNull { it.id == 6 }?.id ?: 0
                            subOption = optionId
                        }
                        3 -> {
                            option = optionsItems?.firstOrNull { it.id == 7 }?.id ?: 0
                            subOption = optionId
                        }
                    }
                }
            }

            // The type part always comes before the distance part.
            val searchParams = arrayOf(options1, options2)
            controller?.searchIndependent(1, searchParams)
        }
    }

    // Id of the option or sub-option value at the given position, 0 for anything else
    fun getSelectedItemId(list: List<Any>?, position: Int): Int {
        // A null list gives 0, but the position must be within range, because get does not check
        // it.
        val item = list?.get(position)
        return when (item) {
            is OptionsItem -> item.id
            is ValuesItem -> item.id
            else -> 0
        }
    }

    /**
     * Only types 0 and 1 show the name label. Other types show just the bare name.
     */
    override fun bindNameRow(view: View, item: SearchResultsItem) {
        if (filterType == 0 || filterType == 1) {
            nameLabel.visibility = View.VISIBLE
            super.bindNameRow(view, item)
        } else {
            nameLabel.visibility = View.GONE
            nameValue.text = item.name
        }
    }

    override fun bindAllianceRow(view: View, item: SearchResultsItem) {
        // Types 0 and 1 keep the base alliance row. Type 3 reuses the row to show the camp's type
        // name in its color and in bold. Type 2 hides the row.
        if (filterType == 0 || filterType == 1 || filterType == 3) {
            typeLabel.visibility = View.VISIBLE
            typeValue.visibility = View.VISIBLE
            if (filterType == 3) {
                typeLabel.setText(R.string.type)
                val type = item.type.toInt()
                val nomadCampName = ViewUtils.getNomadCampName(type, activity)
                val nomadCampColor = ViewUtils.getNomadCampColor(type, activity)
                typeValue.setTextColor(nomadCampColor)
                typeValue.text = nomadCampName
                typeValue.setTypeface(null, Typeface.BOLD)
            } else {
                super.bindAllianceRow(view, item)
            }
        } else {
            typeLabel.visibility = View.GONE
            typeValue.visibility = View.GONE
        }
    }

    /**
     * Returns only what onPickerValueSelected stored; null becomes an empty array.
     */
    override fun loadItems(): Array<SearchResultsItem> {
        return resultItems ?: emptyArray()
    }

    /**
     * Results without an avatar URL get a map image instead of the avatar.
     */
    override fun bindResultImage(view: View, item: SearchResultsItem) {
        if (item.avatarUrl != null) {
            super.bindResultImage(view, item)
        } else {
            val path: String
            // A non-null type selects a camp image from type and level. For example, type "2" and
            // level "5" give nomad_camp/nomad_camp_2_5.png. Without a type, a city image is used,
            // with the level offset by 2000. For example, level "3" gives city/city_2003.png.
            path = if (item.type != null) {
                val imagepath =
                    String.format("nomad_camp/nomad_camp_%1\$s_%2\$s.png", item.type, item.level)
                BitmapUtils.getGlobalMapPath(imagepath)
            } else {
                val imagepath = String.format("city/city_%1\$d.png", item.level.toInt() + 2000)
                BitmapUtils.getGlobalMapPath(imagepath)
            }
            itemImage.setImageBitmap(loadImage(path))
            // The avatar view is kept in layout but hidden, so the map image takes its place.
            playerAvatar.visibility = View.INVISIBLE
            itemImage.visibility = View.VISIBLE
        }
    }

    override fun bindPointsRow(view: View, item: SearchResultsItem) {
        // Types 0 and 1 keep the base points row. Other types reuse it to show the level.
        if (filterType == 0 || filterType == 1) {
            super.bindPointsRow(view, item)
        } else {
            levelLabel.setText(R.string.level)
            levelValue.text = item.level
        }
    }

    override fun bindHoldingIcon(view: View) {
        // Only type 1 results get the goldmine icon; others leave the icon's space empty.
        if (filterType == 1) {
            holdingTypeImage.visibility = View.VISIBLE
            holdingTypeImage.setImageBitmap(loadImage(LocaleHelper.format("global_map/box/%s.png", "img_map_goldmine_full")))
        } else {
            holdingTypeImage.visibility = View.INVISIBLE
        }
    }

    private inner class FilterClickListener : ViewClickListener() {
        override fun handleClick(v: View) {
            when (v.id) {
                R.id.type_edit -> if (model != null) {
                    // True when options exist but none has an id up to 4, which leaves just two
                    // type names. A null optionsItems gives false.
                    val hideOption: Boolean = optionsItems?.none { it.id <= 4 } ?: false
                    typeNames = when {
                        hideOption -> arrayOf(
                            getStringRes(R.string.indipendent_cities),
                            getStringRes(R.string.barbarian_camps)
                        ).toList()
                        // Drops the barbarian camps entry from the full list of four.
                        model?.isHideBarbarianCamps == true -> arrayOf<String>(
                            getStringRes(R.string.by_range),
                            getStringRes(R.string.abandoned_empires),
                            getStringRes(R.string.indipendent_cities)
                        ).toList()
                        else -> arrayOf<String>(
                            getStringRes(R.string.by_range),
                            getStringRes(R.string.abandoned_empires),
                            getStringRes(R.string.indipendent_cities),
                            getStringRes(R.string.barbarian_camps)
                        ).toList()
                    }
                    // The type picker opens only after data has loaded and model is non-null;
                    // earlier taps do nothing.
                    showTypePicker(getStringRes(R.string.select_type), typeNames?.toTypedArray(), typeEdit)
                }

                // Does nothing until a type has been picked, because levelOptions is still null
                // before that.
                R.id.options_edit -> levelOptions?.let {
                    showTypePicker(dialogTitle, it.toTypedArray(), optionsEdit)
                }

                // Opens even when distanceOptions is null, passing a null array to the picker.
                R.id.distance_edit -> showTypePicker(
                    getStringRes(R.string.select_distance),
                    distanceOptions?.toTypedArray(),
                    distanceEdit
                )
            }
        }
    }
}
