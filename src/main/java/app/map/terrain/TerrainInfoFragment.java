/*
 * Provides the shared base for terrain info popups. On inflation it applies content padding,
 * reveals and fills the special-resource block only when a subclass reports one, and then sets the
 * terrain description and the bonus list. All the data comes from the abstract getters that
 * subclasses implement.
 */
package app.map.terrain;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.SelectableOption;
import app.ui.adapter.TerrainModifierViewCreator;
import app.ui.controller.ViewController;
import app.ui.dialog.GlobalMapBaseDialog;

import net.drasato.pocketkingdom.R;

public abstract class TerrainInfoFragment<E extends Serializable, C extends ViewController> extends GlobalMapBaseDialog<E, C> {

    @Override
    public void onViewInflated(View view) {
        applyContentPadding();
        // The three special-resource getters are called only inside this check, so implementations
        // may assume a resource exists.
        if (hasSpecialResource()) {
            view.findViewById(R.id.special_resource_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.special_resource_name)).setText(getSpecialResourceName());
            ((TextView) view.findViewById(R.id.special_resource_description)).setText(getSpecialResourceDescription());
            showSpecialResourceIcon(getSpecialResourceId());
        }
        ((TextView) view.findViewById(R.id.terrain_description)).setText(getTerrainDescription());
        ((ListView) view.findViewById(R.id.terrain_bonuses_list)).setAdapter(new FactoryListAdapter(getActivity(), new TerrainModifierViewCreator(getActivity()), getBonuses()));
    }

    public abstract boolean hasSpecialResource();

    public abstract String getSpecialResourceDescription();

    public abstract String getSpecialResourceName();

    public abstract int getSpecialResourceId();

    public abstract SelectableOption[] getBonuses();

    public abstract String getTerrainDescription();
}
