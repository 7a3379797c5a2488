/*
 * Shows the player's army in a grid and lets them disband part or all of one unit type. Tapping a
 * cell selects that item, sets the footer slider's maximum to its count and shows the footer.
 * Moving the slider shows the wood and iron values, each a price times the slider value. Disband
 * sends the type and slider value to the disband service, after a confirmation dialog if
 * confirmations are on. When onResult receives the reply and it holds no blocking message, the
 * type is removed from remainingArmy if its whole count was disbanded; otherwise its count is
 * lowered. Either way the selection is cleared and the footer hidden. remainingArmy is copied from
 * the model only while needsReload is set: at start and after page swipes.
 */
package app.commandcenter.disband2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.controller.ViewController;
import elsalia.ElsaLiaForwardCallback;
import elsalia.ElsaLiaFragment;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.ui.settings.OtherSettingsFragment;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.disband.DisbandAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.util.NumberUtils;

public class ElsaLiaDialog extends AbstractView<ElsaLiaEntity, ElsaLiaFragment> implements View.OnClickListener,
        AdapterView.OnItemClickListener, CustomSlider.ValueChangedListener, HoldingsController.HoldingListener {

    public ExpandableHeightGridView armyGrid;
    public FactoryListAdapter<ArmyItem> armyAdapter;
    public TextView woodView;
    public TextView ironView;
    public CustomSlider slider;

    /**
     * Working copy of the model's army. Fully disbanded types are removed from it locally instead
     * of being reloaded from the model.
     */
    public List<ArmyItem> remainingArmy;

    public TextView emptyView;

    public ArmyItem selectedItem;

    /**
     * Array behind the current adapter. Grid click positions index into it, which is why
     * refreshContent rebuilds it and the adapter together.
     */
    public ArmyItem[] armyItems;

    /**
     * While true, refreshContent copies the army from the model again; it is cleared after a
     * successful copy.
     */
    public boolean needsReload = true;

    /**
     * Selection is stored on each item, so the highlight survives when views are recycled and
     * redrawn.
     */
    private class ArmyItemViewFactory implements ViewCreator {
        @Override
        public View createView(LayoutInflater inflater, int position,
                               Object object, View convertView, ViewGroup parent) {
            ArmyItem item = (ArmyItem) object;
            if (convertView == null) {
                convertView = new UnitView(getActivity(), null);
            }
            UnitView unitView = (UnitView) convertView;
            unitView.setView(item);
            if (item.isSelected()) {
                unitView.select();
            } else {
                unitView.deselect();
            }
            return convertView;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.grid_view;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.disband_army_title);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void initUi(View view) {
        // Registers this view as the controller's update listener.
        controller.updateListener = this;

        armyGrid = (ExpandableHeightGridView) view.findViewById(R.id.grid_view);
        armyGrid.setOnItemClickListener(this);
        emptyView = (TextView) view.findViewById(R.id.empty_view);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View footerView = inflater.inflate(R.layout.disband_footer, null);
        woodView = (TextView) footerView.findViewById(R.id.wood);
        ironView = (TextView) footerView.findViewById(R.id.iron);
        slider = (CustomSlider) footerView.findViewById(R.id.slider);
        slider.setOnSliderValueChangedListener(this);
        Button disband = (Button) footerView.findViewById(R.id.disband);
        disband.setOnClickListener(this);
        Button cancel = (Button) footerView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        // The footer holds the resource values, the slider and both buttons; it is shown on item
        // click and hidden on cancel or result.
        baseViewFooter.addView(footerView);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(
            Object result, Bundle extraData) {
        detachLoader();

        if (result instanceof MessageEntity) {
            handleEntityMessage((MessageEntity) result);
        }

        // Example: the selected count is 10 and the slider maximum is 10. A value of 10 removes
        // the type from the list; a value of 4 leaves a count of 6.
        if (!hasBlockingMessage((BaseEntity) result)) {
            int val = slider.getValue();
            if (val >= slider.getMaxValue()) {//if everything is disbanded
                // The first item with the selected type is removed, and refreshContent rebuilds
                // armyItems and a new adapter from the list. needsReload stays false, so the model
                // is not read again.
                for (int i = 0; i < remainingArmy.size(); i++) {
                    if (remainingArmy.get(i).getType().equals(selectedItem.getType())) {
                        remainingArmy.remove(i);
                        refreshContent();// this will update the grid
                        break;
                    }
                }
            } else {
                val = selectedItem.getCount() - val;
                selectedItem.setCount(val);
            }
        }

        // This runs whether or not the reply held a blocking message.
        selectedItem.setSelected(false);
        armyAdapter.notifyDataSetChanged();
        hideFooter();
    }

    @Override
    public void refreshContent() {
        if (needsReload) {
            ArmyItem[] army = model.getArmy();
            // With no army, the empty view shows and needsReload stays true, so the next call
            // tries the model again.
            if (army == null) {
                armyGrid.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            } else {
                // The copy goes into an ArrayList because the list from Arrays.asList has a fixed
                // size and onResult removes items from remainingArmy.
                remainingArmy = new ArrayList<>(Arrays.asList(army));
                needsReload = false;
            }
        }
        armyItems = remainingArmy.toArray(new ArmyItem[remainingArmy.size()]);

        // If every type has been disbanded, the list is empty and the empty view shows instead of
        // the grid.
        if ((armyItems != null) && (armyItems.length > 0)) {
            ArmyItemViewFactory factory = new ArmyItemViewFactory();
            armyAdapter = new FactoryListAdapter<>(getActivity(), factory, armyItems);
            armyGrid.setAdapter(armyAdapter);
            armyGrid.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            armyGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValueChanged(int value) {
        double ironPrice = selectedItem.getIronPrice();
        double woodPrice = selectedItem.getWoodPrice();
        // Each product is cut to a long. For example, a wood price of 2.5 and a value of 3 give
        // 7.5, which shows as 7.
        woodView.setText(NumberUtils.formatObject((long) (woodPrice * value)));
        ironView.setText(NumberUtils.formatObject((long) (ironPrice * value)));
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        switch (v.getId()) {
            case R.id.cancel:
                selectedItem.setSelected(false);
                armyAdapter.notifyDataSetChanged();
                hideFooter();
                break;
            case R.id.disband:
                if (OtherSettingsFragment.isConfirmationsEnabled()) {
                    String message = getStringRes(R.string.disband_army_confirmation_msg);
                    String unitName = selectedItem.getName();
                    // The confirmation text is formatted with the slider value first and the unit
                    // name second.
                    message = LocaleHelper.format(message, slider.getValue(), unitName);
                    showConfirmationDialog(message, null);
                } else {
                    disband();
                }
                break;
        }
    }

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        // The confirmation dialog's negative-button callback is what sends the disband request.
        disband();
    }

    /**
     * Sends the selected type and the current slider value; the reply is handled through the
     * controller's callback.
     */
    public final void disband() {
        String type = selectedItem.getType();
        int value = slider.getValue();

        DisbandAsyncService awtse = AsyncServiceFactory.createAsyncService(
                DisbandAsyncService.class,
                new ElsaLiaForwardCallback(controller, controller.callback));
        awtse.disband(type, value);
    }

    @Override
    public void onNextPageSwiped() {
        // A page swipe sets needsReload, so the next refreshContent copies the army from the model
        // again.
        needsReload = true;
        super.onNextPageSwiped();
    }

    @Override
    public void onPreviousPageSwiped() {
        needsReload = true;
        super.onPreviousPageSwiped();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The previous item is deselected first, so only one item is marked selected at a time.
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        selectedItem = armyItems[position];
        selectedItem.setSelected(true);
        armyAdapter.notifyDataSetChanged();
        // The slider's maximum is the item's count, so no more than the available units can be
        // chosen. The value restarts at 0 for each new selection.
        slider.setMaxValue(selectedItem.getCount());
        slider.setValue(0);//reset
        showFooter();
    }
}
