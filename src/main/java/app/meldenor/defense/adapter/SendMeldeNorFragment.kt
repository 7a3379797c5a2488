/*
 * Lets the player pick people and items for a mission against a target and send them, keeping the
 * reset, auto-fill and send buttons in step with the current picks. onViewVisible reads the target
 * type from params and asks WorldBossAsyncService for the send data. refreshContent then renders
 * whatever the model holds: the info message, the item slots and the people grid. The people
 * adapter's selection flags and the items adapter's chosen items are the shared state that reset,
 * auto-fill and send read and write. After the send button passes the minimum check, ids and item
 * quantities go out, and onResult loads personal missions once the request succeeds.
 */
package app.meldenor.defense.adapter

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attack.ui.AttackConfirmationDialog
import app.blackmarket.inventory.UseItemsDialog
import app.renlarel.ExtraRankCallbackWithBundle
import app.renlarel.MeldeNorSendController
import app.renlarel.NestedCallback
import app.renlarel.PersonProfileCallback
import app.renlarel.PersonTargetCallback
import l.a.a.a.r.a.mapCallbacks.HoldingsController
import l.a.a.a.r.c.shop.ItemDetailDialog
import app.ui.adapter.ImperialItemAdapter
import app.ui.controller.ViewController
import app.ui.list.AbstractView
import java.io.Serializable
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.meldenor.profile.ProfileAsyncService
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService

/**
 * Fragment for selecting and sending Great People to the Eternal Castle
 */
class SendMeldeNorFragment : AbstractView<SendMeldeNorEntity, MeldeNorSendController>(),
    View.OnClickListener,
    TowerSelectionListener,
    ImperialItemAdapter.SelectionListener,
    HoldingsController.HoldingListener {

    /**
     * View references are filled only in initUi and every later use goes through a safe call, so
     * until then those uses do nothing.
     */
    private var resetButton: IOButton? = null
    private var autoFillButton: IOButton? = null
    private var sendButton: IOButton? = null
    private var infoMessage: TextView? = null
    /**
     * The isSelectedForMissionToEternalCastle flags on this adapter's items are the person
     * selection that send, reset and auto-fill all act on.
     */
    private var meldeNorAdapter: SelectGeneralInDefenseAdapter? = null
    private var itemsRecycler: RecyclerView? = null
    /**
     * getChosenItems on this adapter feeds both the send request and the reset button's enabled
     * state.
     */
    private var itemsAdapter: ImperialItemAdapter? = null

    // Target type passed in the params under TARGET_TYPE
    private var targetType: Int = 0

    override fun getLayoutId(): Int = R.layout.view_send_great_people

    override fun getTitle(): String = getString(R.string.world_boss_send_mission)

    override fun canGoBack(): Boolean = false

    /**
     * Set at construction, so the footer layout id is already in place before initUi or
     * refreshContent runs.
     */
    init {
        baseFooterLayout = R.layout.send_great_people_footer
    }

    override fun initUi(view: View?) {
        resetButton = view?.findViewById(R.id.reset_button)
        resetButton?.setOnClickListener(this)

        autoFillButton = view?.findViewById(R.id.auto_fill_button)
        autoFillButton?.setOnClickListener(this)

        sendButton = view?.findViewById(R.id.send_button)
        sendButton?.setOnClickListener(this)

        controller.updateListener = this

        val delegationText: TextView? = view?.findViewById(R.id.boost_delegation_text)
        delegationText?.text = getStringRes(R.string.boost_your_delegation)

        infoMessage = view?.findViewById(R.id.info_message)

        val recyclerView: ExpandableHeightRecyclerView? =
            view?.findViewById(R.id.great_people_recycler)
        recyclerView?.isNestedScrollingEnabled = false
        // Four columns, filled vertically, with the RTL-aware grid manager.
        val layoutManager = RTLGridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        meldeNorAdapter = SelectGeneralInDefenseAdapter(this)
        recyclerView?.adapter = meldeNorAdapter

        itemsRecycler = view?.findViewById(R.id.items_recycler)
        // The third argument registers this fragment as the SelectionListener, so item taps arrive
        // in onItemSelected and onItemDeselected; the last argument is the pixel size of
        // R.dimen.dp70.
        itemsAdapter = ImperialItemAdapter(
            context,
            null,
            this,
            resources.getDimensionPixelSize(R.dimen.dp70)
        )
        itemsRecycler?.adapter = itemsAdapter
    }

    override fun refreshContent() {
        // Get target type from params
        params?.let {
            // If the key is absent, the previous targetType is kept rather than being reset to 0.
            if (it.containsKey(TargetTypeArg)) {
                targetType = it.getInt(TargetTypeArg, 0)
            }
        }

        val minCount = model.minNumberOfMeldeNor
        val spannable: SpannableString
        // With a person list, the message names both the minimum and the maximum and the footer is
        // shown; without one, only the minimum is named and the footer is hidden.
        if (model.meldeNor != null) {
            val maxCount = model.maxNumberOfMeldeNor
            val message = getStringRes(R.string.great_people_select_message)
            // With min 3 and max 5, the spans go on the first places where "3" and "5" appear in
            // the formatted text.
            spannable = createHighlightedText(
                message.format(minCount, maxCount),
                minCount.toString(),
                maxCount.toString()
            )
            showFooter()
        } else {
            val message = getStringRes(R.string.great_people_not_available_amount_message)
            spannable = createHighlightedText(message.format(minCount), minCount.toString())
            hideFooter()
        }
        infoMessage?.setText(spannable, TextView.BufferType.SPANNABLE)

        val ioItems = model.ioItems
        if (!ioItems.isNullOrEmpty()) {
            itemsRecycler?.visibility = View.VISIBLE

            // Distinct type ids, kept in first-seen order: placeholder types first, then enabled
            // item types. Placeholders of types [2, 1] and items of types [1, 3] give [2, 1, 3].
            val itemTypes = arrayListOf<Int>()

            val lockedItems = model.getPlaceholdersIoItems()
            lockedItems?.forEach {
                if (!itemTypes.contains(it.getType()))
                    itemTypes.add(it.getType())
            }
            val enabledItems = model.getIoItems()
            enabledItems?.forEach {
                if (!itemTypes.contains(it.type))
                    itemTypes.add(it.type)
            }

            val itemsArray = itemTypes.toTypedArray()
            val enabled = model.getIoItems()

            val linearLayout = view?.findViewById<View>(R.id.items_group)
            val linearLayoutParams = linearLayout?.layoutParams as RelativeLayout.LayoutParams
            if (itemsArray.size == 1) {
                // RelativeLayout.TRUE centres a lone item type. Passing 0 removes the rule when
                // there are several.
                linearLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            } else {
                linearLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
            }

            // When there are no placeholders, an empty array is passed, so the adapter never
            // receives null for them.
            itemsAdapter?.setItems(enabled, itemsArray.toIntArray(), model?.getPlaceholdersIoItems() ?: emptyArray())
        } else {
            // INVISIBLE rather than GONE, so the list keeps its space in the layout.
            itemsRecycler?.visibility = View.INVISIBLE
        }

        meldeNorAdapter?.let { adapter ->
            val items = model.meldeNor
            // A missing maximum counts as 0, and an adapter given 0 selects no one on auto-fill.
            val maxCount = model.maxNumberOfMeldeNor ?: 0
            if (items != null) {
                adapter.items = items
                // selectedCount holds the maximum allowed, not the number currently chosen.
                // Auto-fill and the enable check both use it as the size of the leading slice. It
                // is only set when meldeNor is non-null.
                adapter.selectedCount = maxCount
                adapter.selectable = true
                adapter.notifyDataSetChanged()
            }
        }

        // With params that came from a fast buy, the saved button states are restored. With params
        // that did not, the buttons are left alone. Auto-fill is recomputed only when params is
        // null.
        val currentParams = params
        if (currentParams != null) {
            if (currentParams.getBoolean(IsFromFastBuy, false)) {
                resetButton?.isEnabled = params.getBoolean(IsResetBtnEnabled, false)
                autoFillButton?.isEnabled = params.getBoolean(IsAutoFillBtnEnabled, false)
            }
        } else {
            updateAutoFillState()
        }
    }

    /**
     * Replaces params with a new bundle, so earlier keys such as TARGET_TYPE are gone from it; the
     * targetType field keeps its value. A missing button is stored as disabled.
     */
    fun saveFastBuyParams() {
        params = Bundle().apply {
            putBoolean(IsFromFastBuy, true)
        }
        params?.putBoolean(IsResetBtnEnabled, resetButton?.isEnabled ?: false)
        params?.putBoolean(IsAutoFillBtnEnabled, autoFillButton?.isEnabled ?: false)
    }

    /**
     * Gives each string a white foreground and a dark background at its first occurrence in text.
     * Each string must occur in text: indexOf would return -1, and setSpan rejects a negative
     * start.
     */
    private fun createHighlightedText(text: String, vararg highlighted: String): SpannableString {
        val spannable = SpannableString(text)
        highlighted.forEach {
            val start = text.indexOf(it)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)),
                start,
                start + it.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.DialogDarkGround)),
                start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * With selectedCount 4 and only three of the first four people selected, 3 != 4, so auto-fill
     * stays enabled. With just two people, both selected, take returns both, 2 != 4, and the
     * button also stays enabled.
     */
    private fun updateAutoFillState() {
        val adapter = meldeNorAdapter ?: return
        val button = autoFillButton ?: return
        val items = adapter.items
        val selectedCount = adapter.selectedCount

        // Auto-fill stays enabled until all of the first selectedCount people are chosen
        val firstSelectedItems = items.take(selectedCount)
            .filter { it.isSelectedForMissionToEternalCastle }

        button.isEnabled = firstSelectedItems.size != adapter.selectedCount
    }

    /**
     * The profile result goes to PersonProfileCallback, which also carries the current targetType
     * and the controller's callback.
     */
    override fun onGreatPersonChosen(personId: Int) {
        AsyncServiceFactory.createAsyncService(
            ProfileAsyncService::class.java,
            PersonProfileCallback(personId, targetType, controller.callback)
        ).loadProfile(personId)
    }

    /**
     * targetType is read before the request is made, so the load and later sends use the same
     * target.
     */
    override fun onViewVisible() {
        super.onViewVisible()
        // Get target type from params before loading
        params?.let {
            if (it.containsKey(TargetTypeArg)) {
                targetType = it.getInt(TargetTypeArg, 0)
            }
        }
        AsyncServiceFactory.createAsyncService(
            WorldBossAsyncService::class.java,
            PersonTargetCallback(targetType, controller.callback)
        ).loadSendMeldeNorToEternalCastle(targetType)
    }

    /**
     * The buy listener and the dismiss listener are both bound to this fragment. The dialog is
     * shown only when fragmentManager is non-null.
     */
    override fun onItemSelected(imperialItem: ImperialItem, position: Int) {
        val itemDetailDialog = ItemDetailDialog.newInstance(imperialItem, -1)
        itemDetailDialog.showBuyButton = true
        itemDetailDialog.listener = BuyItemDialogListener(this@SendMeldeNorFragment, imperialItem)
        itemDetailDialog.dismissListeners.add(DismissListener(this@SendMeldeNorFragment))
        fragmentManager?.let {
            itemDetailDialog.show(it, ItemDialogTag)
        }
    }

    /**
     * The position argument is used as the item type to match, and only model items of that type
     * are offered in the equip dialog.
     */
    override fun onItemDeselected(position: Int, item: ImperialItem) {
        val itemTypeFilter = model.ioItems?.filter { it.type == position }.orEmpty().toTypedArray()
        val useItemsDialog = UseItemsDialog.newEquipDialog(itemTypeFilter, R.string.equip, item)
        useItemsDialog.dismissOnBuy = true
        useItemsDialog.listener3 = object : UseItemsDialog.Listener {
            override fun onItemBought(item: ImperialItem) {
                // A buy goes ahead only when the diamonds on hand cover the cost. With 50
                // available and a cost of 80, the dialog is closed and the shortage dialog shows
                // both numbers.
                if (model.availableDiamonds >= item.diamondsCost) {
                    // Takes the type of every model item in order, keeping duplicates.
                    val myTroopsAutoFillItemTypes = ArrayList<Int>()
                    model.ioItems?.forEach { myTroopsAutoFillItemTypes.add(it.type) }
                    // The button states must be saved before sendMeldeNor. The bundle passed
                    // along then lets refreshContent restore them instead of recomputing
                    // auto-fill.
                    saveFastBuyParams()
                    controller.sendMeldeNor(
                        item.type,
                        item.itemQuantity,
                        myTroopsAutoFillItemTypes,
                        model,
                        params
                    )
                } else {
                    useItemsDialog.dismiss()
                    showNotEnoughDiamondsDialog(model.availableDiamonds, item.diamondsCost)
                }
            }

            // After placing or removing the item, onItemsRefreshed recomputes whether reset is
            // enabled.
            override fun onItemUsed(item: ImperialItem, equip: Boolean) {
                if (equip) {
                    itemsAdapter?.removeItem(item)
                    showToastResource(R.string.item_successfully_removed_msg)
                } else {
                    itemsAdapter?.placeItem(item)
                    showToastResource(R.string.item_successfully_equipped_msg)
                }
                onItemsRefreshed()
            }

            override fun onDialogClosed() {}
        }
        // Shown with childFragmentManager, whereas the detail dialog in onItemSelected uses
        // fragmentManager.
        useItemsDialog.dismissListeners.add(CloseDismissListener(this))
        useItemsDialog.show(childFragmentManager, UseItemsDialogTag)
    }

    /**
     * Reset is enabled while at least one item is chosen or at least one person is selected.
     */
    override fun onItemsRefreshed() {
        resetButton?.isEnabled =
            itemsAdapter?.getChosenItems()?.isNotEmpty() == true || meldeNorAdapter?.selectedItems?.isNotEmpty() == true
    }

    /**
     * The reset button follows the controller's send-enabled flag, and auto-fill is recomputed
     * from the current selection.
     */
    override fun onSendEnabledChanged(enabled: Boolean) {
        resetButton?.isEnabled = enabled
        updateAutoFillState()
    }

    /**
     * The footer is hidden before the base class shows the redirect dialog.
     */
    override fun showRedirectDialog(redirectUrl: String) {
        hideFooter()
        super.showRedirectDialog(redirectUrl)
    }

    override fun onClick(v: View?) {
        playSoundFx()
        when (v?.id) {
            R.id.reset_button -> {
                // Reset clears the flag on every selected person and empties the chosen items.
                // Nothing is left to reset, so reset is disabled and auto-fill is enabled.
                meldeNorAdapter?.selectedItems?.forEach {
                    (it as SelectGeneralInDefenseEntity.MeldeNorItem).isSelectedForMissionToEternalCastle = false
                }
                meldeNorAdapter?.notifyDataSetChanged()
                itemsAdapter?.chosenItems = arrayListOf()
                itemsAdapter?.notifyDataSetChanged()

                resetButton?.isEnabled = false
                autoFillButton?.isEnabled = true
            }
            R.id.auto_fill_button -> {
                // Auto-fill selects exactly the leading selectedCount people and clears the rest.
                // With selectedCount 3 and five people, indexes 0 to 2 are selected and 3 and 4
                // are cleared.
                meldeNorAdapter?.let { adapter ->
                    adapter.items.forEachIndexed { index, person ->
                        person.isSelectedForMissionToEternalCastle = index < adapter.selectedCount
                    }
                    adapter.notifyDataSetChanged()
                }

                resetButton?.isEnabled = true
                autoFillButton?.isEnabled = false
            }
            R.id.send_button -> {
                val selectedItems = meldeNorAdapter?.selectedItems
                val selectedCount = selectedItems?.size ?: 0
                val minAmount = model.minNumberOfMeldeNor
                // A selection below the minimum is refused with a notice. Positive text 0 leaves
                // only the close button, and the dialog highlights the minimum amount.
                if (selectedCount < minAmount) {
                    val title = getString(R.string.dialog_title_notice)
                    val message = getString(R.string.great_people_not_enough_selected_message)
                        .format(minAmount)
                    val dialog = AttackConfirmationDialog.newInstance(
                        title,
                        message,
                        null,
                        CloseClickListener(this)
                    )
                    dialog.positiveTextRes = 0
                    dialog.negativeTextRes = R.string.close
                    dialog.highlightEnabled = true
                    dialog.highlightAmount = minAmount
                    dialog.show(callbackFragmentManager, "attack_confirmation_dialog")
                } else {
                    // Ids are kept in adapter order. In the item map, a later chosen item of the
                    // same type replaces the quantity of an earlier one.
                    val meldeNorIds = arrayListOf<Int>()
                    selectedItems?.forEach {
                        meldeNorIds.add(it.id)
                    }

                    val chosenItems = itemsAdapter?.getChosenItems()
                    val selectedItemTypes = HashMap<Int, Int>()
                    chosenItems?.forEach {
                        selectedItemTypes[it.type] = it.itemQuantity
                    }
                    // The response goes through NestedCallback, which is built with both the
                    // controller and the controller's callback.
                    AsyncServiceFactory.createAsyncService(
                        WorldBossAsyncService::class.java,
                        NestedCallback(controller, controller.callback)
                    ).sendMeldeNorToEternalCastle(
                        targetType,
                        meldeNorIds.toIntArray(),
                        selectedItemTypes
                    )
                }
            }
        }
    }

    /**
     * The entity message is handled for every result, including failures. Only a successful
     * RequestResultEntity triggers loading personal missions, and the incoming bundle is passed on
     * to that callback.
     */
    override fun <E : Serializable, C : ViewController> onResult(result: Any?, bundle: Bundle?) {
        handleEntityMessage(result as BaseEntity?)
        if (result is RequestResultEntity && result.success) {
            AsyncServiceFactory.createAsyncService(
                MissionsPersonalService::class.java,
                ExtraRankCallbackWithBundle(bundle, controller.callback)
            ).loadPersonalMissions()
        }
    }

    /**
     * Bundle keys and dialog tags; saveFastBuyParams and refreshContent must use the same key
     * names to store and restore the button states.
     */
    companion object {
        const val ItemDialogTag = "item_dialog_tag"
        const val IsFromFastBuy = "isFromFastBuy"
        const val IsResetBtnEnabled = "isResetBtnEnabled"
        const val IsAutoFillBtnEnabled = "isAutoFillBtnEnabled"
        const val UseItemsDialogTag = "UseImperialItemsDialog"
        const val TargetTypeArg = "TARGET_TYPE"
    }
}
