/*
 * Abstract tab screen for transferring diamonds and items, with the realm chosen from the player's
 * realms. A three-column grid backed by the nested TransferItemAdapter shows an optional diamond
 * pseudo card before the items. The adapter keeps one highlighted position and a sparse map from
 * list position to chosen count, and onClick changes both directly. The buttons select all, reset,
 * confirm the slider value for the highlighted card or cancel it. The transfer button turns
 * positive counts into a diamond total plus an API item list for the subclass's onTransfer, and
 * subclasses get each refreshed realm through onRealmSelected.
 */
package org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.controller.ViewController;
import tabs.BaseTabFragment;
import app.premium.diamonds.transfer.ui.DiamondsPickerResultListener;
import app.premium.diamonds.transfer.ui.TransferItemClickListener;
import app.animation.flash.AppUtils;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.IOEditText;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class DiamondsTransferAbstractView<C extends ViewController> extends BaseTabFragment<DiamondsTransferEntity, C> implements View.OnClickListener, CustomSlider.ValueChangedListener {

    public TextView titleView;
    public IOEditText editText;
    public RecyclerView recyclerView;
    public TransferItemAdapter itemAdapter;
    /**
     * Id of the picked realm; findRealmById overwrites it with the first realm's id when it is not
     * among the model's realms.
     */
    public int selectedRealmId;
    public View actionGroup;
    public IOButton resetBtn;
    public IOButton allBtn;
    public IOButton transferBtn;
    public View sliderGroup;
    public CustomSlider slider;
    public IOButton selectBtn;
    public IOButton cancelBtn;
    public TextView emptyView;

    /**
     * The footer layout id is set here in the constructor, through the field inherited from the
     * base tab fragment.
     */
    public DiamondsTransferAbstractView() {
        baseFooterLayout = R.layout.transfer_footer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_premium_diamonds_transfer_get;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public void initUi(View view) {
        titleView = (TextView) view.findViewById(R.id.transfer_title);
        editText = (IOEditText) view.findViewById(R.id.edit_text);
        // The realm field acts as a button: it is not focusable, has no cursor and ignores long
        // clicks, so a tap reaches onClick and opens the realm picker instead of a keyboard.
        editText.setFocusable(false);
        editText.setClickable(true);
        editText.setLongClickable(false);
        editText.setCursorVisible(false);
        editText.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        RTLGridLayoutManager grid = new RTLGridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(grid);
        // The item click listener reaches this view through the selection listener.
        itemAdapter = new TransferItemAdapter(new TransferSelectionListener(this) {
        });
        recyclerView.setAdapter(itemAdapter);
        actionGroup = view.findViewById(R.id.action_group);
        resetBtn = (IOButton) view.findViewById(R.id.reset_btn);
        resetBtn.setOnClickListener(this);
        allBtn = (IOButton) view.findViewById(R.id.all_btn);
        allBtn.setOnClickListener(this);
        transferBtn = (IOButton) view.findViewById(R.id.transfer_btn);
        transferBtn.setOnClickListener(this);
        sliderGroup = view.findViewById(R.id.slider_group);
        slider = (CustomSlider) view.findViewById(R.id.slider);
        slider.setOnSliderValueChangedListener(this);
        selectBtn = (IOButton) view.findViewById(R.id.select_btn);
        selectBtn.setOnClickListener(this);
        cancelBtn = (IOButton) view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        emptyView = (TextView) view.findViewById(R.id.empty);
        // Run once at the end, so the slider group starts hidden and the transfer button starts
        // inactive, since the new adapter holds no counts.
        updateTransferButton();
    }

    /**
     * Final, so every refresh resolves the stored realm id against the current model, shows that
     * realm's name, passes the realm to the subclass and then updates the empty label. When the
     * model has no realms, only the empty label changes.
     */
    @Override
    public final void refreshContent() {
        DiamondsTransferEntity.PlayerRealmsItem item = findRealmById(selectedRealmId);
        if (item != null) {
            editText.setText(item.getName());
            onRealmSelected(item);
        }
        updateEmptyView();
    }

    /**
     * Slider moves are ignored here; the value is read only when the select button is pressed.
     */
    @Override
    public void onValueChanged(int percent) {
    }

    /**
     * Linear search of the model's realms by id. With no model, or a null or empty realm array, it
     * returns null. When realms exist but none matches, it returns the first one and stores its id
     * as a side effect, e.g. realm ids {7, 9} searched with 3 return realm 7 and set
     * selectedRealmId to 7.
     */
    public DiamondsTransferEntity.PlayerRealmsItem findRealmById(int id) {
        DiamondsTransferEntity.PlayerRealmsItem item = null;
        if (model != null && model.getPlayerRealms() != null && model.getPlayerRealms().length > 0) {
            for (DiamondsTransferEntity.PlayerRealmsItem i : model.getPlayerRealms()) {
                if (i.getId() == id) {
                    item = i;
                    break;
                }
            }
            if (item == null) {
                item = model.getPlayerRealms()[0];
                selectedRealmId = item.getId();
            }
            return item;
        }
        return item;
    }

    /**
     * Called from refreshContent each time a realm has been resolved.
     */
    public abstract void onRealmSelected(DiamondsTransferEntity.PlayerRealmsItem currentRealm);

    /**
     * Stores the id and shows the name without checking them against the model; a later
     * refreshContent resolves the id again and falls back to the first realm if it is unknown.
     */
    public void setSelectedRealm(int id, String realmName) {
        selectedRealmId = id;
        editText.setText(realmName);
        updateTransferButton();
    }

    /**
     * Final, so every selection change returns the footer to its action buttons. The slider group
     * is hidden and the transfer button gets the active background only while some position holds
     * a positive count.
     */
    public final void updateTransferButton() {
        sliderGroup.setVisibility(View.GONE);
        actionGroup.setVisibility(View.VISIBLE);

        if (itemAdapter != null && itemAdapter.hasSelection()) {
            transferBtn.setBackgroundResource(R.drawable.button_default_selector);
        } else {
            transferBtn.setBackgroundResource(R.drawable.img_button_inactive);
        }
        showFooter();
    }

    /**
     * The empty label shows when the adapter is missing or has no entries, which includes the time
     * before setItems runs.
     */
    public void updateEmptyView() {
        if (itemAdapter != null && itemAdapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Input is disabled at the start of every click. Each branch enables it again, except the
     * transfer branch with a selection, which returns with input still disabled after calling
     * onTransfer.
     */
    @Override
    public void onClick(View v) {
        disableRootView();
        disableLayout();
        switch (v.getId()) {
            case R.id.all_btn:
                // Select all sets each position's chosen count to that entry's full item count,
                // the diamond card included, and clears the highlight.
                for (int i = 0; i < itemAdapter.items.size(); i++) {
                    ImperialItem item = itemAdapter.items.get(i);
                    itemAdapter.selectedCounts.put(i, item.getItemCount());
                }
                itemAdapter.selectedPosition = -1;
                itemAdapter.notifyDataSetChanged();
                updateTransferButton();
                enableLayout();
                enableRootView();
                break;

            case R.id.reset_btn:
                // Reset drops every chosen count and the highlight.
                itemAdapter.selectedCounts.clear();
                itemAdapter.selectedPosition = -1;
                itemAdapter.notifyDataSetChanged();
                updateTransferButton();
                enableLayout();
                enableRootView();
                break;

            case R.id.transfer_btn:
                // hasSelection only counts positive values, so counts set to zero with the slider
                // do not enable a transfer.
                if (itemAdapter.hasSelection()) {
                    int diamonds = 0;
                    ArrayList<DiamondsTransferAsyncService.Items> items = null;
                    ArrayList<ImperialItem> allItems = itemAdapter.items;
                    SparseIntArray selectionCounts = itemAdapter.selectedCounts;
                    if (allItems != null && selectionCounts != null) {
                        for (int i = 0; i < allItems.size(); i++) {
                            // Positions missing from the sparse map read as 0 and are skipped.
                            int count = selectionCounts.get(i, 0);
                            if (count > 0) {
                                ImperialItem item = allItems.get(i);
                                // The diamond pseudo card supplies the diamond total, and every
                                // other card becomes one API item with its type, chosen count and
                                // quantity text. For example, counts {0: 50, 2: 3} with the
                                // diamond card at 0 send 50 diamonds and one item for position 2.
                                if (item instanceof TransferItemAdapter.Diamond) {
                                    diamonds = count;
                                } else {
                                    DiamondsTransferAsyncService.Items apiItem =
                                            new DiamondsTransferAsyncService.Items();
                                    apiItem.setType(item.getType());
                                    apiItem.setItemCount(count);
                                    apiItem.setItemQuantity(String.valueOf(item.getItemQuantity()));
                                    // The list is only created when needed, so onTransfer receives
                                    // null instead of an empty list when only diamonds are chosen.
                                    if (items == null) {
                                        items = new ArrayList<>();
                                    }
                                    items.add(apiItem);
                                }
                            }
                        }
                    }
                    onTransfer(items, diamonds);
                } else {
                    // When nothing is selected, a negative toast is shown and input is enabled
                    // again at once.
                    showInfoToast(getString(R.string.no_items_selected_to_transfer), R.drawable.img_system_messages_negative, 0);
                    enableLayout();
                    enableRootView();
                }
                break;

            case R.id.edit_text:
                PickerDialogValue[] dialogValues;
                // Each picker entry carries the realm's name, its index in the array and its id; a
                // null realm array gives an empty picker.
                if (model.getPlayerRealms() != null) {
                    dialogValues = new PickerDialogValue[model.getPlayerRealms().length];
                    for (int i = 0; i < model.getPlayerRealms().length; i++) {
                        DiamondsTransferEntity.PlayerRealmsItem item = model.getPlayerRealms()[i];
                        dialogValues[i] = new PickerDialogValue(item.getName(), i, item.getId());
                    }
                } else {
                    dialogValues = new PickerDialogValue[0];
                }
                AppUtils.showPickerDialogById(R.string.realm_info_tab_realms,
                        R.string.command_center_send_spies_footer_select_btn, dialogValues, 0,
                        new DiamondsPickerResultListener(this)).show(getFragmentManager(), "dialog");
                // Input is enabled again right after the dialog is shown, without waiting for a
                // pick.
                enableRootView();
                enableLayout();
                break;

            case R.id.select_btn:
                // The slider value replaces any earlier count for the highlighted card; a value of
                // 0 leaves that card unselected as far as hasSelection is concerned.
                int newCount = slider.getValue();
                itemAdapter.selectedCounts.put(itemAdapter.selectedPosition, newCount);
                itemAdapter.selectedPosition = -1;
                itemAdapter.notifyDataSetChanged();
                updateTransferButton();
                enableLayout();
                enableRootView();
                break;

            case R.id.cancel_btn:
                // Cancel drops the highlight but keeps every chosen count.
                itemAdapter.selectedPosition = -1;
                itemAdapter.notifyDataSetChanged();
                updateTransferButton();
                enableLayout();
                enableRootView();
                break;
            // Other ids only undo the input lock taken at the top.
            default:
                enableLayout();
                enableRootView();
        }
    }

    /**
     * Receives the item list, which is null when no item other than diamonds was chosen, and the
     * diamond count, which is 0 when none were; input is still disabled when this is called.
     */
    public abstract void onTransfer(ArrayList<DiamondsTransferAsyncService.Items> selectedItems,
                                    int selectedDiamonds);

    /**
     * Holds the views of one card from the transfer_item layout: the background card, image,
     * quantity label, owned count, chosen count with its group, and the highlight mark.
     */
    public static class TransferViewHolder extends RecyclerView.ViewHolder {

        public TextView quantityView;
        public URLImageView imageView;
        public TextView countView;
        public TextView selectedCountView;
        public View selectedCountGroup;
        public View markView;
        public View background;

        public TransferViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background_image);
            quantityView = (TextView) itemView.findViewById(R.id.quantity_visual);
            countView = (TextView) itemView.findViewById(R.id.count);
            imageView = (URLImageView) itemView.findViewById(R.id.image);
            selectedCountView = (TextView) itemView.findViewById(R.id.selected_count);
            selectedCountGroup = itemView.findViewById(R.id.selected_count_group);
            markView = itemView.findViewById(R.id.mark_selection);
        }
    }

    /**
     * Carries the owning view in a public final field; the SelectionListener interface it
     * implements declares no methods, so its only role is to pass that reference.
     */
    public static class TransferSelectionListener implements TransferItemAdapter.SelectionListener {
        public final DiamondsTransferAbstractView view;

        public TransferSelectionListener(DiamondsTransferAbstractView view) {
            this.view = view;
        }
    }

    /**
     * Grid adapter whose public fields the outer view edits directly. selectedPosition is -1 while
     * no card is highlighted. selectedCounts is keyed by list position, not by item, so it must be
     * cleared whenever the list is replaced.
     */
    public static class TransferItemAdapter extends RecyclerView.Adapter {

        public ArrayList<ImperialItem> items;
        public int selectedPosition;
        public SparseIntArray selectedCounts;
        public SelectionListener listener;

        public interface SelectionListener {
        }

        public TransferItemAdapter(SelectionListener listener) {
            selectedPosition = -1;
            selectedCounts = new SparseIntArray();
            this.listener = listener;
        }

        /**
         * True as soon as any stored count is above zero; zero or negative stored values count as
         * not selected.
         */
        public boolean hasSelection() {
            boolean result = false;
            if (selectedCounts != null) {
                for (int i = 0; i < selectedCounts.size(); i++) {
                    if (selectedCounts.valueAt(i) > 0) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }

        /**
         * Puts a diamond pseudo card at position 0 when currentDiamonds is positive, then the
         * given items. It then clears the highlight and all counts, so old positions cannot point
         * into the new list. For example, 120 diamonds with two items give three entries with the
         * items at 1 and 2, while 0 diamonds puts the first item at 0.
         */
        public void setItems(ArrayList<ImperialItem> allItems, int currentDiamonds) {
            selectedPosition = -1;
            items = new ArrayList<>();
            if (currentDiamonds > 0) {
                items.add(new Diamond(currentDiamonds));
            }
            if (allItems != null) {
                items.addAll(allItems);
            }
            selectedCounts.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A list that was never set counts as empty.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            TransferViewHolder transferViewHolder = (TransferViewHolder) holder;
            ImperialItem item = items.get(position);

            // The diamond card uses a fixed blue card and a local image with no quantity text;
            // other items take their card from their group and load their image from the item's
            // URL.
            if (item instanceof Diamond) {
                transferViewHolder.background.setBackgroundResource(R.drawable.blue_card);

                transferViewHolder.quantityView.setText("");

                transferViewHolder.imageView.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);
                transferViewHolder.imageView.setImageResourceId(R.drawable.diamond_single);
            } else {
                int bgRes = ItemsAdapter.cardForType(item.getGroup());
                transferViewHolder.background.setBackgroundResource(bgRes);

                String quantity = item.getQuantityVisual();
                // A null quantity is shown as empty text, so a recycled holder does not keep the
                // previous card's label.
                if (quantity != null) {
                    transferViewHolder.quantityView.setText(quantity);
                } else {
                    transferViewHolder.quantityView.setText("");
                }

                transferViewHolder.imageView.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);
                String imageUrl = item.getImage();
                transferViewHolder.itemView.getContext();
                transferViewHolder.imageView.loadUrl(imageUrl, 0, 0);
            }

            // The owned count is shown for both kinds; for the diamond card it is the total passed
            // to setItems.
            transferViewHolder.countView.setText(NumberUtils.formatObject(item.getItemCount()));

            // Both branches set the visibility, because recycled holders must not keep an old
            // highlight.
            if (position == selectedPosition) {
                transferViewHolder.markView.setVisibility(View.VISIBLE);
            } else {
                transferViewHolder.markView.setVisibility(View.INVISIBLE);
            }

            // Missing positions read as 0, and an unselected card shows a dash inside a hidden
            // group.
            int selectedCount = selectedCounts.get(position, 0);
            if (selectedCount > 0) {
                transferViewHolder.selectedCountView.setText(String.valueOf(selectedCount));
                transferViewHolder.selectedCountGroup.setVisibility(View.VISIBLE);
            } else {
                transferViewHolder.selectedCountView.setText("-");
                transferViewHolder.selectedCountGroup.setVisibility(View.INVISIBLE);
            }

            // A new listener is attached on every bind and captures this position and item, so it
            // follows the data currently bound.
            transferViewHolder.itemView.setOnClickListener(new TransferItemClickListener(this, position, item));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                          int viewType) {
            // Every position uses the same transfer_item layout, since the adapter does not
            // override the view type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transfer_item, parent, false);
            return new TransferViewHolder(view);
        }

        // Pseudo item standing for the player's diamonds in the transfer list
        public static final class Diamond extends ImperialItem {

            /**
             * Gets Integer.MIN_VALUE as its item id and the diamond total as its item count; the
             * transfer handler recognises it by its class, not by this id.
             */
            public Diamond(int count) {
                setItemId(Integer.MIN_VALUE);
                setItemCount(count);
            }
        }
    }
}
