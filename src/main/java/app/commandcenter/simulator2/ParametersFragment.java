/*
 * A simulator tab that shows attacker and defender battle parameters in two RecyclerViews, each
 * backed by a ParametersAdapter. refreshContent runs the per-side summary, build and requirement
 * steps first, and then pushes fresh lists into the adapters. An adapter is created and attached
 * on its first update, and later updates swap in a new list and rebind every row. onPrepareTab
 * drops both adapters, so they are rebuilt on the next update. The adapter binds each row by
 * parameter id: it hides rows meant only for the other side, formats the value as a name, a
 * checkbox or a percentage, and attaches a ParameterClickListener to the icon.
 */
package app.commandcenter.simulator2;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import tabs.TabContent;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

public class ParametersFragment extends SimulatorTabFragment {
    /**
     * Null until the first update and again after onPrepareTab clears them; the update methods
     * test for null to decide between creating an adapter and refreshing it.
     */
    public ParametersAdapter attackerAdapter;
    public ParametersAdapter defenderAdapter;

    /**
     * Caches the icon, the checkbox image and the value text of one row, looked up once per
     * inflated item view.
     */
    public static class ParameterViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkBox;
        public ImageView image;
        public TextView nameView;

        public ParameterViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.parameter_image);
            this.checkBox = (ImageView) itemView.findViewById(R.id.ckeck_box);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    @Override
    public void initUi(View aV) {
        // The base setup runs first, so the views it binds exist before they are collapsed and
        // hidden.
        super.initUi(aV);
        // This tab hides both add-item buttons.
        collapseView(this.accountsInfoLayout, 0L);
        this.handleButton.setImageResource(R.drawable.simulator_open_handle);
        this.addAttackerItemButton.setVisibility(View.GONE);
        this.addDefenderItemButton.setVisibility(View.GONE);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // Each step runs for the attacker (true) and then the defender (false); the adapters are
        // refreshed only after all per-side steps.
        updateSummaryTexts(true);
        updateSummaryTexts(false);
        buildParameters(true);
        buildParameters(false);
        applyRequirements(true, -1);
        applyRequirements(false, -1);
        updateAttackerAdapter();
        updateDefenderAdapter();
    }

    public final void updateAttackerAdapter() {
        if (this.attackerAdapter == null) {
            // The SideBinding becomes the item callback that ParameterClickListener casts, and its
            // true flag marks the left, attacker list. The adapter receives the simulator's
            // default parameters for terrain and formation names.
            this.attackerAdapter = new ParametersAdapter(getContext(), getParameters(this.isOwnerAttacker, this.isSwapped), new SideBinding(this, true), this.model.getParameters(), true);
            this.attackerList.setAdapter(this.attackerAdapter);
            return;
        }
        List<ParametersModel> attackerModels = getParameters(this.isOwnerAttacker, this.isSwapped);
        // Replacing the list reference and calling notifyDataSetChanged rebinds every visible row,
        // with no per-item diffing.
        this.attackerAdapter.parameters = attackerModels;
        this.attackerAdapter.notifyDataSetChanged();
    }

    public final void updateDefenderAdapter() {
        if (this.defenderAdapter == null) {
            // The defender list uses the opponent's parameters for the same owner and swap flags,
            // with a false side flag.
            this.defenderAdapter = new ParametersAdapter(getContext(), getOpponentParameters(this.isOwnerAttacker, this.isSwapped), new SideBinding(this, false), this.model.getParameters(), false);
            this.defenderList.setAdapter(this.defenderAdapter);
            return;
        }
        List<ParametersModel> defenderModels = getOpponentParameters(this.isOwnerAttacker, this.isSwapped);
        this.defenderAdapter.parameters = defenderModels;
        this.defenderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPrepareTab(Bundle args, TabContent<? extends Serializable, ? extends ViewController> prepared) {
        super.onPrepareTab(args, prepared);
        // When another SimulatorTabFragment tab is prepared, it receives both limits. Both adapters
        // are dropped so the next update creates and attaches new ones; other tab types change
        // nothing.
        if (prepared != null) {
            if (prepared instanceof SimulatorTabFragment) {
                SimulatorTabFragment pvc = (SimulatorTabFragment) prepared;
                pvc.attackerLimits = this.attackerLimits;
                pvc.defenderLimits = this.defenderLimits;
                this.attackerAdapter = null;
                this.defenderAdapter = null;
            } else {
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both action buttons share this path, and the clicked id alone decides which side the
        // clear-all action targets.
        if (view.getId() == R.id.attacker_actions || view.getId() == R.id.defender_actions) {
            boolean isAttackerButton = true;
            if (view.getId() != R.id.attacker_actions) {
                isAttackerButton = false;
            }
            boolean attacker = isAttackerButton;
            // The dialog offers a single action, the clear-all entry, handled by
            // ClearAllActionListener for the chosen side.
            List<ActionsDialog.ActionItem> actions = Arrays.asList(new ActionsDialog.ActionItem(R.string.simulator_clear_all, 6));
            ActionsDialog dialog = ActionsDialog.newInstance(actions);
            dialog.listener = new ClearAllActionListener(this, attacker);
            dialog.show(getChildFragmentManager(), "choose_action");
            return;
        }
        // Any other view only re-enables the root view after the base handling.
        enableRootView();
    }

    /**
     * Binds ParametersModel rows for one side. The attacker flag decides which side-only rows
     * collapse, and defaults supplies the names for terrain and formation values.
     */
    public static class ParametersAdapter extends RecyclerView.Adapter {
        public boolean attacker;
        public SimulatorEntity.DefaultParameters defaults;
        public LayoutInflater inflater;
        public ParameterItemCallback itemCallback;
        public List<ParametersModel> parameters;

        /**
         * A marker with no methods; ParameterClickListener requires the object stored here to be a
         * SideBinding.
         */
        public interface ParameterItemCallback {
        }

        public ParametersAdapter(Context context, List<ParametersModel> data, ParameterItemCallback callback, SimulatorEntity.DefaultParameters defaults, boolean attacker) {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            this.parameters = data;
            this.itemCallback = callback;
            this.defaults = defaults;
            this.attacker = attacker;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as an empty list instead of throwing.
            if (this.parameters == null) {
                return 0;
            }
            return this.parameters.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ParameterViewHolder(this.inflater.inflate(R.layout.simulator_parameters_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ParameterViewHolder holder = (ParameterViewHolder) viewHolder;
            ParametersModel model = this.parameters.get(position);
            // Parameters that belong only to the other side are collapsed
            if ((this.attacker && model.isRightOnly()) || (!this.attacker && model.isLeftOnly())) {
                holder.itemView.getLayoutParams().height = 0;
                return;
            }
            // It is reset on every bind because a recycled holder may still
            // carry height 0 from a hidden row.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            String id = model.getId();
            int icon = AppUtils.getParameterIcon(id);
            holder.image.setImageResource(icon);
            // The value stays empty if a terrain or formation id matches nothing in defaults.
            String value = "";
            // Hidden by default and shown only for toggles, because holders are reused
            // across ids.
            holder.checkBox.setVisibility(View.GONE);
            // A linear search stops at the first terrain whose id equals the stored value and
            // shows its name. With no match, the text is blank.
            if (id.equals("terrain")) {
                SimulatorEntity.Terrain[] terrains = this.defaults.getTerrains();
                int length = terrains.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    SimulatorEntity.Terrain terrain = terrains[i];
                    if (model.getValueOrSelected() != terrain.getId()) {
                        i++;
                    } else {
                        value = terrain.getName();
                        break;
                    }
                }
                holder.nameView.setGravity(Gravity.CENTER);
            } else if (id.equals("formation")) {
                SimulatorEntity.Formation[] formations = this.defaults.getFormations();
                int formationCount = formations.length;
                int formationIndex = 0;
                while (true) {
                    if (formationIndex >= formationCount) {
                        break;
                    }
                    SimulatorEntity.Formation formation = formations[formationIndex];
                    if (model.getValueOrSelected() != formation.getId()) {
                        formationIndex++;
                    } else {
                        value = formation.getName();
                        break;
                    }
                }
                holder.nameView.setGravity(Gravity.CENTER);
            } else if (id.equals("premium") || id.equals("fortressBroken") || id.equals("capital")) {
                // The checkbox shows as on only for value 1; 0 and any other value show it off.
                holder.checkBox.setVisibility(View.VISIBLE);
                // The name sits beside the checkbox.
                holder.nameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                value = model.getName();
                if (model.getValueOrSelected() == 1) {
                    holder.checkBox.setImageResource(R.drawable.img_message_checkbox_on);
                } else {
                    holder.checkBox.setImageResource(R.drawable.img_message_checkbox_off);
                }
            } else if (id.equals("12") || id.equals("13") || id.equals("14") || id.equals("15") || id.equals("16")) {
                // Only value 1 displays 18%; every other value displays 0%, even if it came from
                // the 0–36 picker.
                if (model.getValueOrSelected() == 1) {
                    value = String.format("%d%%", 18);
                } else {
                    value = String.format("%d%%", 0);
                }
                holder.nameView.setGravity(Gravity.CENTER);
            } else if (id.equals("attacker_wonder_bonus") || id.equals("defender_wonder_bonus") || id.equals("5011")) {
                // These ids store the percentage directly, so value 12 shows "12%".
                value = String.format("%d%%", Integer.valueOf(model.getValueOrSelected()));
                holder.nameView.setGravity(Gravity.CENTER);
            } else if (id.contains("bonus")) {
                int bonusValue = model.getValueOrSelected();
                int percent = bonusValue == 1 ? 5 : bonusValue == 2 ? 10 : 0;
                value = String.format("%d%%", Integer.valueOf(percent));
                holder.nameView.setGravity(Gravity.CENTER);
            } else if (id.equals("27") || id.equals("morale_penalty")) {
                // Displays the same raw number as the final branch.
                value = String.valueOf(model.getValueOrSelected());
                holder.nameView.setGravity(Gravity.CENTER);
            } else {
                value = String.valueOf(model.getValueOrSelected());
                holder.nameView.setGravity(Gravity.CENTER);
            }
            holder.nameView.setText(value);
            // A fresh listener on each bind captures the position this holder is now bound to.
            holder.image.setOnClickListener(new ParameterClickListener(this, position));
        }
    }
}
