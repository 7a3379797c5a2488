/*
 * Lists the locations of an army-mobilization system message. Each row holds the location's name
 * and a grid with one unit view per army item at that location. loadItems takes the location array
 * from the model, and bindItemView fills each row. For the grid, bindItemView builds a fresh
 * adapter backed by ArmyItemViewFactory, which either reuses or creates a UnitView for each army
 * item. Rows are display-only, and the screen reports that it cannot go back.
 */
package app.messages.system.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.list.BaseListFragment;

import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;

public class AutomobilizedArmyFragment extends BaseListFragment {

    @Override
    public void initUi(View v) {
        super.initUi(v);
        itemsEnabled = false;
        hideDividerForRefresh();
    }

    private class ArmyItemViewFactory implements ViewCreator {

        @Override
        public View createView(LayoutInflater inflater, int position, Object item, View convertView, ViewGroup parent) {
            MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem armyItem = (MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem) item;
            // convertView is cast straight to UnitView, so the grid adapter may only hand back
            // views this factory created.
            UnitView unitView = (UnitView) convertView;
            if (unitView == null) {
                unitView = new UnitView(getActivity(), null);
            }
            unitView.setView(armyItem);
            return unitView;
        }
    }

    @Override
    public Object[] loadItems() {
        // The model is cast to the automobilized entity, so this fragment works only with that
        // entity type; each returned LocationsItem becomes one row.
        return ((MessagesSystemAutomobilizedArmyEntity) model).getLocations();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.msg_army_mobilization);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.move_army_armies_item;
    }

    @Override
    public void bindItemView(View bindingView, int position, Object item) {
        MessagesSystemAutomobilizedArmyEntity.LocationsItem model = (MessagesSystemAutomobilizedArmyEntity.LocationsItem) item;
        // The title is looked up by an id from net.drasato.pocketkingdom.R, so the row layout must declare that
        // id.
        TextView titleText = (TextView) bindingView.findViewById(net.drasato.pocketkingdom.R.id.title);
        titleText.setText(model.getName());
        ExpandableHeightGridView gridView = (ExpandableHeightGridView) bindingView.findViewById(R.id.grid_view);
        // A new factory and adapter are built on every bind, so a recycled row shows the army of
        // its new location and not the one it held before.
        ArmyItemViewFactory itemViewFactory = new ArmyItemViewFactory();
        MessagesSystemAutomobilizedArmyEntity.LocationsItem.ArmyItem[] armyItems = model.getArmy();
        FactoryListAdapter armyAdapter = new FactoryListAdapter(getActivity(),
                itemViewFactory, armyItems);
        gridView.setAdapter(armyAdapter);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
