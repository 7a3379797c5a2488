/*
 * Shows the units from the model in a grid and lets each unit's chosen count (its campaign count)
 * be set with a slider, then sends the chosen units on to open the holdings step. refreshContent
 * takes the units array from the model, wraps it in a FactoryListAdapter that uses
 * UnitItemViewFactory, and shows either the grid or the empty view. Tapping a cell highlights that
 * unit and swaps the main footer for a unit footer whose slider is bounded by the unit's count.
 * The footer buttons write straight into the shared units array and selectedUnit, then notify the
 * adapter and recompute which buttons are enabled.
 */
package app.commandcenter.telvidex2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import tabs.BaseTabFragment;

import telvidex.TelviDexHoldingsViewCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexCurrentAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.Units;

public class TelviDexCurrentFragment extends BaseTabFragment<TelviDexCurrentEntity, telvidex.TelviDexCurrentFragment> implements
        AdapterView.OnItemClickListener {

    public GridView gridView;
    public TextView emptyView;
    /**
     * Same array the model returns, so counts and selection flags written here change the model's
     * items; a grid position indexes this array directly.
     */
    public TelviDexCurrentEntity.UnitsItem[] units;
    public LinearLayout unitFooter;
    public LinearLayout mainFooter;
    public CustomSlider slider;
    public Button resetButton;
    public Button allButton;
    public Button nextButton;
    /**
     * Unit whose slider footer was last opened; it is null until the first grid tap, and select or
     * cancel only clear its flag, not this reference.
     */
    public TelviDexCurrentEntity.UnitsItem selectedUnit;
    public FactoryListAdapter<TelviDexCurrentEntity.UnitsItem> adapter;

    public TelviDexCurrentFragment() {
        super();
        // The base class builds its footer from this field, so setting it in the constructor puts
        // it in place before any view exists.
        baseFooterLayout = R.layout.campaign_footer;
    }

    @Override
    public void initUi(View v) {
        gridView = (GridView) v.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        emptyView = (TextView) v.findViewById(R.id.empty_view);
        unitFooter = (LinearLayout) v.findViewById(R.id.unit_footer);
        slider = (CustomSlider) v.findViewById(R.id.custom_slider);
        Button sel = (Button) v.findViewById(R.id.select);
        sel.setOnClickListener(clickListener);
        Button cancel = (Button) v.findViewById(R.id.cancel);
        cancel.setOnClickListener(clickListener);
        // Starting state: unit footer hidden and main footer shown, though hideFooter below keeps
        // the whole footer out of sight until there are units.
        unitFooter.setVisibility(View.GONE);
        mainFooter = (LinearLayout) v.findViewById(R.id.main_footer);
        resetButton = (Button) v.findViewById(R.id.reset_seleced);
        resetButton.setOnClickListener(clickListener);
        allButton = (Button) v.findViewById(R.id.all);
        allButton.setOnClickListener(clickListener);
        nextButton = (Button) v.findViewById(R.id.next);
        nextButton.setOnClickListener(clickListener);
        mainFooter.setVisibility(View.VISIBLE);
        hideFooter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.grid_view;
    }

    @Override
    public void refreshContent() {
        // A new adapter is built on every refresh, so the grid always binds to the array instance
        // the model currently holds.
        units = model.getUnits();
        if (units != null && units.length > 0) {
            ViewCreator factory = new UnitItemViewFactory();
            adapter = new FactoryListAdapter<>(getActivity(), factory, units);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        // Runs in both branches so the footer follows whether the array has units.
        updateUnitFooters();
    }

    /**
     * All is enabled unless every unit's campaign count equals its count, and Reset is enabled
     * when any campaign count is above 0. Example: counts 5 and 3 with campaign counts 5 and 0
     * give "not all", so All is enabled, and the first unit's 5 enables Reset. With null or empty
     * units the buttons are left as they are.
     */
    public final void updateSelectionState() {
        if(units != null && units.length != 0) {
            boolean allAreSelected = true;
            for (TelviDexCurrentEntity.UnitsItem unit : units) {
                if (unit.getCampaignCount() != unit.getCount()) {
                    allAreSelected = false;
                    break;
                }
            }

            // Every unit is taken in full, so All has nothing to add; Reset is enabled and the
            // second scan is skipped.
            if (allAreSelected) {
                allButton.setEnabled(false);
                resetButton.setEnabled(true);
                return;
            }

            allButton.setEnabled(true);
            boolean noneSelected = true;
            for (TelviDexCurrentEntity.UnitsItem unit : units) {
                if (unit.getCampaignCount() > 0) {
                    noneSelected = false;
                    break;
                }
            }
            resetButton.setEnabled(!noneSelected);
        }
    }

    /**
     * Returns the footer to its default mode, with main buttons shown and the slider footer
     * closed, and refreshes the button states; with no units the whole footer is hidden.
     */
    public final void updateUnitFooters() {
        if (units != null && units.length != 0) {
            showFooter();
            mainFooter.setVisibility(View.VISIBLE);
            unitFooter.setVisibility(View.GONE);
            updateSelectionState();
        } else {
            hideFooter();
        }
    }

    /**
     * One listener serves every footer button and dispatches on the view id.
     */
    public ViewClickListener clickListener = new ViewClickListener() {

        @Override
        public void handleClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.select:
                    // The slider value becomes the unit's chosen count; onItemClick set the
                    // slider's maximum to this unit's count.
                    selectedUnit.setCampaignCount(slider.getValue());
                    selectedUnit.setSelected(false);
                    adapter.notifyDataSetChanged();

                    updateUnitFooters();
                    updateFooterVisibility();
                    updateSelectionState();
                    break;

                // Cancel keeps the unit's previous campaign count and only drops the highlight.
                case R.id.cancel:
                    selectedUnit.setSelected(false);
                    adapter.notifyDataSetChanged();
                    updateUnitFooters();
                    updateFooterVisibility();
                    break;

                case R.id.next:
                    // collect the chosen units by type and open the holdings screen with them
                    HashMap<String, Units> selectedUnits = new HashMap<>();
                    // Only units with a positive campaign count are collected; the map is keyed by
                    // type, so when two items share a type the later one's entry is kept.
                    for (int i = 0; i < units.length; i++) {
                        int campaignCount = units[i].getCampaignCount();
                        if (campaignCount > 0) {
                            String type = units[i].getType();
                            selectedUnits.put(type, new Units(type, campaignCount));
                        }
                    }
                    // Array order follows the HashMap's iteration order, not grid order.
                    Units[] unitsArray = selectedUnits.values().toArray(new Units[selectedUnits.size()]);
                    // A bundle is created if needed so the selection can be attached to it.
                    if (params == null) {
                        params = new Bundle();
                    }
                    // Example: if every campaign count is 0, the array is empty and only the toast
                    // shows; otherwise the array goes under "unitItems" and the holdings call is
                    // made with a callback carrying these params.
                    if (unitsArray.length > 0) {
                        params.putParcelableArray("unitItems", unitsArray);
                        AsyncServiceFactory.createAsyncService(
                                TelviDexCurrentAsyncService.class,
                                new TelviDexHoldingsViewCallback(controller, controller.callback, params))
                                .openHoldings();
                        // Leaves the switch so the no-selection toast is skipped.
                        break;
                    }
                    showToast(getStringRes(R.string.move_army_no_slected_units));
                    break;

                case R.id.all:
                    // Sets every unit to its full count without touching selection flags or the
                    // open slider footer.
                    for (int i = 0; i < units.length; i++) {
                        units[i].setCampaignCount(units[i].getCount());
                    }
                    adapter.notifyDataSetChanged();
                    updateFooterVisibility();
                    updateSelectionState();
                    break;

                case R.id.reset_seleced:
                    // Clears both the highlight and the count for every unit; selectedUnit still
                    // points at the last tapped item.
                    for (int i = 0; i < units.length; i++) {
                        units[i].setSelected(false);
                        units[i].setCampaignCount(0);
                    }
                    adapter.notifyDataSetChanged();
                    updateFooterVisibility();
                    updateSelectionState();
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public boolean canGoBack() {
        return true;
    }

    /**
     * Moves the highlight from the previously tapped unit to the tapped one and opens the slider
     * footer preset to its current campaign count. Position i indexes units directly because the
     * adapter was built from the same array.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(selectedUnit != null) {
            selectedUnit.setSelected(false);
        }

        selectedUnit = units[i];
        selectedUnit.setSelected(true);
        adapter.notifyDataSetChanged();

        int currentSliderValue = selectedUnit.getCampaignCount();

		// The range is set to this unit's count before its current value is applied.
		slider.setMaxValue(selectedUnit.getCount());
        slider.setValue(currentSliderValue);
		
		// Swaps footers; updateUnitFooters swaps them back after select or cancel.
		mainFooter.setVisibility(View.GONE);
        unitFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a UnitView only when there is no recycled view. The unit, prepared count and highlight
     * are applied on every call, so recycled views pick up the current state.
     */
    public class UnitItemViewFactory implements ViewCreator {
        @Override
        public View createView(LayoutInflater inflater, int index, Object object, View recycledView, ViewGroup parent) {
            TelviDexCurrentEntity.UnitsItem item = (TelviDexCurrentEntity.UnitsItem) object;
            UnitView unitView = null;
            if (recycledView == null) {
                unitView = new UnitView(getActivity(), null);
                unitView.setView(item);
            } else {
                unitView = (UnitView) recycledView;
                unitView.setPrepared(0);
                unitView.setView(item);
            }

            int count = item.getCount();
            // The prepared number is only written for units that have any count at all.
            if (count > 0) {
                unitView.setPrepared(item.getCampaignCount());
            }
            if (item.isSelected()) {
                unitView.select();
            } else {
                unitView.deselect();
            }
            return unitView;
        }
    }
}
