/*
 * Binds an array of UnitInfo into rows that show a unit image and its count. Each image is tagged
 * with its unit and uses the one shared click listener, so the handler reads the clicked unit from
 * the view's tag. A null array shows as an empty list, and binding reads only each unit's type and
 * count.
 */
package spy.report;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.BitmapUtils;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

public class UnitAdapter extends RecyclerView.Adapter {

    public View.OnClickListener clickListener;
    /**
     * Read directly at bind and count time, with null counting as zero rows.
     */
    public UnitInfo[] units;

    public UnitAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return units == null ? 0 : units.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder vh = (UnitViewHolder) holder;
        UnitInfo unit = units[position];
        String unitType = unit.getType();
        // The background bitmap is chosen by unit type and wrapped in a RecycleAwareDrawable
        // before it is set.
        Bitmap background = BitmapUtils.getUnitBackground(vh.itemView.getContext(), unitType, false);
        vh.unitImage.setImageDrawable(new RecycleAwareDrawable(vh.itemView.getContext().getResources(), background));
        vh.unitImage.setTag(unit);
        vh.unitImage.setOnClickListener(clickListener);
        String sCount = NumberUtils.formatNumber(unit.getCount());
        vh.unitCount.setText(sCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spy_report_unit_item, parent, false);
        return new UnitViewHolder(view);
    }

    /**
     * Holds the image and count views of one unit row, found once at creation.
     */
    public static class UnitViewHolder extends RecyclerView.ViewHolder {
        public ImageView unitImage;
        public TextView unitCount;

        public UnitViewHolder(View itemView) {
            super(itemView);
            unitImage = itemView.findViewById(R.id.unit_image);
            unitCount = itemView.findViewById(R.id.unit_count);
        }
    }
}
