/*
 * Lets the user pick how many of each field unit to donate, then sends the donation. The picked
 * amount and the highlight live on each ArmyOnFieldItem, which the grid views and
 * QuaneRaClickListener both read and write. Tapping a grid cell makes that item selectedUnit and
 * opens the slider footer. The listener then commits or cancels and restores the main footer
 * through updateFooter. donateSelectedArmy collects the positive campaign counts and passes them,
 * with the holding id from params, to QuaneRaAsyncService. The result comes back through onResult.
 */
package ui.commandcenter.quanera;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;

import app.ui.dialog.ButtonDialog;
import app.ui.controller.ViewController;
import quanera.QuaneRaForwardCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import tabs.BaseTabFragment;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.QuaneRaEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.QuaneRaAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.QuaneRaAsyncService.Army;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.util.NumberUtils;

public class QuaneRaFragment extends BaseTabFragment<QuaneRaEntity, quanera.QuaneRaFragment> implements AdapterView.OnItemClickListener,
        HoldingsController.HoldingListener {
// This Fragment lets you select a part of army and donate it
    public ExpandableHeightGridView gridView;
    public TextView emptyView;
    /**
     * Replaced on each refreshContent. The adapter, onItemClick and the click listener all index
     * this same array.
     */
    public QuaneRaEntity.ArmyOnFieldItem[] armies;
    public FactoryListAdapter<QuaneRaEntity.ArmyOnFieldItem> armyAdapter;
    /**
     * The item whose count is being edited with the slider. It stays null until the first grid
     * tap.
     */
    public QuaneRaEntity.ArmyOnFieldItem selectedUnit;
    public LinearLayout mainFooter, unitFooter;
    public Button resetButton,	allButton, nextButton;
    public CustomSlider slider;
    /**
     * Created during field initialisation, so it holds this fragment before the constructor body
     * runs.
     */
    public AbstractView<QuaneRaEntity, quanera.QuaneRaFragment>.ViewClickListener clickListener = new QuaneRaClickListener(this);

    public QuaneRaFragment() {
        autoLoad = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grid_view;
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        gridView = (ExpandableHeightGridView) view.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        // Inflated without a parent and then installed through setFooterView, which holds both
        // footers.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.campaign_footer,
                null);
        mainFooter = (LinearLayout) footerView.findViewById(R.id.main_footer);
        LinearLayout forDeonate = (LinearLayout) footerView.findViewById(R.id.for_donate_army);
        forDeonate.setVisibility(View.VISIBLE);
        TextView distance = (TextView) footerView.findViewById(R.id.distance);
        // The distance text is filled only when the caller passed a distance.
        if (params != null && params.containsKey("distance")) {
            distance.setText(NumberUtils.formatObject(params.getInt("distance")));
        }
        resetButton = (Button) footerView.findViewById(R.id.reset_seleced);
        // Starts disabled because no unit has a campaign count yet.
        resetButton.setEnabled(false);
        resetButton.setOnClickListener(clickListener);
        allButton = (Button) footerView.findViewById(R.id.all);
        allButton.setOnClickListener(clickListener);
        nextButton = (Button) footerView.findViewById(R.id.next);
        nextButton.setText(R.string.donate);
        nextButton.setOnClickListener(clickListener);
        mainFooter.setVisibility(View.VISIBLE);
        unitFooter = (LinearLayout) footerView.findViewById(R.id.unit_footer);
        slider = (CustomSlider) footerView.findViewById(R.id.custom_slider);
        Button select = (Button) footerView.findViewById(R.id.select);
        select.setOnClickListener(clickListener);
        Button cancel = (Button) footerView.findViewById(R.id.cancel);
        cancel.setOnClickListener(clickListener);
        // The unit footer stays hidden until a grid cell is tapped.
        unitFooter.setVisibility(View.GONE);
        setFooterView(footerView);
        showFooter();
    }

    @Override
    public void refreshContent() {
        this.armies = model.getArmyOnField();
        // A new adapter is built on every refresh over the freshly loaded array.
        if (armies != null && armies.length > 0) {
            UnitViewFactory factory = new UnitViewFactory();
            armyAdapter = new FactoryListAdapter<>(getActivity(), factory, armies);
            gridView.setAdapter(armyAdapter);
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // With no units, the whole footer is hidden and the empty message is shown.
            baseViewFooter.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        updateFooter();
    }

    public class UnitViewFactory implements ViewCreator {
        @SuppressLint("NewApi")
        @Override
        public View createView(LayoutInflater inflater, int position, Object itemType, View concertView, ViewGroup parent) {
            QuaneRaEntity.ArmyOnFieldItem type = (QuaneRaEntity.ArmyOnFieldItem) itemType;
            View view = concertView;
            // Recycled views are reused; a new UnitView is made only when none is passed in.
            if (view == null) {
                view = new UnitView(getActivity(), null);
            }
            ((UnitView) view).setPrepared(0);
            ((UnitView) view).setView(type);
            int count = type.getCount();
            if (count > 0) {
                ((UnitView) view).setPrepared(type.getCampaignCount());
            }
            if (type.isSelected()) {
                ((UnitView) view).select();
            } else {
                ((UnitView) view).deselect();
            }
            return view;
        }
    }


    @Override
    public String getTitle() {
        return getStringRes(R.string.donate_army_title);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result,
                                                                            Bundle savedInstanceState) {
        detachLoader();
        // Only message results are handled; anything else is ignored after the loader is detached.
        if (result instanceof MessageEntity) {
            handleEntityMessage((MessageEntity) result);
        }
    }

    @Override
    public void onDialogPositive(ButtonDialog dialog) {
        dialog.dismiss();
    }

    /**
     * The negative button is the confirming action of the donation dialog, so it sends the
     * donation.
     */
    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        dialog.dismiss();
        donateSelectedArmy();
    }

    public final void donateSelectedArmy() {
        // One Army entry per type: if two items share a type, the later item's count replaces the
        // earlier one rather than adding to it. For example, X with 3 and then X with 4 sends X
        // with 4.
        HashMap<String, Army> uniqueArmies = new HashMap<>();
        for (int i = 0; i < armies.length; i++) {
            int count = armies[i].getCampaignCount();
            if (count > 0) {
                String type = armies[i].getType();
                uniqueArmies.put(type, new Army(type, count));
            }
        }
        int size = uniqueArmies.size();
        // HashMap gives no fixed order, so the array order is not tied to the grid order.
        Army donateArmies[] = uniqueArmies.values().toArray(new Army[size]);
        // Read from params. It is null when the caller supplied no holdingId.
        String holdingId = params.getString("holdingId");
        // The callback forwards the service's result to the controller.
        QuaneRaAsyncService quaneRaAsyncService = AsyncServiceFactory.
                createAsyncService(QuaneRaAsyncService.class, new QuaneRaForwardCallback(controller, controller.callback));
        quaneRaAsyncService.quaneRa(holdingId, donateArmies);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the previous highlight so that at most one item is selected.
        if (selectedUnit != null) {
            selectedUnit.setSelected(false);
        }
        // Grid positions map directly to array indexes because the adapter was built from this
        // array.
        selectedUnit = armies[position];
        selectedUnit.setSelected(true);
        armyAdapter.notifyDataSetChanged();
        int count = selectedUnit.getCampaignCount();
        // The slider runs up to the unit's full count and opens at the amount already picked.
        slider.setMaxValue(selectedUnit.getCount());
        slider.setValue(count);
        mainFooter.setVisibility(View.GONE);
        unitFooter.setVisibility(View.VISIBLE);
    }

    public final void updateFooter() {
        // With no units, all three buttons are disabled. Otherwise their states are left as the
        // listener set them, and the main footer is always shown again.
        if (armies == null || armies.length == 0){
            resetButton.setEnabled(false);
            allButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
        mainFooter.setVisibility(View.VISIBLE);
        unitFooter.setVisibility(View.GONE);
    }

}
