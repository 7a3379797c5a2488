/*
 * Hosts the simulator tabs in the fixed order army, parameters, generals, and labels each tab
 * button by the type of its fragment.
 */
package app.commandcenter.simulator2;

import android.view.View;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class SimulatorFragment extends TabHostFragment {

    @Override
    public void onItemSelected(int index, @Nullable Serializable newModel) {
        // When no new model is given, the current one is passed on, so switching tabs keeps the
        // shared simulator data.
        super.onItemSelected(index, newModel == null ? this.model : newModel);
    }

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();
        tabs.add(new ArmySimulatorFragment());
        tabs.add(new ParametersFragment());
        tabs.add(new GeneralsSimulatorFragment());
        return new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Any tab that is neither the army fragment nor the parameters fragment gets the
                // generals label.
                String title = getStringRes(tab instanceof ArmySimulatorFragment
                        ? R.string.simulator_army
                        : tab instanceof ParametersFragment
                        ? R.string.simulator_parameters
                        : R.string.simulator_generals
                );
                return createTabButton(title);
            }
        };
    }

    @Override
    public String getTitle() {
        return getString(R.string.simulator_title);
    }
}
