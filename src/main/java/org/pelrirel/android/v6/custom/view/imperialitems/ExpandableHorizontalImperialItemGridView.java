/*
 * Hosts an expandable panel holding a horizontal list of imperial items, a use button, an info
 * button and a toggle. setItems replaces the adapter's array. It then either collapses the panel
 * and fades the toggle out (no items) or expands the panel and fades the toggle in. The adapter
 * marks each item as checked if it is already equipped or appears in checkedItems. That set is
 * shared with getCheckedItems, which returns its contents as an array. closePosition is the
 * collapse target whenever items are present.
 */
package org.pelrirel.android.v6.custom.view.imperialitems;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.util.Set;

import app.ui.helpers.ViewUtils;
import app.ui.adapter.ArrayRecyclerAdapter;
import imperial.items.grid.listeners.FavoriteToggleClickListener;
import imperial.items.grid.listeners.GridCallbackClickListener;
import imperial.items.grid.listeners.GridCheckedItemsClickListener;
import imperial.items.grid.listeners.GridHeightLayoutListener;
import imperial.items.grid.listeners.GridPanelAnimationCallback;
import imperial.items.grid.listeners.GridToggleClickListener;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ExpandableHorizontalImperialItemGridView extends FrameLayout {

    public ExpandableRelativeLayout expandableLayout;
    public View contentView;
    public View toggleView;
    public View toggleArrow;

    public RecyclerView recyclerView;
    public Button useButton;
    public ImageButton infoButton;
    public TextView labelView;

    public ItemAdapter adapter;
    public ExpandableLayoutListener selectionListener;
    /**
     * Null until assigned elsewhere. While it is null, getCheckedItems returns null and the
     * adapter shows every unequipped item as unchecked.
     */
    public Set<ImperialItem> checkedItems;

    public ItemGridListener itemGridListener;

    /**
     * Collapse position restored when items exist; the field starts at 0 unless written elsewhere.
     */
    public int closePosition;

    public ExpandableHorizontalImperialItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this. Inflating with attach set to true makes the layout a child of
     * this frame. The 300 ms panel duration matches the toggle fade used in setItems.
     */
    public final void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_expandable_horizontal_item_grid, this, true);

        expandableLayout = view.findViewById(R.id.component_expandable_horizontal_item_grid_expand);
        recyclerView = view.findViewById(R.id.component_expandable_horizontal_item_grid_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        infoButton = view.findViewById(R.id.component_expandable_horizontal_item_grid_tv_description);
        useButton = view.findViewById(R.id.component_expandable_horizontal_item_grid_btn_use);
        contentView = view.findViewById(R.id.component_expandable_horizontal_item_grid_content);
        labelView = view.findViewById(R.id.component_expandable_horizontal_item_grid_label);
        infoButton.setOnClickListener(new GridCallbackClickListener(this));
        useButton.setOnClickListener(new GridCheckedItemsClickListener(this));
        ViewUtils.addOneShotGlobalLayoutListener(labelView, new GridHeightLayoutListener(this));

        toggleView = view.findViewById(R.id.component_expandable_toggle);
        toggleArrow = view.findViewById(R.id.component_expandable_toggle_arrow);

        toggleView.setOnClickListener(new GridToggleClickListener(this));

        expandableLayout.setDuration(300);

        expandableLayout.setListener(new GridPanelAnimationCallback(this));
    }

    public void setItemGridListener(ItemGridListener itemGridListener) {
        this.itemGridListener = itemGridListener;
    }

    /**
     * Copies the set into a new array in the set's iteration order; the caller's array is separate
     * from the set.
     */
    public ImperialItem[] getCheckedItems() {
        if (checkedItems == null) {
            return null;
        }

        return checkedItems.toArray(new ImperialItem[checkedItems.size()]);
    }

    /**
     * The adapter is refreshed before the panel changes, and null is treated the same as an empty
     * array.
     */
    public void setItems(ImperialItem[] items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();

        if (items == null || items.length == 0) {
            // The close position is zeroed before collapsing so the panel shuts fully when there
            // is nothing to show.
            expandableLayout.setClosePosition(0);
            expandableLayout.collapse();
            // The toggle is set INVISIBLE only after the fade ends, so it keeps its layout space.
            toggleView.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    toggleView.setVisibility(INVISIBLE);
                }
            });
        } else {
            // The panel expands, then the stored close position is restored so a later collapse
            // stops there.
            expandableLayout.expand();
            expandableLayout.setClosePosition(closePosition);
            toggleView.setVisibility(VISIBLE);
            // A ViewPropertyAnimator keeps its listener across animations, so clearing it stops an
            // earlier fade-out listener from hiding the toggle after this fade-in.
            toggleView.animate().alpha(1f).setDuration(300).setListener(null);
        }
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.selectionListener = listener;
    }

    public void setInfoVisible(boolean visible) {
        if (infoButton != null) {
            infoButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setUseButtonVisible(boolean visible) {
        if (useButton != null) {
            useButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public ExpandableHorizontalImperialItemGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface ItemGridListener {
        void onItemsChosen(ImperialItem[] items);

        void onCancelled();
    }

    /**
     * Supplies the row layout and view holder to ArrayRecyclerAdapter; setItems writes the items
     * field and notifies the adapter.
     */
    public class ItemAdapter extends ArrayRecyclerAdapter {
        public final ExpandableHorizontalImperialItemGridView gridView = ExpandableHorizontalImperialItemGridView.this;

        @Override
        public int getLayoutId() {
            return R.layout.item_selectable_imperial_item;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ImperialItem imperialItem = (ImperialItem) item;

            String image = imperialItem.getImage();
            // the returned context is not used
            ExpandableHorizontalImperialItemGridView.this.getContext();
            viewHolder.icon.loadUrl(image, -1, -1);

            // Holders are recycled, so an equipped item's click listener is cleared explicitly to
            // drop one left by a previous binding.
            if (imperialItem.isAlreadyEquipped()) {
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.checkedIcon.setVisibility(VISIBLE);
            } else {
                // The check mark is set on every bind to match set membership, since a recycled
                // holder may still show the previous row's state.
                if (checkedItems != null && checkedItems.contains(imperialItem)) {
                    viewHolder.checkedIcon.setVisibility(VISIBLE);
                } else {
                    viewHolder.checkedIcon.setVisibility(INVISIBLE);
                }
                // The listener receives the adapter, the holder and the item, so a tap can update
                // that row's check mark.
                viewHolder.itemView.setOnClickListener(new FavoriteToggleClickListener(this, viewHolder, imperialItem));
            }

            // The count appears only above 1: a count of 3 shows "3", while a count of 1 hides the
            // view with GONE.
            if (imperialItem.getItemCount() > 1) {
                viewHolder.countText.setVisibility(VISIBLE);
                String text = String.valueOf(imperialItem.getItemCount());
                viewHolder.countText.setText(text);
            } else {
                viewHolder.countText.setVisibility(GONE);
            }
        }

        /**
         * Caches the icon, check mark and count views that bindItem writes on each bind.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public URLImageView icon;
            public ImageView checkedIcon;
            public TextView countText;

            public ItemViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.item_selectable_imperial_item_iv);
                checkedIcon = view.findViewById(R.id.item_selectable_imperial_item_iv_checked);
                countText = view.findViewById(R.id.item_selectable_imperial_item_iv_count);
            }
        }
    }
}
