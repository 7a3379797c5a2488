/*
 * Shows a requirement tree as a vertical list in which each row is one level of requirements laid
 * out side by side, with an arrow running from the previous row's selected cell to this row's. The
 * levels list holds the rows, and onBindViewHolder reads each level's selected index to work out
 * centre offsets and arrow geometry, then inflates one equal-width cell per requirement. A click
 * decodes the cell's view id back into depth and index, drops all deeper levels, records the
 * selection and forwards the click to the listener given to the constructor. The adapter never
 * adds levels itself.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.BitmapUtils;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementModel;
import app.util.BundleFactory;

public class CydaRioAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static class CydaRioViewHolder extends RecyclerView.ViewHolder {

        public CydaRioViewHolder(RelativeLayout layout) {
            super(layout);
        }
    }

    /**
     * One row of the tree. depth is the value encoded into its cells' view ids, selected is the
     * index of the chosen requirement, and requirements are the cells shown in the row.
     */
    public class CydaRioLevel {

        public int depth;

        public int selected;

        public CydaRioRequirementModel[] requirements;

        public CydaRioLevel(int depth, CydaRioRequirementModel[] requirements) {
            this.depth = depth;
            // -1 marks "nothing selected"; getCenterOffset treats it like index 0.
            this.selected = -1;
            this.requirements = requirements;
        }
    }

    public ArrayList<CydaRioLevel> levels;

    public View.OnClickListener clickListener;

    public CydaRioAdapter(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        levels = new ArrayList<CydaRioLevel>();
    }

    /**
     * Distance in cell widths from the row's centre to its selected cell. For example, with 3
     * requirements and selected 2 this gives 2 - 1 = 1.0; with 4 requirements and no selection it
     * gives 0 - 1.5 = -1.5. Offsets are always whole or half numbers.
     */
    public final float getCenterOffset(CydaRioLevel level) {
        int selected = level.selected;
        return (selected < 0 ? 0 : selected) - (level.requirements.length - 1) / 2f;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CydaRioViewHolder viewHolder = (CydaRioViewHolder) holder;

        CydaRioLevel tlevel = levels.get(position);

        // The first row has no predecessor, so it gets no arrow.
        CydaRioLevel previous = levels.size() > 1 && position > 0 ? levels.get(position - 1) : null;

        ImageView arrowView = (ImageView) viewHolder.itemView.findViewById(R.id.arrow_holder);
        int arrowDisplay = View.GONE;

        if (previous != null) {
            // Pixel sizes are divided by the bitmap sample size so that they shrink along with the
            // downsampled images.
            int offsetUnit = 280 / BitmapUtils.getSampleSize();
            int offsetUnitV = 240 / BitmapUtils.getSampleSize();
            int hWidth = 74 / BitmapUtils.getSampleSize();
            int hHeight = 104 / BitmapUtils.getSampleSize();

            RelativeLayout.LayoutParams params;

            float previousOffset = getCenterOffset(previous);
            // Horizontal gap in pixels between the two selected centres. With sample size 1:
            // previous offset -1, current offset 0.5 gives (0.5 + 1) * 280 = 420, so a right arrow
            // 420 px wide.
            int offsetX = Math.round((getCenterOffset(tlevel) - previousOffset) * offsetUnit);
            // Always zero or negative. It is built from the size of the previous row's offset and
            // used below as a side margin. For example, previous offset 1 with sample size 1 gives
            // -240.
            int offsetY = Math.abs(Math.round(previousOffset * offsetUnitV)) * -1;

            // A negative gap means this row's selection lies to the left, so the arrow spans the
            // gap and sits left of the centre anchor. A positive gap mirrors this to the right.
            if (offsetX < 0) {
                arrowView.setImageResource(android.R.color.transparent);
                arrowView.setBackgroundResource(R.drawable.arrow_left);
                params = new RelativeLayout.LayoutParams(Math.abs(offsetX), hHeight);
                params.setMargins(0, 0, offsetY, 0);
                params.addRule(RelativeLayout.LEFT_OF, R.id.anchor_center);
            } else if (offsetX > 0) {
                arrowView.setImageResource(android.R.color.transparent);
                arrowView.setBackgroundResource(R.drawable.arrow_right);
                params = new RelativeLayout.LayoutParams(Math.abs(offsetX), hHeight);
                params.setMargins(offsetY, 0, 0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.anchor_center);
            } else {
                // Equal offsets get a fixed-size down arrow. Multiplying by -0.8 turns offsetY
                // into a non-negative margin that shifts the arrow toward the previous selection's
                // side, so -240 becomes 192.
                arrowView.setImageResource(android.R.color.transparent);
                arrowView.setBackgroundResource(R.drawable.arrow_down);
                params = new RelativeLayout.LayoutParams(hWidth, hHeight);
                offsetY = Math.round(-0.8F * offsetY);
                // An exact float comparison is sound here because offsets are multiples of 0.5.
                if (previousOffset == 0) {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                } else if (previousOffset < 0) {
                    params.setMargins(0, 0, offsetY, 0);
                    params.addRule(RelativeLayout.LEFT_OF, R.id.anchor_center);
                } else if (previousOffset > 0) {
                    params.setMargins(offsetY, 0, 0, 0);
                    params.addRule(RelativeLayout.RIGHT_OF, R.id.anchor_center);
                }
            }

            arrowView.setLayoutParams(params);
            arrowDisplay = View.VISIBLE;
        }

        // Visibility is set on every bind because holders are recycled: a holder reused at
        // position 0 must hide an arrow it showed for a deeper row.
        arrowView.setVisibility(arrowDisplay);

        CydaRioRequirementModel[] requirements = tlevel.requirements;
        if (requirements != null && requirements.length > 0) {
            Context context = viewHolder.itemView.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LinearLayout requirementsHolder = (LinearLayout) viewHolder.itemView.findViewById(R.id.requirements_holder);
            // Clears the cells left in a recycled holder before adding this row's cells.
            requirementsHolder.removeAllViews();
            // The weight sum equals the cell count, and each cell has width 0 with weight 1, so
            // every cell gets an equal share of the row.
            requirementsHolder.setWeightSum(requirements.length);

            int selected = tlevel.selected;
            int depth = tlevel.depth;

            int requirementCount = requirements.length;
            for (int i = 0; i < requirementCount; i++) {
                CydaRioRequirementModel requirement = requirements[i];
                // A null entry still gets a cell, with id 0, an empty name and level 0.
                int id = requirement != null ? requirement.getId() : 0;
                Bitmap image = BitmapUtils.getDevelopmentImage(id, true);
                String name = requirement != null ? requirement.getName() : "";
                int level = requirement != null ? requirement.getLevel() : 0;

                View itemView = inflater.inflate(R.layout.tech_cynevio_requirement, null);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                itemView.setLayoutParams(linearParams);

                ImageView imageView = (ImageView) itemView.findViewById(net.drasato.pocketkingdom.R.id.image);
                imageView.setImageBitmap(image);

                // Cells are freshly inflated on each bind, so only the selected one needs its
                // background set.
                if (selected == i) {
                    imageView.setBackgroundResource(R.drawable.tech_cynevio_outline);
                }

                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // With two or three cells, the outer images drop their centring rule (value 0
                // removes it) and align to the edge facing the row's middle, pulling them toward
                // the centre. The middle of three stays centred.
                if (requirementCount == 2) {
                    if (i == 0) {
                        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else {
                        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }
                } else if (requirementCount == 3) {
                    if (i == 0) {
                        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else if (i == 2) {
                        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }
                }

                RelativeLayout levelHolder = (RelativeLayout) itemView.findViewById(R.id.level_holder);
                levelHolder.setVisibility(View.VISIBLE);

                TextView levelTextView = (TextView) itemView.findViewById(R.id.level_text);
                // The level number is passed with a %d format together with the level text view.
                // The view that comes back is cast to TextView and receives the requirement name.
                TextView itemTextView = (TextView) BundleFactory.formatView("%d", new Object[]{level}, levelTextView, itemView, net.drasato.pocketkingdom.R.id.text);
                itemTextView.setText(name);

                // The tag carries the model so the outer click listener can read it from the
                // clicked view.
                itemView.setTag(requirement);
                // id encodes depth * 100 + index within the level
                itemView.setId((depth * 100) + i);
                // onClick relies on the id encoding. It decodes correctly only while a row holds
                // at most 100 cells.
                itemView.setOnClickListener(this);

                requirementsHolder.addView(itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Example: id 203 decodes to depth 2 and index 3.
        int data = v.getId();

        int depth = data / 100;
        int index = data % 100;

        // Clicking a row above the last one discards every deeper row. With 4 levels, a click at
        // depth 1 keeps levels 0 and 1. The sublist is copied into a new list so it does not stay
        // a view of the old one.
        if (depth < levels.size() - 1) {
            levels = new ArrayList<CydaRioLevel>(levels.subList(0, depth + 1));
            notifyDataSetChanged();
        }

        // Ids that do not map to an existing level and cell are ignored. The outer listener is
        // called only after selected has been updated, so it sees the new selection.
        if (depth >= 0 && depth < levels.size()) {
            CydaRioLevel level = levels.get(depth);
            if (index >= 0 && index < level.requirements.length) {
                level.selected = index;
                clickListener.onClick(v);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root is cast to RelativeLayout, which the arrow's layout params depend
        // on.
        RelativeLayout view = (RelativeLayout) BundleFactory.inflateView(parent, R.layout.tech_cynevio_item, parent, false);
        return new CydaRioViewHolder(view);
    }
}
