/*
 * Flattens sections into one list in which each non-empty section is preceded by a header row.
 * getItemCount rebuilds sectionStarts, which maps each header's absolute position to its section,
 * on every call. getItemViewType and onBindViewHolder then use that map to tell headers from items
 * and to resolve an item's section and index. Headers span the full width under a staggered grid.
 * Subclasses supply the counts, view types and binding.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public abstract class SectionedGridAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * ArrayMap orders keys by hash code, which for a non-negative Integer is its value, so keys
     * iterate in ascending order; the map is valid only after getItemCount has run.
     */
    public final ArrayMap<Integer, Integer> sectionStarts = new ArrayMap<>();

    public abstract int getSectionCount();

    public abstract void bindHeader(VH holder, int position);

    public abstract int getItemCountInSection(int section);

    public abstract void bindItemInSection(VH holder, int section, int offset, int position);

    @IntRange(from = 0, to = Integer.MAX_VALUE)
    public int getHeaderViewType(int section) {
        // By default every header gets view type -2, apart from the non-negative item types.
        return -2;
    }

    @IntRange(from = 0, to = Integer.MAX_VALUE)
    public abstract int getItemTypeInSection(int section, int sectionIndex, int absolutePosition);

    /**
     * Finds the last header before absolutePosition and returns its section together with the
     * index inside it (position minus header minus 1). With sections of 3, 0 and 2 items, the
     * headers sit at 0 and 4, and position 6 gives section 2, index 1. It expects an item
     * position, not a header.
     */
    public final int[] resolveSection(final int absolutePosition) {
        synchronized (sectionStarts) {
            Integer currentSectionStart = -1;
            for (Integer potentialSectionStart : sectionStarts.keySet()) {
                // Stops at the first header at or after the position, so the header matched is
                // always one strictly before it.
                if (absolutePosition <= potentialSectionStart)
                    break;
                currentSectionStart = potentialSectionStart;
            }
            return new int[]{
                    sectionStarts.get(currentSectionStart),                      //Section number
                    absolutePosition - currentSectionStart.intValue() - 1      //Position inside section
            };
        }
    }

    @Override
    public final int getItemCount() {
        // Cleared and rebuilt on each count query; an empty section gets no header and no key.
        sectionStarts.clear();
        int location = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int size = getItemCountInSection(section);
            if (size > 0) {
                sectionStarts.put(location, section);
                // Counts of 3, 0 and 2 give keys {0: 0, 4: 2} and a total of 7.
                location += size + 1;
            }
        }

        //Add one extra for each section header
        return location;
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position) {
        final StaggeredGridLayoutManager.LayoutParams layoutParams;
        // Grid params are replaced by new staggered params (match parent by wrap content), and
        // staggered params are reused; any other type is left untouched.
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
        }
        else {
            layoutParams = null;
        }
        // A position is a header exactly when it is a key in sectionStarts.
        if (sectionStarts.get(position) != null) {
            //This is a header
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
            bindHeader(holder, sectionStarts.get(position));
        } else {
            //This is an item
            if (layoutParams != null) {
                layoutParams.setFullSpan(false);
            }
            int[] sectionAndPositionInside = resolveSection(position);
            // Position minus headers so far; with 3 and 2 items, position 6 gives 4. Empty
            // sections have no header, so they are not counted.
            int offset = position - (sectionStarts.indexOfKey(position - sectionAndPositionInside[1] - 1) +  1);
            bindItemInSection(holder, sectionAndPositionInside[0], sectionAndPositionInside[1], offset);
        }
        // Written back only when staggered params were obtained, so that the full-span flag takes
        // effect.
        if (layoutParams != null) {
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // RecyclerView's base implementation forwards to the two-argument version, so payloads are
        // ignored.
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    @Deprecated
    public final int getItemViewType(int position) {
        // Uses the same header-or-item split as binding, so a row's view type matches how it is
        // bound.
        boolean isSection = sectionStarts.get(position) != null;

        if (isSection) {
            return getHeaderViewType(sectionStarts.get(position));
        }

        int[] sectionAndPositionInside = resolveSection(position);
        int offset = position - (sectionStarts.indexOfKey(position - sectionAndPositionInside[1] - 1) +  1);

        return getItemTypeInSection(sectionAndPositionInside[0], sectionAndPositionInside[1], offset);
    }
}
