/*
 * Shows the army simulator tab: two lists of unit models, one per side, built from each side's
 * army info and the unit definitions in the shared simulator parameters. refreshContent rebuilds
 * the unit models only on first open or when the static dataChanged flag is set, then shows both
 * lists and their summary texts; onResult does the same for a single side when a new army arrives.
 * Adapters are made lazily and afterwards only receive a new list. onPrepareTab drops them after
 * handing per-side requirement limits to the next tab, so the next show builds and attaches fresh
 * ones. The add and actions buttons open dialogs whose results go to separate handler classes.
 */
package app.commandcenter.simulator2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import tabs.TabContent;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.ArmyInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseArmyItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;
import org.pelrirel.android.v6.util.NumberUtils;

public class ArmySimulatorFragment extends SimulatorTabFragment {

    /**
     * Static, so it is shared by every instance; refreshContent reloads the unit models while it
     * is set and then resets it.
     */
    public static boolean dataChanged;
    /**
     * True until the first refreshContent completes, so the first display always builds the unit
     * models.
     */
    public boolean firstOpen = true;

    public UnitsAdapter attackerAdapter;
    public UnitsAdapter defenderAdapter;

    /**
     * Cache from unit type to its full definition, filled on the first getUnitsByType call.
     */
    public Map<String, SimulatorEntity.UnitsFullInfo> unitsByType;

    /**
     * Holds the views of one unit row inflated from simulator_selected_units_item.
     */
    public static class UnitViewHolder extends RecyclerView.ViewHolder {
        public ImageButton closeButton;
        public ImageView unitImage;
        public ImageView garrisonImage;
        public TextView garrisonCount;
        public TextView fieldCount;

        public UnitViewHolder(@NonNull View itemView) {
            super(itemView);
            closeButton = itemView.findViewById(R.id.close_button);
            unitImage = itemView.findViewById(R.id.unit_image);
            garrisonImage = itemView.findViewById(R.id.garrison_image);
            garrisonCount = itemView.findViewById(R.id.garrison_count);
            fieldCount = itemView.findViewById(R.id.field_count);
        }
    }

    /**
     * Lists the unit models of one side. The list may be null, which shows as zero rows, and
     * showAttackerUnits and showDefenderUnits replace it directly before calling
     * notifyDataSetChanged.
     */
    public static class UnitsAdapter extends RecyclerView.Adapter {

        public interface UnitsAdapterListener {
            void onRemoveUnit(UnitsAdapter adapter, int index);
            void onEditUnit(UnitsAdapter adapter, int index);
        }

        public Context context;
        public List<UnitModel> units;
        public LayoutInflater inflater;
        /**
         * When true, the garrison icon and count are hidden and only the field count is shown.
         */
        public boolean readOnly;

        public UnitsAdapterListener listener;

        public UnitsAdapter(Context context, @Nullable List<UnitModel> units, boolean readOnly, UnitsAdapterListener listener) {
            this.context = context;
            this.units = units;
            this.readOnly = readOnly;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return units == null ? 0 : units.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.simulator_selected_units_item, parent, false);
            return new UnitViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UnitViewHolder viewHolder = (UnitViewHolder) holder;
            final UnitModel item = units.get(position);

            // Each bind creates new click handlers that capture this adapter and the bound
            // position.
            viewHolder.closeButton.setOnClickListener(new SlotClickListener(this, position));

            // The unit type is passed as the image key for the scaled bitmap.
            Bitmap bitmap = AppUtils.loadScaledBitmap(context, item.getType());
            viewHolder.unitImage.setImageBitmap(bitmap);
            viewHolder.unitImage.setOnClickListener(new SlotAltClickListener(this, position));

            // GONE rather than INVISIBLE, so a read-only row reserves no space for the garrison.
            if (readOnly) {
                viewHolder.garrisonImage.setVisibility(View.GONE);
                viewHolder.garrisonCount.setVisibility(View.GONE);
            } else {
                viewHolder.garrisonImage.setVisibility(View.VISIBLE);
                viewHolder.garrisonCount.setVisibility(View.VISIBLE);
                String garrisonText = NumberUtils.formatCompact(item.getGarrisonCount());
                viewHolder.garrisonCount.setText(garrisonText);
            }

            String fieldText = NumberUtils.formatCompact(item.getFieldCount());
            viewHolder.fieldCount.setText(fieldText);
        }
    }

    /**
     * Static helper that routes to the left or right list by the side flag.
     */
    public static void showUnits(ArmySimulatorFragment fragment, boolean isLeftSide) {
        if (isLeftSide)
            fragment.showAttackerUnits();
        else
            fragment.showDefenderUnits();
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(@Nullable Object model, @Nullable Bundle result) {
        super.onResult(model, result);

        // Only ArmyInfoEntity results are handled here; anything else is left to the superclass.
        if (model instanceof ArmyInfoEntity) {
            ArmyInfoEntity armyInfoEntity = (ArmyInfoEntity) model;
            boolean isLeftSide;
            SimulatorEntity.SideInfo sideInfo;
            // Side 1 updates the side info from getAttacker and any other value the one from
            // getDefender; which screen side that is depends on isSwapped. For example, side 1
            // with isSwapped false goes to the left list, and side 2 with isSwapped true also goes
            // left.
            if (1 == armyInfoEntity.getSide()) {
                sideInfo = this.model.getAttacker();
                isLeftSide = !isSwapped;
            } else {
                sideInfo = this.model.getDefender();
                isLeftSide = isSwapped;
            }

            // The army and its parameters are stored on the side info before reloadUnits rebuilds
            // that side's unit models.
            sideInfo.setArmy(armyInfoEntity.getArmyInfo());
            sideInfo.setParameters(armyInfoEntity.getParameters());

            reloadUnits(isLeftSide);
            if (isLeftSide)
                showAttackerUnits();
            else
                showDefenderUnits();

            updateSummaryTexts(isLeftSide);
        }
    }

    /**
     * Left list: the adapter is read-only, so garrison counts are hidden there. The first call
     * creates and attaches the adapter; later calls swap in the current unit list and redraw.
     */
    public final void showAttackerUnits() {
        if (attackerAdapter == null) {
            attackerAdapter = new UnitsAdapter(getContext(),
                    getUnits(isOwnerAttacker, isSwapped),
                    true,
                    new UnitSlotListener(this)
            );
            attackerList.setAdapter(attackerAdapter);
        } else {
            List<UnitModel> units = getUnits(isOwnerAttacker, isSwapped);
            attackerAdapter.units = units;
            attackerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Right list, with garrison counts shown; the adapter is created and attached on the first
     * call and refreshed on later calls.
     */
    public final void showDefenderUnits() {
        if (defenderAdapter == null) {
            defenderAdapter = new UnitsAdapter(getContext(),
                    getOpponentUnits(isOwnerAttacker, isSwapped),
                    false,
                    new OpponentUnitSlotListener(this)
            );
            defenderList.setAdapter(defenderAdapter);
        } else {
            List<UnitModel> opponentUnits = getOpponentUnits(isOwnerAttacker, isSwapped);
            defenderAdapter.units = opponentUnits;
            defenderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initUi(@NonNull View view) {
        super.initUi(view);

        // Makes the accounts info block visible at its content height, whereas the generals tab
        // collapses it.
        accountsInfoLayout.setVisibility(View.VISIBLE);
        accountsInfoLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // Unit models are rebuilt only on first open or after dataChanged; otherwise the lists
        // already built are shown again.
        if (firstOpen || dataChanged) {
            // populate view models with parameter values
            reloadUnits(true);
            reloadUnits(false);
        }

        showAttackerUnits();
        showDefenderUnits();

        updateSummaryTexts(true);
        updateSummaryTexts(false);

        // Both flags are cleared only after everything has been displayed.
        firstOpen = false;
        dataChanged = false;
    }

    @Override
    public void onPrepareTab(@Nullable Bundle args, @Nullable TabContent<? extends Serializable, ? extends ViewController> tabInstance) {
        super.onPrepareTab(args, tabInstance);

        // Limits are recomputed from the current unit lists and handed to the tab being prepared
        // when it is a SimulatorTabFragment; other tab types are left untouched.
        if (tabInstance != null) {
            if (tabInstance instanceof SimulatorTabFragment) {
                SimulatorTabFragment fragment = ((SimulatorTabFragment) tabInstance);

                attackerLimits = collectMaxRequirements(attackerUnits);
                fragment.attackerLimits = attackerLimits;

                defenderLimits = collectMaxRequirements(defenderUnits);
                fragment.defenderLimits = defenderLimits;

                // rebuild adapters after limits are updated
                attackerAdapter = null;
                defenderAdapter = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Both add buttons share one path, and the clicked id picks the side.
            case R.id.add_attacker_item:
            case R.id.add_defender_item:
                boolean isAttackerSide = v.getId() == R.id.add_attacker_item;
                // The dialog is filled with every unit type, and each type is marked if the side
                // already has it.
                ChooseArmyDialog dialog = ChooseArmyDialog.newInstance(buildChooseItems(isAttackerSide));
                dialog.listener = new ChooseArmyResultHandler(this, isAttackerSide);
                dialog.show(getChildFragmentManager(), "choose_army_tag");
                break;
            case R.id.attacker_actions:
            case R.id.defender_actions:
                boolean isAttacker = v.getId() == R.id.attacker_actions;
                // Each item pairs a label string with the action code for that choice.
                ActionsDialog actionsDialog = ActionsDialog.newInstance(Arrays.asList(
                        new ActionsDialog.ActionItem(R.string.simulator_whole_army, 1),
                        new ActionsDialog.ActionItem(R.string.simulator_all_provinces, 2),
                        new ActionsDialog.ActionItem(R.string.simulator_provinces, 3),
                        new ActionsDialog.ActionItem(R.string.simulator_show_all, 4),
                        new ActionsDialog.ActionItem(R.string.simulator_remove_all, 5),
                        new ActionsDialog.ActionItem(R.string.simulator_clear_all, 6)
                ));
                actionsDialog.listener = new ActionResultHandler(this, isAttacker);
                actionsDialog.show(getChildFragmentManager(), "choose_action");
                break;
            // Any other click only re-enables the root view.
            default:
                enableRootView();
                break;
        }
    }

    /**
     * Returns one item per unit definition in the parameters, in their order, or an empty list
     * when there are none. A new UnitModel that carries only the type serves as the probe for
     * contains.
     */
    public final List<ChooseArmyItem> buildChooseItems(boolean isAttackerSide) {
        List<ChooseArmyItem> items = new ArrayList<>();
        SimulatorEntity.DefaultParameters p = model.getParameters();
        SimulatorEntity.UnitsFullInfo unitFullInfo[] = p.getUnitsInfo();
        if (unitFullInfo != null) {
            for (SimulatorEntity.UnitsFullInfo item : unitFullInfo) {
                ChooseArmyItem i = new ChooseArmyItem();
                i.setType(item.getType());
                String type = item.getType();

                // The side's list is fetched again on every pass, although it does not change
                // inside the loop.
                List<UnitModel> unitModels = isAttackerSide ? getUnits(isOwnerAttacker, isSwapped) : getOpponentUnits(isOwnerAttacker, isSwapped);
                UnitModel pattern = new UnitModel();
                pattern.setType(type);
                boolean exists = unitModels.contains(pattern);
                i.setSelected(exists);

                items.add(i);
            }
        }
        return items;
    }

    /**
     * Merges the requirements of all given units into one map that holds the largest value seen
     * for each requirement id; a null list or a null requirement array adds nothing. For example,
     * requirements {a:3} and {a:5, b:1} give {a:5, b:1}.
     */
    public final HashMap<String, Integer> collectMaxRequirements(List<UnitModel> unitModels) {
        HashMap<String, Integer> result = new HashMap<>();
        if (unitModels != null)
            for (UnitModel item : unitModels) {
                SimulatorEntity.UnitRequirement requirement[] = item.getRequirements();
                if (requirement != null) {
                    for (SimulatorEntity.UnitRequirement r : requirement) {
                        String id = r.getId();
                        int value = r.getValue();

                        // An existing entry is only ever raised, never lowered.
                        if (result.containsKey(id)) {
                            if (result.get(id) < value)
                                result.put(id, value);
                        } else
                            result.put(id, value);
                    }
                }
            }
        return result;
    }

    /**
     * Built on the first call and reused afterwards, so a later change to the parameters' unit
     * info is not reflected. When two definitions share a type, the last one wins.
     */
    public final Map<String, SimulatorEntity.UnitsFullInfo> getUnitsByType() {
        if (unitsByType == null) {
            unitsByType = new HashMap<>();
            SimulatorEntity.UnitsFullInfo unitsFullInfo[] = model.getParameters().getUnitsInfo();
            if (unitsFullInfo != null)
                for (SimulatorEntity.UnitsFullInfo item : unitsFullInfo) {
                    unitsByType.put(item.getType(), item);
                }
        }
        return unitsByType;
    }

    /**
     * Refills one side's unit model list from its army info. The list is cleared before the null
     * check, so a side without an army ends up with no units instead of keeping its old ones.
     */
    public final void reloadUnits(boolean isLeftSide) {
        String type;
        List<UnitModel> units;
        SimulatorEntity.ArmyInfo armyInfo;
        SimulatorEntity.UnitsInfo userUnits[] = null;

        if (isLeftSide) {
            units = getUnits(isOwnerAttacker, isSwapped);
            units.clear();
            armyInfo = getSideInfo(isOwnerAttacker, isSwapped).getArmy();
            if (armyInfo == null)
                return;
            userUnits = armyInfo.getUnits();
        } else {
            units = getOpponentUnits(isOwnerAttacker, isSwapped);
            units.clear();
            armyInfo = getOpponentSideInfo(isOwnerAttacker, isSwapped).getArmy();
            if (armyInfo == null)
                return;
            userUnits = armyInfo.getUnits();
        }

        if (userUnits != null)
            for (SimulatorEntity.UnitsInfo item : userUnits) {
                type = item.getType();
                // A type missing from the parameters yields a null full definition, which is
                // passed to UnitModel as it is.
                SimulatorEntity.UnitsFullInfo fullInfo = getUnitsByType().get(type);
                UnitModel model = new UnitModel(item, fullInfo);
                units.add(model);
            }
    }
}
