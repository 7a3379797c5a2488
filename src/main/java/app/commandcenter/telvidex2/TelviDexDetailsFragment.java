/*
 * Flattens the model's holdings into one list of rows and shows them in a four-column grid: a
 * header per holding, then a divider and unit rows for its field units, then the same for its
 * garrison. Selection state lives on the adapter and is shared with this fragment. selectedCounts
 * maps a list position to a chosen count, and selectedPosition is the row whose slider footer is
 * open, or -1 when none is. The footer buttons reset, fill or commit that state. Assemble groups
 * the positive counts by starting holding and by field or garrison side, then passes them to the
 * async service.
 */
package app.commandcenter.telvidex2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import telvidex.TelviDexDetailsCallback;

import tabs.BaseTabFragment;

import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AttackSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexDetailsAsyncService;
import org.pelrirel.android.v6.util.Unit;

public class TelviDexDetailsFragment extends
        BaseTabFragment<TelviDexDetailsEntity, telvidex.TelviDexDetailsFragment>
        implements View.OnClickListener, TelviDexAdapter.SelectionListener {
    public RecyclerView holdingsList;
    public TelviDexAdapter holdingsAdapter;
    public TextView emptyView;
    public View selectUnitsLayout;
    public AttackSlider slider;
    public View firstFooter;
    public IOButton resetButton;
    public IOButton allButton;
    public IOButton assembleButton;

    @Override
    public int getLayoutId() {
        return R.layout.move_army_details;
    }

    @Override
    public void initUi(View v) {
        holdingsList = (RecyclerView) v.findViewById(R.id.recycler);
        // Change animations are set to zero length, so the full redraws after each selection
        // change show no cross-fade.
        holdingsList.setNestedScrollingEnabled(false);
        holdingsList.getItemAnimator().setChangeDuration(0);
        // Four columns; the span lookup below returns 4 for full-row items, so the two numbers
        // must match.
        GridLayoutManager layoutManager = new RTLGridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 103 take one column, all others span the whole row
                return holdingsAdapter.getItemViewType(position) == 103 ? 1 : 4;
            }
        });
        holdingsList.setLayoutManager(layoutManager);
        // The adapter gets this fragment as its SelectionListener.
        holdingsAdapter = new TelviDexAdapter(this);
        holdingsList.setAdapter(holdingsAdapter);
        emptyView = (TextView) v.findViewById(R.id.empty_view);

        firstFooter = v.findViewById(R.id.first_footer);
        resetButton = (IOButton) v.findViewById(R.id.reset_button);
        resetButton.setOnClickListener(this);
        allButton = (IOButton) v.findViewById(R.id.all_button);
        allButton.setOnClickListener(this);
        assembleButton = (IOButton) v.findViewById(R.id.assemble_button);
        assembleButton.setOnClickListener(this);

        selectUnitsLayout = v.findViewById(R.id.footer_select_units_layout);
        slider = (AttackSlider) v.findViewById(R.id.custom_slider);
        v.findViewById(R.id.select_button).setOnClickListener(this);
        v.findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        // With no model, the adapter keeps its current rows.
        if (model != null) {
            ArrayList<TelviDexAdapter.TelviDexItem> items = new ArrayList<>();
            TelviDexDetailsEntity.Holding[] holdings = model.getHoldings();
            if (holdings != null) {
                for (TelviDexDetailsEntity.Holding holding : holdings) {
                    // Each holding adds a header, then its field rows, then its garrison rows; the
                    // positions in this list become the keys of selectedCounts.
                    int holdingId = holding.getHoldingId();
                    TelviDexAdapter.ProvinceItem holdingItem = new TelviDexAdapter.ProvinceItem(holdingId,
                            holding.getHoldingName(), holding.getHoldingType(), holding.getHoldingNum());
                    items.add(holdingItem);
                    addHoldingItems(items, holding.getField(), holdingId, false);
                    addHoldingItems(items, holding.getGarrison(), holdingId, true);
                }
            }
            // Selections are keyed by list position, so after a rebuild old keys would point at
            // different rows; both are cleared to match the new list.
            holdingsAdapter.selectedCounts.clear();
            holdingsAdapter.selectedPosition = -1;
            holdingsAdapter.items = items;
            holdingsAdapter.notifyDataSetChanged();
        }

        // The count includes header and divider rows, so a holding with no units still hides the
        // empty view.
        if (holdingsAdapter != null && holdingsAdapter.getItemCount() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        updateFooterState();
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup container) {
        // Set before super.setupFooter, which builds baseViewFooter, the footer searched on the
        // next lines.
        baseFooterLayout = R.layout.footer_move_army_holdings;
        super.setupFooter(inflater, container);
        View footerDivider = baseViewFooter.findViewById(R.id.footer_top_divider);
        ViewUtils.setMarginsKeepDefaults(footerDivider, 0, 0, 0, 0);
    }

    /**
     * Appends a divider and then one row per unit for one side of a holding. A null list adds
     * nothing, not even the divider, while an empty list adds only the divider.
     */
    public final void addHoldingItems(ArrayList<TelviDexAdapter.TelviDexItem> list,
                                 ArrayList<TelviDexDetailsEntity.ArmyUnit> holdingItems,
                                 int holdingId, boolean isDeffensive) {
        if (holdingItems != null) {
            list.add(new TelviDexAdapter.DividerItem(holdingId, isDeffensive));
            for (TelviDexDetailsEntity.ArmyUnit unit : holdingItems) {
                TelviDexAdapter.UnitItem unitItem = new TelviDexAdapter.UnitItem(unit, holdingId, isDeffensive);
                list.add(unitItem);
            }
        }
    }

    /**
     * When there are rows, shows either the main buttons (no open row) or the slider footer reset
     * to 0 (a row is open); with no rows the footer is hidden.
     */
    public final void updateFooterState() {
        if (holdingsAdapter != null && holdingsAdapter.getItemCount() > 0) {
            if (holdingsAdapter.selectedPosition == -1) {
                updateButtons();
            } else {
                // The slider starts at 0 and does not show the count already stored for the open
                // row.
                slider.setValue(0);
                firstFooter.setVisibility(View.GONE);
                selectUnitsLayout.setVisibility(View.VISIBLE);
            }
            showFooter();
        } else {
            hideFooter();
        }
    }

    /**
     * Shows the main buttons and sets their state. Reset and Assemble need at least one positive
     * count. All is disabled only when every unit row other than a light spy already holds its
     * full count. Example: a row at position 1 with count 10 and a light spy at 2 with count 5,
     * selection {1:10}: the light spy is skipped, so All is disabled.
     */
    public final void updateButtons() {
        firstFooter.setVisibility(View.VISIBLE);
        selectUnitsLayout.setVisibility(View.GONE);
        boolean hasAnySelected = false;
        SparseIntArray selection = holdingsAdapter.selectedCounts;
        if (selection != null) {
            for (int i = 0; i < selection.size(); i++) {
                if (selection.valueAt(i) > 0) {
                    hasAnySelected = true;
                    break;
                }
            }
        }
        resetButton.setEnabled(hasAnySelected);
        if (hasAnySelected) {//to prevent unnecessary calculation
            // everything is selected when each unit except light spies is taken in full
            boolean everythingSelected = true;
            ArrayList<TelviDexAdapter.TelviDexItem> items = holdingsAdapter.items;
            if (items != null) {
                // Positions with no entry are read as 0.
                for (int i = 0; i < items.size(); i++) {
                    TelviDexAdapter.TelviDexItem item = items.get(i);
                    if (item instanceof TelviDexAdapter.UnitItem) {
                        TelviDexAdapter.UnitItem unitItem = (TelviDexAdapter.UnitItem) item;
                        if (!unitItem.unit.getUnit().equals(Unit.LIGHT_SPY)
                                && selection.get(i, 0) < unitItem.unit.getCount()) {
                            everythingSelected = false;
                            break;
                        }
                    }
                }
            }
            allButton.setEnabled(!everythingSelected);
        } else {
            // With nothing selected, All is always offered.
            allButton.setEnabled(true);
        }
        assembleButton.setEnabled(hasAnySelected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_button:
                // Reset clears both the open row and every stored count.
                holdingsAdapter.selectedPosition = -1;
                holdingsAdapter.selectedCounts.clear();
                holdingsAdapter.notifyDataSetChanged();
                updateButtons();
                break;
            case R.id.all_button:
                if (holdingsAdapter.items != null) {
                    // Closes any open slider row before filling counts.
                    holdingsAdapter.selectedPosition = -1;
                    for (int i = 0; i < holdingsAdapter.items.size(); i++) {
                        TelviDexAdapter.TelviDexItem item = holdingsAdapter.items.get(i);
                        if (item instanceof TelviDexAdapter.UnitItem) {
                            TelviDexAdapter.UnitItem unitItem = (TelviDexAdapter.UnitItem) item;
                            // light spies are left out of "select all"
                            if (!unitItem.unit.getUnit().equals(Unit.LIGHT_SPY)) {
                                // Light spy rows are not written, so any count chosen for them by
                                // hand stays as it was.
                                holdingsAdapter.selectedCounts.put(i, unitItem.unit.getCount());
                            }
                        }
                    }
                }
                holdingsAdapter.notifyDataSetChanged();
                updateButtons();
                break;
            case R.id.assemble_button:
                startAssemble();
                break;
            case R.id.select_button:
                // Commits the slider value for the open row; storing 0 leaves an entry that
                // updateButtons and startAssemble treat as unselected.
                int sliderValue = slider.getValue();
                int position = holdingsAdapter.selectedPosition;
                // With no open row, only the buttons are refreshed.
                if (position != -1) {
                    holdingsAdapter.selectedCounts.put(position, sliderValue);
                    holdingsAdapter.selectedPosition = -1;
                    holdingsAdapter.notifyDataSetChanged();
                }
                updateButtons();
                break;
            case R.id.cancel_button:
                // Cancel closes the open row and keeps the count it had before.
                holdingsAdapter.selectedPosition = -1;
                holdingsAdapter.notifyDataSetChanged();
                updateButtons();
                break;
            default:
                break;
        }
    }

    /**
     * The assemble button and the screen are disabled before the request is built and sent.
     */
    private void startAssemble() {
        assembleButton.setEnabled(false);
        disableRootView();
        disableLayout();

        ArrayList<TelviDexAdapter.TelviDexItem> items = holdingsAdapter.items;
        SparseIntArray counts = holdingsAdapter.selectedCounts;
        if(items != null && counts != null) {
            // Maps the starting holding id, as a string, to an Army whose field and garrison maps
            // go from unit type to count. Example: holding 7 with 3 field units and 2 garrison
            // units of type A gives {"7": field {A:3}, garrison {A:2}}.
            HashMap<String, TelviDexDetailsAsyncService.Army> armies = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                TelviDexAdapter.TelviDexItem item = items.get(i);
                if(item instanceof TelviDexAdapter.UnitItem) {
                    int selected = counts.get(i, 0);
                    if(selected > 0) {
                        TelviDexAdapter.UnitItem unitItem = (TelviDexAdapter.UnitItem) item;
                        String key = String.valueOf(unitItem.startHoldingId);
                        boolean garrison = unitItem.startGarrison;
                        String unitName = unitItem.unit.getType();
                        TelviDexDetailsAsyncService.Army  army = armies.get(key);

                        if(army == null) {
                            army = new TelviDexDetailsAsyncService.Army();
                            armies.put(key, army);
                        }

                        HashMap<String, Integer> unitsMap;
                        if(garrison) {
                            unitsMap = army.getGarrison();
                            if(unitsMap == null) {
                                unitsMap = new HashMap<>();
                            }
                            // The setter runs every time, so a map created just above is stored on
                            // the army.
                            army.setGarrison(unitsMap);
                        } else {
                            unitsMap = army.getField();
                            if(unitsMap == null) {
                                unitsMap = new HashMap<>();
                            }
                            army.setField(unitsMap);
                        }
                        // If two rows on the same side share a type, the later row's count
                        // replaces the earlier one.
                        unitsMap.put(unitName, selected);
                    }
                }
            }
            AsyncServiceFactory.createAsyncService(
                    TelviDexDetailsAsyncService.class,
                    new TelviDexDetailsCallback(controller, controller.callback))
                    .assembleArmies(armies);
        }
    }

    @Override
    public void dismissView() {
        // Hides the keyboard of the slider's number input before the view goes away; pauseView
        // does the same.
        hideKeyboard(slider.getNumberInput());
        super.dismissView();
    }

    @Override
    public void pauseView() {
        hideKeyboard(slider.getNumberInput());
        super.pauseView();
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean isTelviDexView() {
        return true;
    }
}
