/*
 * Binds a list of spy missions into RecyclerView rows, choosing for each row which timer, title
 * and buttons show from the mission's spy state and its remaining travel time. Rows with a running
 * timer register it with the shared CountdownManager under the mission id, and recycled rows
 * detach their timer view from it again. The five action buttons all carry the bound mission as
 * their tag and share one click listener, so the handler reads the mission from the clicked view's
 * tag. When the optional title, holdingType and availableCount fields are set, they replace the
 * matching per-mission values in every row.
 */
package app.commandcenter.espionage;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.util.NumberUtils;

import app.countdown.CountdownManager;
import app.ui.helpers.IconMapper;
import app.ui.helpers.TimeFormatter;

public class SpyMissionAdapter extends RecyclerView.Adapter {
    /**
     * Countdown manager that ticks the timer text views. Binding also notifies it when a mission
     * that has a travel time is already past its end.
     */
    public CountdownManager callback;
    /**
     * Read on every bind and count. Null counts as zero rows, but replaceMission needs it set.
     */
    public ArrayList<SpyMission> missions;
    public View.OnClickListener clickListener;
    /**
     * When non-null, this text replaces each mission's holding name in every row. The constructor
     * sets null, so by default each mission shows its own name.
     */
    public String title;
    /**
     * Values above 0 replace each mission's own holding type for both the icon and its position.
     * The constructor's -1 means each mission uses its own.
     */
    public int holdingType;
    /**
     * Only read in the past-mission branch, where it shows or hides the send button.
     */
    public boolean showRetreat;
    /**
     * Values above 0 replace each mission's last report value when deciding whether the
     * last-report button shows. The default is -1.
     */
    public int availableCount;

    public SpyMissionAdapter(CountdownManager callback, View.OnClickListener clickListener, boolean showRetreat) {
        this.callback = callback;
        this.clickListener = clickListener;
        title = null;
        holdingType = -1;
        availableCount = -1;
        this.showRetreat = showRetreat;
    }

    /**
     * indexOf finds the position by equals, remove drops that element, and the passed instance is
     * reinserted at the same index. The list then holds the new object and only that row is
     * rebound. If no equal mission is present, indexOf gives -1 and add(-1, ...) throws
     * IndexOutOfBoundsException.
     */
    public void replaceMission(SpyMission mission) {
        int index = missions.indexOf(mission);
        missions.remove(mission);
        missions.add(index, mission);

        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return missions == null ? 0 : missions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        SpyMission mission = missions.get(position);

        vh.itemView.setVisibility(View.VISIBLE);

        // A holdingType of -1 or 0 falls back to the mission's value. A holdingType of 3 would
        // force type 3 on every row.
        int hType = holdingType > 0 ? holdingType : mission.getHoldingType();
        vh.holdingImage.setPositionByHoldingType(hType);
        int res = IconMapper.getProvinceIconSelector(hType);
        vh.holdingImage.setImageResource(res);
        String untitledName = title == null ? mission.getHoldingName() : title;
        vh.holdingImage.setText(untitledName);

        vh.selectedSpiesText.setText(NumberUtils.formatObject(mission.getSpyCount()));

        // Milliseconds left, measured on the elapsedRealtime clock, so the travel end must come
        // from that same clock. For example, an end of 125000 at a now of 120000 gives 5000. A
        // value of zero or below means the travel is over.
        final long timelimit = mission.getTravelTimeEnd() - SystemClock.elapsedRealtime();
        int spyState = mission.getSpyState();
        int missionId = mission.getMissionId();
        int lastReport = availableCount > 0 ? availableCount : mission.getHoldingLastReport();

        // This only notifies the manager. Binding then carries on, and because timelimit is
        // negative the row takes one of the branches without a timer.
        if (timelimit < 0 && mission.getTravelTime() > 0) {
            callback.notifyListener();
        }

        // 0: spies available (traveling while the timer runs), 1: spies infiltrated,
        // 2: traveling while the timer runs; anything else is a past mission
        if (spyState == 0 && timelimit > 0) {
            // Any earlier entry for this mission id is dropped first. A fresh entry is then added
            // with the current remaining time and this row's timer view.
            callback.removeEntry(missionId);
            vh.timerText.setText(TimeFormatter.formatDuration(timelimit, true));
            vh.timerText.setTag(missionId);
            callback.addEntry(new CountdownManager.Entry2(timelimit, missionId, vh.timerText));
            vh.timerText.setVisibility(View.VISIBLE);
            vh.retreatButton.setVisibility(View.VISIBLE);
            vh.infiltrateButton.setVisibility(View.GONE);
            vh.lastReportButton.setVisibility(View.GONE);
            vh.spiesTitle.setText(R.string.traveling_spies);
            vh.spiesTitle.setVisibility(View.VISIBLE);
            vh.sendButton.setVisibility(View.GONE);
            vh.showOnMapButton.setVisibility(View.GONE);
        } else if (spyState == 0) {
            vh.timerText.setVisibility(View.GONE);
            vh.retreatButton.setVisibility(View.VISIBLE);
            vh.infiltrateButton.setVisibility(View.VISIBLE);
            vh.infiltrateButton.setText(R.string.command_center_espionage_infiltrate_btn);
            if (lastReport > 0) {
                vh.lastReportButton.setVisibility(View.VISIBLE);
            } else {
                vh.lastReportButton.setVisibility(View.GONE);
            }
            vh.spiesTitle.setText(R.string.available_spies);
            vh.spiesTitle.setVisibility(View.VISIBLE);
            vh.sendButton.setVisibility(View.GONE);
            vh.showOnMapButton.setVisibility(View.GONE);
        } else if (spyState == 1) {
            vh.timerText.setVisibility(View.GONE);
            vh.retreatButton.setVisibility(View.VISIBLE);
            vh.infiltrateButton.setVisibility(View.VISIBLE);
            vh.infiltrateButton.setText(R.string.command_center_espionage_spy_btn);
            if (lastReport > 0) {
                vh.lastReportButton.setVisibility(View.VISIBLE);
            } else {
                vh.lastReportButton.setVisibility(View.GONE);
            }
            vh.spiesTitle.setText(R.string.infiltrated_spies);
            vh.spiesTitle.setVisibility(View.VISIBLE);
            vh.sendButton.setVisibility(View.GONE);
            vh.showOnMapButton.setVisibility(View.GONE);
        } else if (spyState == 2 && timelimit > 0) {
            callback.removeEntry(missionId);
            vh.timerText.setText(TimeFormatter.formatDuration(timelimit, true));
            vh.timerText.setTag(missionId);
            callback.addEntry(new CountdownManager.Entry2(timelimit, missionId, vh.timerText));
            vh.timerText.setVisibility(View.VISIBLE);
            vh.retreatButton.setVisibility(View.GONE);
            vh.infiltrateButton.setVisibility(View.GONE);
            vh.lastReportButton.setVisibility(View.GONE);
            vh.spiesTitle.setText(R.string.traveling_spies);
            vh.spiesTitle.setVisibility(View.VISIBLE);
            vh.sendButton.setVisibility(View.GONE);
            vh.showOnMapButton.setVisibility(View.GONE);
        } else {
            vh.timerText.setVisibility(View.GONE);
            vh.retreatButton.setVisibility(View.GONE);
            vh.infiltrateButton.setVisibility(View.GONE);
            if (lastReport > 0) {
                vh.lastReportButton.setVisibility(View.VISIBLE);
            } else {
                vh.lastReportButton.setVisibility(View.GONE);
            }
            vh.spiesTitle.setVisibility(View.GONE);
            if (showRetreat) {
                vh.sendButton.setVisibility(View.VISIBLE);
            } else {
                vh.sendButton.setVisibility(View.GONE);
            }
            // A position of exactly (0, 0) hides the map button, while (0, 5) still shows it.
            if (!(mission.getPosX() == 0 && mission.getPosY() == 0)) {
                vh.showOnMapButton.setVisibility(View.VISIBLE);
            } else {
                vh.showOnMapButton.setVisibility(View.GONE);
            }
            // This overwrites the spy count set above, so past missions show the label instead of
            // a number.
            vh.selectedSpiesText.setText(R.string.past_mission);
        }

        // Tags and listeners are reassigned on every bind because row views are reused for other
        // missions.
        vh.retreatButton.setTag(mission);
        vh.infiltrateButton.setTag(mission);
        vh.lastReportButton.setTag(mission);
        vh.sendButton.setTag(mission);
        vh.showOnMapButton.setTag(mission);
        vh.retreatButton.setOnClickListener(clickListener);
        vh.infiltrateButton.setOnClickListener(clickListener);
        vh.lastReportButton.setOnClickListener(clickListener);
        vh.sendButton.setOnClickListener(clickListener);
        vh.showOnMapButton.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater viewInflater = (LayoutInflater)
                parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View rowView = viewInflater.inflate(R.layout.spy_mission_item, parent, false);

        return new ViewHolder(rowView);
    }

    /**
     * The countdown manager stops driving this row's timer view here too, then the default result
     * is returned.
     */
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        if (callback != null && vh.timerText != null) {
            callback.stopView(vh.timerText);
        }
        return super.onFailedToRecycleView(vh);
    }

    /**
     * Detaches the timer view from the countdown manager so a row reused for another mission is
     * not updated with the old countdown.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        super.onViewRecycled(vh);
        if (callback != null && vh != null && vh.timerText != null) {
            callback.stopView(vh.timerText);
        }
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding does not search the
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public HoldingImageView holdingImage;
        public TextView selectedSpiesText;
        public TextView timerText;
        public IOButton infiltrateButton;
        public IOButton retreatButton;
        public IOButton lastReportButton;
        public ColonTextView spiesTitle;
        public IOButton sendButton;
        public IOButton showOnMapButton;

        public ViewHolder(View itemView) {
            super(itemView);
            holdingImage = itemView.findViewById(R.id.holding_image);
            selectedSpiesText = itemView.findViewById(R.id.selected_spies);
            timerText = itemView.findViewById(R.id.timer);
            infiltrateButton = itemView.findViewById(R.id.spy_infiltrate);
            retreatButton = itemView.findViewById(R.id.retreat);
            lastReportButton = itemView.findViewById(R.id.last_report);
            spiesTitle = itemView.findViewById(R.id.spies_title);
            sendButton = itemView.findViewById(R.id.send);
            showOnMapButton = itemView.findViewById(R.id.show_on_map);
        }
    }
}
