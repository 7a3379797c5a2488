/*
 * Lists the player's field army and garrison, one row each, with every row holding a grid of
 * UnitView cells, and lets the user pick units to assemble. applyParams starts the asynchronous
 * load; when the model has units, loadItems supplies up to two Army rows and bindItemView builds a
 * fresh grid of cells for each. Selection lives in the model's IUnits objects: cell clicks and the
 * footer buttons change it there, then the outer adapter is notified so the rows rebind and
 * UnitItemRenderer reads the state back by position. updateButtonStates derives which footer
 * buttons are enabled from the same model.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.telvidex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import telvidex.TelviDexArmiesFragment;
import telvidex.TelviDexArmiesResultCallback;
import app.ui.list.AbstractView;
import app.ranking.Refreshable;
import tabs.ListTabFragment;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexArmiesAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;

public class TelviDexArmiesView extends
        ListTabFragment<TelviDexArmiesEntity, TelviDexArmiesFragment, Serializable> implements AdapterView.OnItemClickListener {

    public Refreshable loadingIndicator;

    /**
     * These constants serve as the footer buttons' view ids, and ButtonClickListener switches on
     * them, so each must stay distinct.
     */
    static final int BUTTON_SELECT_ALL = 0;
    static final int BUTTON_ASSEMBLE = 1;
    static final int BUTTON_RESET = 2;

    /**
     * Collects the cells that grid adapters created fresh; it is cleared before each rebind so it
     * does not keep cells from earlier binds. It is created in initUi, and applyParams clears it,
     * so initUi has to have run by then.
     */
    public List<UnitView> unitViews;

    public Button selectAllButton, resetButton, assembleButton;

    public AbstractView<TelviDexArmiesEntity, TelviDexArmiesFragment>.ViewClickListener clickListener = new ButtonClickListener(this);

    // Grid item tags telling which army a unit view belongs to
    private static final int VIEW_TYPE_FIELD = 5;
    private static final int VIEW_TYPE_GARRISON = 6;

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.move_army_armies_item;
    }

    @Override
    public void initUi(View content) {
        super.initUi(content);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);

        // Footer buttons are added in the order reset, select all, assemble; reset starts disabled
        // because nothing is selected yet, and updateButtonStates sets the real states later.
        List<Button> buttons = new ArrayList<>();
        resetButton = new IOButton(getActivity());
        resetButton.setText(R.string.campaign_reset);
        resetButton.setId(BUTTON_RESET);
        resetButton.setEnabled(false);
        resetButton.setOnClickListener(clickListener);
        buttons.add(resetButton);

        selectAllButton = new IOButton(getActivity());
        selectAllButton.setText(R.string.move_army_select_all);
        selectAllButton.setId(BUTTON_SELECT_ALL);
        selectAllButton.setOnClickListener(clickListener);
        buttons.add(selectAllButton);

        assembleButton = new IOButton(getActivity());
        assembleButton.setText(R.string.move_army_assemble);
        assembleButton.setId(BUTTON_ASSEMBLE);
        assembleButton.setOnClickListener(clickListener);
        buttons.add(assembleButton);

        TwoColumnsLayout layout = new TwoColumnsLayout(getActivity(), null);
        layout.setViews(buttons);
        baseViewFooter.addView(layout);

        showFooter();

        unitViews = new ArrayList<>();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        TelviDexArmiesEntity.Units units = model.getUnits();
        // updateButtonStates already hides the footer when there are no units; the branch below
        // also shows it again once units exist.
        updateButtonStates();
        if (units == null) {
            hideFooter();
        } else {
            showFooter();
        }
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.move_army_no_army_in_holdings);
    }

    @Override
    public Serializable[] loadItems() {
        // Field comes before garrison when both exist and a missing army is left out, so the
        // result has zero, one or two items; no units at all gives an empty array.
        TelviDexArmiesEntity.Units units = model.getUnits();
        Army armies[];

        if (units != null) {
            TelviDexArmiesEntity.FieldItems fieldItems = units.getField();
            TelviDexArmiesEntity.GarrisonItems garrisonItems = units
                    .getGarrison();

            ArrayList<Army> list = new ArrayList<>();

            if (fieldItems != null) {
                list.add(fieldItems);
            }

            if (garrisonItems != null) {
                list.add(garrisonItems);
            }

            armies = list.toArray(new Army[list.size()]);
        } else {
            armies = new Army[0];
        }

        return armies;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // loadArmies is asynchronous, and its result arrives through TelviDexArmiesResultCallback.
        // loadingIndicator must be assigned before this runs.
        unitViews.clear();
        TelviDexArmiesAsyncService service = AsyncServiceFactory
                .createAsyncService(TelviDexArmiesAsyncService.class,
                        new TelviDexArmiesResultCallback(controller,
                                controller.callback));
        service.loadArmies();

        loadingIndicator.onRequestRefresh();
    }

    @Override
    public void bindItemView(View convertView, int position, Serializable item) {
        Army army = (Army) item;

        TextView title = (TextView) convertView.findViewById(R.id.title);
        // Anything that is not field items gets the garrison title.
        if (army instanceof TelviDexArmiesEntity.FieldItems) {
            title.setText(R.string.move_army_field_army);
        } else {
            title.setText(R.string.move_army_garrison_army);
        }
        ExpandableHeightGridView gridView = (ExpandableHeightGridView) convertView.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        IUnits[] units = army.getUnits();
        // Every bind makes new UnitView objects, one per unit in array order, so a cell's grid
        // position equals the unit's index in the model array, which onItemClick and
        // UnitItemRenderer rely on.
        List<UnitView> unitViews = new ArrayList<>();
        for (IUnits unit : units) {
            UnitView unitView = new UnitView(getActivity(), null);
            unitView.setView(unit);
            unitViews.add(unitView);
        }

        UnitView[] views = unitViews.toArray(new UnitView[unitViews.size()]);
        // The renderer carries the tag that lets click handling tell which army a cell belongs to.
        UnitItemRenderer renderer = null;
        if (army instanceof TelviDexArmiesEntity.FieldItems) {
            renderer = new UnitItemRenderer(VIEW_TYPE_FIELD);
        } else if (army instanceof TelviDexArmiesEntity.GarrisonItems) {
            renderer = new UnitItemRenderer(VIEW_TYPE_GARRISON);
        }
        gridView.setAdapter(new FactoryListAdapter(getActivity(),
                renderer, views));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the Integer set by UnitItemRenderer, 5 for field or 6 for garrison, and
        // position indexes that army's unit array. Toggling happens on the model, not on the cell;
        // clearing the list and notifying the outer adapter make the rows rebuild and show the new
        // state.
        int role = (int) view.getTag();
        TelviDexArmiesEntity.Units unitArmies = model.getUnits();
        if (role == VIEW_TYPE_FIELD) {
            TelviDexArmiesEntity.FieldItems fieldItems = unitArmies
                    .getField();
            IUnits unit = fieldItems.getUnits()[position];
            unit.setSelected(!unit.isSelected());
        }  else if (role == VIEW_TYPE_GARRISON) {
            TelviDexArmiesEntity.GarrisonItems garrisonItems = unitArmies
                    .getGarrison();
            IUnits unit = garrisonItems.getUnits()[position];
            unit.setSelected(!unit.isSelected());
        }
        unitViews.clear();
        adapter.notifyDataSetChanged();
        updateButtonStates();
    }

    /**
     * Adapts UnitView items for one army's grid. A fresh slot uses the item's own view and records
     * it in unitViews; a recycled slot reuses convertView. In both cases it stamps the army tag
     * and applies the selected state of the model unit at the same position, so the cell shows
     * what the model holds.
     */
    public class UnitItemRenderer implements ViewCreator {

        public int viewType;

        public UnitItemRenderer(int viewType) {
            super();
            this.viewType = viewType;
        }

        @Override
        public View createView(LayoutInflater inflater, int position,
                               Object item, View convertView, ViewGroup parent) {
            UnitView unitView = (UnitView) item;
            if (convertView == null) {
                unitViews.add(unitView);
            } else {
                unitView = (UnitView) convertView;
            }

            unitView.setTag(viewType);
            IUnits unit = null;

            TelviDexArmiesEntity.Units unitArmies = model.getUnits();
            if (viewType == VIEW_TYPE_FIELD) {
                TelviDexArmiesEntity.FieldItems fieldItems = unitArmies
                        .getField();
                unit = fieldItems.getUnits()[position];
            } else if (viewType == VIEW_TYPE_GARRISON) {
                TelviDexArmiesEntity.GarrisonItems garrisonItems = unitArmies
                        .getGarrison();
                unit = garrisonItems.getUnits()[position];
            }

            unitView.setIsSelected(unit.isSelected());

            return unitView;
        }
    }

    /**
     * Select all is enabled unless every unit in both armies is selected, where a missing or empty
     * army counts as fully selected; reset is enabled when at least one unit in either army is
     * selected. For a field army of two units with one selected and no garrison, both buttons end
     * up enabled. The assemble button is left as it is.
     */
    public final void updateButtonStates() {
        if (model.getUnits() == null) {
            hideFooter();
            return;
        }
        boolean isSelectAllEnabled = false;

        TelviDexArmiesEntity.Units units = model.getUnits();
        TelviDexArmiesEntity.FieldItems fieldItems = units.getField();
        boolean isFieldAllSelected = true;
        if (fieldItems != null) {
            for (IUnits unit : fieldItems.getUnits()) {
                // Stops at the first unselected unit, since the flag can only go from true to
                // false.
                isFieldAllSelected = isFieldAllSelected && unit.isSelected();
                if (!isFieldAllSelected) {
                    break;
                }
            }
        }

        TelviDexArmiesEntity.GarrisonItems garrisonItems = units.getGarrison();
        boolean isGarrisonAllSelected = true;
        if (garrisonItems != null) {
            for (IUnits unit : garrisonItems.getUnits()) {
                isGarrisonAllSelected = isGarrisonAllSelected
                                && unit.isSelected();
                if (!isGarrisonAllSelected) {
                    break;
                }
            }
        }
        isSelectAllEnabled = !(isFieldAllSelected && isGarrisonAllSelected);

        selectAllButton.setEnabled(isSelectAllEnabled);

        boolean resetEnabled = false;
        boolean fieldContainsSelected = false;
        TelviDexArmiesEntity.Units unitArmies = model.getUnits();

        fieldItems = unitArmies.getField();
        if (fieldItems != null) {
            for (IUnits unit : fieldItems.getUnits()) {
                // The loop breaks on the first selected unit, so the flag ends true exactly when
                // some unit is selected; if none is, the last assignment leaves it false.
                fieldContainsSelected = unit.isSelected();
                if (fieldContainsSelected) {
                    break;
                }
            }
        }

        garrisonItems = unitArmies.getGarrison();
        boolean garrisonContainsSelected = false;
        if (garrisonItems != null) {
            for (IUnits unit : garrisonItems.getUnits()) {
                garrisonContainsSelected = unit.isSelected();
                if (garrisonContainsSelected) {
                    break;
                }
            }
        }

        resetEnabled = fieldContainsSelected || garrisonContainsSelected;
        resetButton.setEnabled(resetEnabled);
    }
    
    /**
     * Sets every unit of both armies to the given state, skipping a missing army, then clears the
     * recorded cells and notifies the outer adapter so the grids rebind from the model. Button
     * states are not updated here; ButtonClickListener does that after calling this.
     */
    public static void setAllSelected(TelviDexArmiesView listFragment,
            boolean selected) {
        TelviDexArmiesEntity.Units unitArmies = listFragment.model.getUnits();

        TelviDexArmiesEntity.FieldItems fieldItems = unitArmies.getField();
        if (fieldItems != null) {
            for (IUnits unit : fieldItems.getUnits()) {
                unit.setSelected(selected);
            }
        }

        TelviDexArmiesEntity.GarrisonItems garrisonItems = unitArmies.getGarrison();
        if (garrisonItems != null) {
            for (IUnits unit : garrisonItems.getUnits()) {
                unit.setSelected(selected);
            }
        }
        listFragment.unitViews.clear();
        listFragment.adapter.notifyDataSetChanged();
    }

    /**
     * One entry of an assemble request: the unit type and its source, 1 for the field army and 2
     * for the garrison as ButtonClickListener fills it. Being an inner class, each instance also
     * holds its enclosing fragment.
     */
    public class UnitsToMove implements Serializable {
        private static final long serialVersionUID = -8798651139009813737L;

        public String type;
        public int moveFrom;

        public UnitsToMove(String type, int moveFrom) {
            this.type = type;
            this.moveFrom = moveFrom;
        }
    }

    /**
     * Common type for the field and garrison items so both can be rows of the list; bindItemView
     * tells them apart with instanceof.
     */
    public interface Army extends Serializable {

        IUnits[] getUnits();
    }
}
