/*
 * Shows the spy missions from model.getGoingMissions in a vertical list, with header icons that
 * open hints and dividers around the list. initUi must run first: it finds the icons, message and
 * recycler, wires the icon click listeners and creates the MissionsAdapter. refreshContent then
 * either loads the missions into that adapter in from mode (listType 2) with the holding number,
 * or hides the list, icons and dividers and shows a no-missions message. Each view access is
 * null-checked, so a missing view is skipped instead of failing.
 */
package zennovo.missions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.drasato.pocketkingdom.R;

import app.spy.report.ZennoVoTabs;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;
import tabs.BaseTabFragment;

public final class SpyMissionsFromFragment extends BaseTabFragment<SpyMissionsTabEntity, ZennoVoTabs> {

    /**
     * Header icons, message and list are found in initUi and stay null if the layout lacks them or
     * no view was given.
     */
    public ImageView locationPic;
    public ImageView armyPic;
    public ImageView sandWatchPic;
    public TextView emptyMissionMsg;
    public RecyclerView missionsRecycler;

    public MissionsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.view_missions_from_tab;
    }

    @Override
    public void refreshContent() {
        Mission[] businesses = model.getGoingMissions();
        // A null array and an empty array both take the empty-message branch.
        boolean hasContent = businesses != null && businesses.length != 0;
        if(hasContent) {
            if (missionsRecycler != null) {
                missionsRecycler.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                // Fields are set before notifyDataSetChanged so the rebind reads the new missions,
                // mode and province number together; listType 2 makes each row show its from
                // block.
                int provinceNumber = model.getHoldingNumber();
                adapter.missions = businesses;
                adapter.listType = 2;
                adapter.provinceNumber = provinceNumber;
                adapter.notifyDataSetChanged();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if(emptyMissionMsg != null) {
                emptyMissionMsg.setVisibility(View.GONE);
            }
            if(locationPic != null) {
                locationPic.setVisibility(View.VISIBLE);
            }
            if(armyPic != null) {
                armyPic.setVisibility(View.VISIBLE);
            }
            if(sandWatchPic != null) {
                sandWatchPic.setVisibility(View.VISIBLE);
            }
            // The dividers are not kept as fields; they are found from the root view on every
            // refresh, and getView is null when the fragment has no view yet.
            ImageView vertical1 = getView() == null ? null : getView()
                    .findViewById(R.id.vertical_div_1);
            if(vertical1 != null) {
                vertical1.setVisibility(View.VISIBLE);
            }
            ImageView vertical2 = getView() == null ? null : getView()
                    .findViewById(R.id.vertical_div_2);
            if(vertical2 != null) {
                vertical2.setVisibility(View.VISIBLE);
            }
            View bottomDivider = getView() == null ? null : getView()
                    .findViewById(R.id.horizontal_divider);
            if(bottomDivider != null) {
                bottomDivider.setVisibility(View.VISIBLE);
            }
        } else {
            // Hides everything the content branch shows, so switching between empty and non-empty
            // leaves no stale icons or dividers.
            if (missionsRecycler != null) {
                missionsRecycler.setVisibility(View.GONE);
            }
            if(emptyMissionMsg != null) {
                // The message text is set on each empty refresh rather than once in initUi.
                emptyMissionMsg.setText(getStringRes(R.string.no_missions_to_display));
                emptyMissionMsg.setVisibility(View.VISIBLE);
            }
            if(locationPic != null) {
                locationPic.setVisibility(View.GONE);
            }
            if(armyPic != null) {
                armyPic.setVisibility(View.GONE);
            }
            if(sandWatchPic != null) {
                sandWatchPic.setVisibility(View.GONE);
            }
            ImageView vertical1 = getView() == null ? null : getView()
                    .findViewById(R.id.vertical_div_1);
            if(vertical1 != null) {
                vertical1.setVisibility(View.GONE);
            }
            ImageView vertical2 = getView() == null ? null : getView()
                    .findViewById(R.id.vertical_div_2);
            if(vertical2 != null) {
                vertical2.setVisibility(View.GONE);
            }
            View bottomDivider = getView() == null ? null : getView()
                    .findViewById(R.id.horizontal_divider);
            if(bottomDivider != null) {
                bottomDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        // With a null view every lookup yields null and no listener is attached.
        locationPic = view == null ? null : view.findViewById(R.id.location_pic);
        if(locationPic != null) {
            // Each hint listener receives this fragment.
            locationPic.setOnClickListener(new DirectionHintListener(this));
        }
        armyPic = view == null ? null : view.findViewById(R.id.army_pic);
        if(armyPic != null) {
            armyPic.setOnClickListener(new ArmyAmountHintListener(this));
        }
        sandWatchPic = view == null ? null : view.findViewById(R.id.sand_watch_pic);
        if(sandWatchPic != null) {
            sandWatchPic.setOnClickListener(new RemainingTimeHintListener(this));
        }
        emptyMissionMsg = view == null ? null : view.findViewById(R.id.empty_mission_msg);
        missionsRecycler = view == null ? null : view.findViewById(R.id.recycler);
        // The adapter is created even when no recycler is found, so refreshContent can still fill
        // it.
        adapter = new MissionsAdapter();
        if (missionsRecycler != null) {
            missionsRecycler.setAdapter(adapter);
        }
        if (missionsRecycler != null) {
            // A LinearLayoutManager stacks the rows vertically by default.
            missionsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
