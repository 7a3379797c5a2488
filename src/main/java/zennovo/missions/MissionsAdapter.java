/*
 * Binds an array of missions to RecyclerView rows inflated from item_spy_mission. The owning
 * fragment sets missions, listType and provinceNumber directly and then calls
 * notifyDataSetChanged. Each bind stripes the row background, shows either the from or the to
 * province block with the shared province number, and fills the army total and remaining time from
 * the mission at that position. Views are looked up with findViewById on every bind, since the
 * holder keeps no references.
 */
package zennovo.missions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission;
import org.pelrirel.android.v6.util.NumberUtils;

public final class MissionsAdapter extends RecyclerView.Adapter {
    public Mission[] missions;
    /**
     * Value 2 shows the from_layout block; 1 or any other value shows to_layout instead.
     */
    public int listType = 1;
    /**
     * One number for every row, not per mission; when it is null, String.valueOf writes the text
     * "null".
     */
    public Integer provinceNumber;

    @Override
    public int getItemCount() {
        // A null array means zero rows, so onBindViewHolder is never asked to index it.
        return missions == null ? 0 : missions.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MissionsAdapter.MissionViewHolder holder = (MissionViewHolder) viewHolder;
        // Even positions get the dark colour and odd ones the light colour: rows 0, 1, 2 come out
        // dark, light, dark.
        if (position % 2 == 0) {
            BundleFactory.setBackgroundColorRes(holder.itemView, R.color.RankingDarkBackground);
        } else {
            BundleFactory.setBackgroundColorRes(holder.itemView, R.color.RankingLigthBackground);
        }
        // A null element in the array also leaves mission null, which the count and time lines
        // below allow for.
        Mission mission = missions == null ? null : missions[position];
        if(listType == 2) {
            ((LinearLayout) holder.itemView.findViewById(R.id.from_layout)).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.itemView.findViewById(R.id.to_layout)).setVisibility(View.GONE);
            TextView provinceNumberFrom = holder.itemView.findViewById(R.id.province_number_from);
            provinceNumberFrom.setText(String.valueOf(provinceNumber));
        } else {
            ((LinearLayout) holder.itemView.findViewById(R.id.to_layout)).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.itemView.findViewById(R.id.from_layout)).setVisibility(View.GONE);
            TextView provinceNumberTo = holder.itemView.findViewById(R.id.province_number_to);
            provinceNumberTo.setText(String.valueOf(provinceNumber));
        }

        TextView armyAmount = holder.itemView.findViewById(R.id.army_amount);
        Integer totalCount = mission == null
                ? null
                : mission.getTotalArmyCount();
        armyAmount.setText(NumberUtils.formatObject(totalCount));
        TextView duration = holder.itemView.findViewById(R.id.remaining_time);
        // With no mission, zero milliseconds is formatted as the remaining time.
        long millis = mission == null
                ? 0L
                : mission.getTimeLeft();
        String durationText = NumberUtils.formatDurationDays(millis, holder.itemView.getContext());
        // Only the remaining_time lookup is null-checked, so the row layout may omit that view.
        if (duration != null) {
            duration.setText(durationText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =BundleFactory.inflateChecked(parent, "parent", parent, "parentView", R.layout.item_spy_mission, parent, false);

        return new MissionsAdapter.MissionViewHolder(itemView);
    }

    /**
     * Holds no view references; child views are found by id in onBindViewHolder.
     */
    public static final class MissionViewHolder extends RecyclerView.ViewHolder {
        public MissionViewHolder(View item) {
            super(item);
        }
    }
}
