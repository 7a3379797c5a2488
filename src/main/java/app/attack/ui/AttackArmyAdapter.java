/*
 * Backs the attack army list, where each row shows one unit type with its icon, the number still
 * available and the number chosen for the attack. Chosen counts are kept per row index in
 * selectedCounts. At most one row is marked as selected, through selectedPosition, which is -1 for
 * none. Callers assign items directly, then call initSelection or clearSelection to fill or reset
 * the counts and redraw. Each bound row gets an ArmyItemClickListener that changes
 * selectedPosition and forwards the choice to the ArmySelectionListener.
 */
package app.attack.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.animation.RecycleAwareDrawable;
import app.ui.helpers.BitmapUtils;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

public class AttackArmyAdapter extends RecyclerView.Adapter {

    /**
     * Keyed by row index rather than unit type, so each count belongs to whatever item sits at
     * that position in items.
     */
    public SparseIntArray selectedCounts;
    public ArrayList<ArmyItem> items;
    public int selectedPosition;
    public ArmySelectionListener listener;

    public AttackArmyAdapter(ArmySelectionListener listener) {
        selectedCounts = new SparseIntArray();
        selectedPosition = -1;
        this.listener = listener;
    }

    /**
     * True when each row's chosen count reaches that item's full count; a missing entry reads as
     * 0, and a null list counts as fully selected. Example: items with counts 5 and 3 and
     * selectedCounts {0:5} give false, because row 1 reads 0 < 3.
     */
    public boolean isFullySelected() {
        if (items == null) return true;
        for (int i = 0; i < items.size(); i++) {
            ArmyItem item = items.get(i);
            int count = selectedCounts.get(i, 0);
            if (count < item.getCount()) return false;
        }
        return true;
    }

    /**
     * True if any stored count is above zero, so the 0 entries written by initSelection do not
     * count as a selection.
     */
    public boolean hasSelection() {
        if (selectedCounts == null) return false;
        for (int i = 0; i < selectedCounts.size(); i++) {
            if (selectedCounts.valueAt(i) > 0) return true;
        }
        return false;
    }

    public void clearSelection() {
        selectedPosition = -1;
        selectedCounts.clear();
        notifyDataSetChanged();
    }

    /**
     * Chooses every unit of a row when its count reaches the value AttackFragment.getUnitSlots
     * returns for its type, and records 0 otherwise. Example: a value of 10 with count 12 stores
     * 12, while count 8 stores 0.
     */
    public void initSelection() {
        if (items != null) {
            selectedPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                ArmyItem item = items.get(i);
                int minimum = AttackFragment.getUnitSlots(item.getType());
                int count = item.getCount();
                if (minimum <= count) {
                    selectedCounts.put(i, count);
                } else {
                    selectedCounts.put(i, 0);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArmyViewHolder armyViewHolder = (ArmyViewHolder) holder;
        ArmyItem item = items.get(position);
        String type = item.getType();
        Context context = armyViewHolder.itemView.getContext();
        Bitmap bitmap = BitmapUtils.getUnitBackground(context, type, false);
        armyViewHolder.icon.setImageDrawable(new RecycleAwareDrawable(context.getResources(), bitmap));

        // The count text shows what remains after the chosen amount, and the chosen amount is
        // shown only when it is above zero. Example: count 12 with 5 chosen shows 7 and 5.
        int selected = selectedCounts.get(position, 0);
        BundleFactory.setIntText(item.getCount() - selected, armyViewHolder.countText);
        if (selected > 0) {
            armyViewHolder.selectedCountText.setVisibility(View.VISIBLE);
            BundleFactory.setIntText(selected, armyViewHolder.selectedCountText);
        } else {
            armyViewHolder.selectedCountText.setVisibility(View.GONE);
        }

        // Both branches set visibility and the ripple foreground because a recycled holder keeps
        // the state of the row it last showed. View.setForeground needs API 23 or higher, hence
        // the version checks.
        if (selectedPosition == position) {
            armyViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                armyViewHolder.icon.setForeground(null);
            }
        } else {
            armyViewHolder.selectedIcon.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                armyViewHolder.icon.setForeground(ContextCompat.getDrawable(armyViewHolder.itemView.getContext(),
                        R.drawable.ripple_effect_rect));
            }
        }

        // A new listener is made on each bind so it captures this position and the count chosen at
        // bind time.
        armyViewHolder.itemView.setOnClickListener(new ArmyItemClickListener(this, position, item, selected));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = BundleFactory.inflate(parent, R.layout.attack_army_item, parent, false);
        return new ArmyViewHolder(view, null);
    }

    public static class ArmyViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public View selectedIcon;
        public TextView countText;
        public TextView selectedCountText;

        public ArmyViewHolder(View v, ArmyItemClickListener listener) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.imageViewIcon);
            selectedIcon = v.findViewById(R.id.unitSelectedIcon);
            countText = (TextView) v.findViewById(R.id.textViewCount);
            selectedCountText = (TextView) v.findViewById(R.id.textViewSelectedCount);
        }
    }

    public interface ArmySelectionListener {
        void onArmySelected(ArmyItem item, int count, int position);
    }
}
