/*
 * Handles a tap on a parameter row's icon in the simulator parameter list, with one of three
 * behaviours chosen by the parameter id. Toggle ids flip their value between 0 and 1 in place and
 * redraw the row. Ids with a fixed set of choices build a list of options, with the current value
 * marked selected, and open ChooseParamDialog with a ParameterRefreshListener. Every other id
 * opens the numeric SetParameterValueDialog with an ItemRefreshListener. Nothing happens when the
 * adapter has no item callback, and a callback that is present must be a SideBinding, because it
 * is cast to one.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.spy.model.ZennoVoSummary;
import app.util.BundleFactory;
import app.ui.helpers.LocaleHelper;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

/**
 * Captures the adapter and the row position at bind time, so a click acts on whichever model sits
 * at that index in the adapter's list when it is clicked.
 */
public class ParameterClickListener implements View.OnClickListener {
    public final ParametersFragment.ParametersAdapter adapter;
    public final int pos;

    public ParameterClickListener(ParametersFragment.ParametersAdapter adapter, int pos) {
        this.adapter = adapter;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        ParametersFragment.ParametersAdapter adapter = this.adapter;
        ParametersFragment.ParametersAdapter.ParameterItemCallback callback = adapter.itemCallback;
        if (callback != null) {
            int pos = this.pos;
            // The cast makes SideBinding a precondition; any other ParameterItemCallback
            // implementation throws ClassCastException here.
            SideBinding binding = (SideBinding) callback;
            ParametersModel param = adapter.parameters.get(pos);
            String id = param.getId();
            // The icon is looked up once and handed to whichever dialog opens below.
            int icon = AppUtils.getParameterIcon(param.getId());
            if (id.equals("premium") || id.equals("fortressBroken") || id.equals("capital")) {
                // 0 becomes 1 and any nonzero value becomes 0, so a stray value such as 2 also
                // toggles off.
                if (param.getValueOrSelected() == 0) {
                    param.setValue(1);
                } else {
                    param.setValue(0);
                }
                // Rebinding just this row redraws its checkbox image from the new value.
                adapter.notifyItemChanged(pos);
            } else if (id.equals("27") || id.equals("bonus_28") || id.equals("bonus_30") || id.equals("bonus_29") || id.equals("bonus_27") || id.equals("formation") || id.equals("terrain") || id.equals("defender_wonder_bonus") || id.equals("attacker_wonder_bonus") || id.equals("5011") || id.equals("12") || id.equals("13") || id.equals("14") || id.equals("15") || id.equals("16") || id.equals("morale_penalty")) {
                // Every id in the list above has its own case below, so each picker gets at least
                // the options its case adds.
                ParametersFragment fragment = binding.owner;
                // The left side is treated as the attacker, and the flag is handed to the refresh
                // listener.
                boolean isAttacker = binding.leftSide;
                ArrayList<ZennoVoSummary> options = new ArrayList<>();
                switch (id) {
                    case "attacker_wonder_bonus":
                    case "defender_wonder_bonus":
                        // Steps of 2 give 11 options: 0, 2, … 20, each stored as its percentage.
                        for (int i = 0; i <= 20; i += 2) {
                            options.add(new ZennoVoSummary(i, LocaleHelper.format("%d%%", Integer.valueOf(i)), param.getValueOrSelected() == i));
                        }
                        break;
                    case "terrain":
                        // Option ids are terrain ids, so the stored value is the terrain's id, not
                        // its index.
                        for (SimulatorEntity.Terrain t : fragment.model.getParameters().getTerrains()) {
                            options.add(new ZennoVoSummary(t.getId(), t.getName(), param.getValueOrSelected() == t.getId()));
                        }
                        break;
                    case "12":
                    case "13":
                    case "14":
                    case "15":
                    case "16":
                        // Simplified mode offers only stored values 0 and 1, labelled 0% and 18%,
                        // matching how the adapter shows these ids. Otherwise 37 options store the
                        // percentage itself, 0 to 36.
                        if (PelriRelV6App.simplifiedMode) {
                            options.add(new ZennoVoSummary(0, LocaleHelper.format("%d%%", 0), param.getValueOrSelected() == 0));
                            options.add(new ZennoVoSummary(1, LocaleHelper.format("%d%%", Integer.valueOf(18)), param.getValueOrSelected() == 1));
                            break;
                        }
                        for (int i = 0; i <= 36; i++) {
                            options.add(new ZennoVoSummary(i, LocaleHelper.format("%d%%", Integer.valueOf(i)), param.getValueOrSelected() == i));
                        }
                        break;
                    case "27": {
                        // The upper bound defaults to the last index of the per-fortress maxima, so
                        // 11 levels give 10. A nonzero max on the parameter replaces it. If min is
                        // above that bound, the list is empty.
                        int maxValue = fragment.model.getParameters().getRequirements().getMaxByFortess().length - 1;
                        if (param.getMaxValue() != 0) {
                            maxValue = param.getMaxValue();
                        }
                        for (int i = param.getMinValue(); i <= maxValue; i++) {
                            options.add(new ZennoVoSummary(i, String.valueOf(i), param.getValueOrSelected() == i));
                        }
                        break;
                    }
                    case "5011":
                        // Seven options, 0% to 6%, where the stored value equals the percentage.
                        for (int i = 0; i <= 6; i++) {
                            options.add(new ZennoVoSummary(i, LocaleHelper.format("%d%%", Integer.valueOf(i)), param.getValueOrSelected() == i));
                        }
                        break;
                    case "morale_penalty":
                        // Runs from the parameter's minimum up to 10, so a minimum of 3 gives 8
                        // options and a minimum above 10 gives none.
                        for (int i = param.getMinValue(); i <= 10; i++) {
                            options.add(new ZennoVoSummary(i, String.valueOf(i), param.getValueOrSelected() == i));
                        }
                        break;
                    case "formation":
                        // Like terrain, the option id is the formation's id.
                        for (SimulatorEntity.Formation f : fragment.model.getParameters().getFormations()) {
                            options.add(new ZennoVoSummary(f.getId(), f.getName(), param.getValueOrSelected() == f.getId()));
                        }
                        break;
                    case "bonus_27":
                    case "bonus_28":
                    case "bonus_29":
                    case "bonus_30":
                        // Bonus levels 0, 1 and 2 stand for 0%, 5% and 10%
                        options.add(new ZennoVoSummary(0, LocaleHelper.format("%d%%", 0), param.getValueOrSelected() == 0));
                        options.add(new ZennoVoSummary(1, LocaleHelper.format("%d%%", Integer.valueOf(5)), param.getValueOrSelected() == 1));
                        options.add(new ZennoVoSummary(2, LocaleHelper.format("%d%%", Integer.valueOf(10)), param.getValueOrSelected() == 2));
                        break;
                    default:
                        break;
                }
                // Options are shown in a scrollable layout. The dialog's public fields are set
                // after creation and before show, so they are in place when it displays.
                Bundle arguments = BundleFactory.createBundle("positive_bnt_txt_id", R.string.attack_select, "positive_bnt", true);
                arguments.putString("title_txt", param.getName());
                arguments.putInt("layout_r_id_scrollable", R.layout.simulator_choose_param_value_dialog);
                ChooseParamDialog chooseParamDialog = AppUtils.createDialogFragment(ChooseParamDialog.class, arguments);
                chooseParamDialog.parameters = param;
                chooseParamDialog.iconResId = icon;
                chooseParamDialog.options = options;
                // The refresh listener gets the side and the row position so it can apply the
                // chosen option and redraw the right row.
                chooseParamDialog.listener = new ParameterRefreshListener(fragment, param, isAttacker, adapter, pos);
                chooseParamDialog.show(fragment.getChildFragmentManager(), "choose_param_value_dialog");
            } else {
                // Any id not matched above takes free numeric entry.
                ParametersFragment fragment = binding.owner;
                SetParameterValueDialog instance = SetParameterValueDialog.createInstance(param);
                instance.model = param;
                instance.imageResId = icon;
                // This listener receives no side flag, only the fragment, the adapter and the row
                // position to redraw.
                instance.listener = new ItemRefreshListener(fragment, adapter, pos);
                instance.show(fragment.getChildFragmentManager(), "set_parameter_value_dialog");
            }
        }
    }
}
