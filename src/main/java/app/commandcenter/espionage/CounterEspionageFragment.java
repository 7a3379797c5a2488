/*
 * Lists each of the player's holdings with its defending spy count and counter-espionage level,
 * followed by rows for the alliances and users infiltrated into it. Each of those rows has a
 * counter-espionage button. refreshContent rebuilds the whole list by hand, inflating rows into a
 * LinearLayout with the inflater captured in onCreate. Button taps go through
 * CounterEspionageClickListener and then the static counterEspionage method. That method either
 * calls the async service or shows an error naming the holding through describeHolding.
 */
package app.commandcenter.espionage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.spy.SpyBaseAction;
import app.spy.SpyEntityCallback;
import app.map.alliance.possessions.ResourceHelper;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.CounterEspionageAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class CounterEspionageFragment extends BaseTabFragment<CounterEspionageEntity, SpyBaseAction> {

    public LinearLayout holdingsLayout;
    public TextView emptyText;

    public LayoutInflater inflater;
    public CounterEspionageEntity.HoldingsItem[] holdings;

    /**
     * Sends the request only when the holding has at least one defending spy. A count of zero or
     * below shows an error dialog instead. The request passes the target's spy limit and id, and
     * its result goes to a SpyEntityCallback built from the fragment's controller and that
     * controller's callback.
     */
    public static void counterEspionage(CounterEspionageFragment fragment, CounterEspionageEntity.HoldingsItem holdingsItem, SpyTarget target) {
        if (holdingsItem.getDefendingSpyCount() > 0) {

            AsyncServiceFactory.createAsyncService(CounterEspionageAsyncService.class, new SpyEntityCallback(fragment.controller, fragment.controller.callback))
                    .doCounterEspionage(target.getSpyLimit(), target.getId());

        } else {
            String holdingName = fragment.describeHolding(holdingsItem);
            // Labels from formatHoldingLabel look like "label: 7". The colon is stripped before
            // the label goes into the error text, so "Colony: 7" becomes "Colony 7". Castle names
            // pass through unchanged unless their string contains a colon.
            if (holdingName.contains(":")) {
                holdingName = holdingName.replaceAll(":", "");
            }

            fragment.showErrorDialogCallback(String.format(fragment.getStringRes(R.string.command_center_counter_espionage_no_defensive_spies), holdingName), null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_counter_espionage;
    }

    @Override
    public void initUi(View view) {
        holdingsLayout = view.findViewById(R.id.counter_espionage_layout);
        emptyText = view.findViewById(R.id.counter_espionage_empty);
    }

    @Override
    public void refreshContent() {
        // Every refresh clears all rows first, so calling it again does not stack duplicate rows.
        holdingsLayout.removeAllViews();
        holdings = model.getHoldings();
        // A null holdings array shows the empty text. An empty but non-null array hides the empty
        // text and adds no rows.
        if (holdings != null) {
            emptyText.setVisibility(View.GONE);
            ViewGroup group = holdingsLayout;

            for (int i = 0; i < holdings.length; i++) {
                CounterEspionageEntity.HoldingsItem holding = holdings[i];
                // A 30dp full-width spacer goes between holdings, never before the first one.
                if (i > 0) {
                    View divider = new View(getActivity());
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(30.0F)));
                    group.addView(divider);
                }

                // The row is inflated with a null parent, so its root's layout_ attributes are not
                // resolved against holdingsLayout. It is then appended with addView.
                View groupView = inflater.inflate(R.layout.list_item_counter_espionage_group, null);

                TextView groupNameText = groupView.findViewById(R.id.counter_espionage_holding_name);
                // describeHolding returns "" for unknown type codes, which leaves this name blank.
                groupNameText.setText(describeHolding(holding));

                TextView spiesText = groupView.findViewById(R.id.counter_espionage_defensive_spies);
                spiesText.setText(NumberUtils.formatObject(holding.getDefendingSpyCount()));

                TextView levelText = groupView.findViewById(R.id.counter_espionage_level);
                levelText.setText(String.valueOf(holding.getCounterEspionageLevel()));

                group.addView(groupView);

                //we might not have this block at all
                CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem[] infiltratedAlliances = holding.getInfiltratedAlliances();
                if (infiltratedAlliances != null) {
                    // For each holding, alliance rows are appended before user rows. The boolean
                    // only chooses which name label the rows show.
                    addTargetViews(group, holding, infiltratedAlliances, true);
                }

                CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem[] infiltratedUsers = holding.getInfiltratedUsers();
                if (infiltratedUsers != null) {
                    addTargetViews(group, holding, infiltratedUsers, false);
                }
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Appends one row per target in array order, straight after the holding's header in the same
     * group. It depends on the inflater set in onCreate. Each button gets its own listener bound
     * to this target and the owning holding, so a tap always acts on that pair.
     */
    public final void addTargetViews(ViewGroup group, CounterEspionageEntity.HoldingsItem holdingsItem, SpyTarget[] targets, boolean isAlliance) {
        for (int targetIndex = 0; targetIndex < targets.length; targetIndex++) {
            View targetView = inflater.inflate(R.layout.list_item_counter_espionage,null);

            SpyTarget target = targets[targetIndex];

            TextView nameLbl = targetView.findViewById(R.id.counter_espionage_name_lbl);
            // isAlliance switches the caption between the alliance label and the name label. The
            // name value itself always comes from target.getName().
            nameLbl.setText((isAlliance ? getStringRes(R.string.command_center_counter_espionage_alliance) : getStringRes(R.string.command_center_counter_espionage_name)));

            TextView nameText = targetView.findViewById(R.id.counter_espionage_name);
            nameText.setText(target.getName());

            TextView spiesText = targetView.findViewById(R.id.counter_espionage_spies);
            spiesText.setText(NumberUtils.formatObject(target.getSpyCount()));

            TextView levelText = targetView.findViewById(R.id.counter_espionage_enemy_level);
            levelText.setText(String.valueOf(target.getUnitCount()));

            Button counterEspionageBtn = targetView.findViewById(R.id.counter_espionage_btn);
            counterEspionageBtn.setOnClickListener(new CounterEspionageClickListener(this, target, holdingsItem));

            group.addView(targetView);
        }
    }

    /**
     * Turns a holding's type code and number into a display label. Types 1 and 2 share the
     * province label. Types 3 to 6 and 21 each use their own label, formatted as "label: number".
     * Type 22 uses the number 1 to 9 to choose one of nine castle names, with no number appended.
     * Any other number under type 22, and any unknown type, gives "". For example, type 21 with
     * number 4 gives the rally-point string followed by ": 4".
     */
    public final String describeHolding(CounterEspionageEntity.HoldingsItem holdingsItem) {
        int subId = holdingsItem.getNumber();
        switch (holdingsItem.getType()) {
            case 1:
            case 2:
                return formatHoldingLabel(getStringRes(R.string.command_center_counter_espionage_province), subId);

            case 3:
                return formatHoldingLabel(getStringRes(R.string.colony), subId);

            case 4:
                return formatHoldingLabel(getStringRes(R.string.trade_post), subId);

            case 5:
                return formatHoldingLabel(getStringRes(R.string.military_post), subId);

            case 6:
                return formatHoldingLabel(getStringRes(R.string.vassal), subId);

            case 21:
                return formatHoldingLabel(getStringRes(R.string.command_center_counter_espionage_rally_point), subId);

            case 22:
                // For type 22 the number picks a castle by compass position, from 1
                // (north-western) to 9 (south-eastern). The castle string comes from
                // ResourceHelper, not from getStringRes.
                String chestOfWar = "";
                switch (subId) {
                    case 1:
                        chestOfWar = ResourceHelper.getString(R.string.castles_north_western_castle);
                        break;
                    case 2:
                        chestOfWar = ResourceHelper.getString(R.string.castles_northern_castle);
                        break;
                    case 3:
                        chestOfWar = ResourceHelper.getString(R.string.castles_north_eastern_castle);
                        break;
                    case 4:
                        chestOfWar = ResourceHelper.getString(R.string.castles_western_castle);
                        break;
                    case 5:
                        chestOfWar = ResourceHelper.getString(R.string.castles_central_castle);
                        break;
                    case 6:
                        chestOfWar = ResourceHelper.getString(R.string.castles_eastern_castle);
                        break;
                    case 7:
                        chestOfWar = ResourceHelper.getString(R.string.castles_south_western_castle);
                        break;
                    case 8:
                        chestOfWar = ResourceHelper.getString(R.string.castles_southern_castle);
                        break;
                    case 9:
                        chestOfWar = ResourceHelper.getString(R.string.castles_south_eastern_castle);
                        break;
                }

                return chestOfWar;
            default:
                return "";
        }
    }

    /**
     * Joins the label and the number with ": ", formatting the number through
     * NumberUtils.formatNumber. counterEspionage later removes this colon for its error message.
     */
    public final String formatHoldingLabel(String where, int holdingId) {
        return where + ": " + NumberUtils.formatNumber(holdingId);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's inflater is cached here because refreshContent and addTargetViews inflate
        // every row through it. It is null until onCreate has run.
        inflater = getActivity().getLayoutInflater();
    }
}
