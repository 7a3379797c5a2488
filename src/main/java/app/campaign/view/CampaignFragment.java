/*
 * Campaign screen that lists the army on field in a grid and lets the player choose how many of
 * each unit to send and for how long. Opening it asks the controller's campaign service to open
 * the campaign. refreshContent fills the grid, resets the time to the first option and builds the
 * main footer. Tapping a unit swaps the main footer for a slider footer. CampaignClickListener
 * handles the buttons, writing campaign counts into the shared armies array that the grid renderer
 * and button-state logic read.
 */
package app.campaign.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.attack.ui.AttackFragment;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.campaign.CampaignScreen;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AttackSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;

/**
 * Also serves as its controller's update listener and as the grid's item-click listener.
 */
public class CampaignFragment
        extends AbstractView<AttackEntity, CampaignScreen>
        implements HoldingsController.HoldingListener, AdapterView.OnItemClickListener {
    public LinearLayout headerLayout;
    /**
     * Shared with the adapter and click listener; each item carries its own campaign count and
     * selection flag until refreshContent reloads the array from the model.
     */
    public ArmyItem[] armies;
    public Button resetButton;
    public Button allButton;
    public Button startButton;
    public View footerView;
    public FactoryListAdapter<ArmyItem> adapter;
    public ImageButton infoButton;
    public EditText timeEdit;
    /**
     * Chosen duration entry; its value is the option index turned into seconds when the campaign
     * is sent.
     */
    public PickerDialogValue selectedTime;
    public View unitFooterView;
    /**
     * Unit whose slider footer is open, or null before the first grid tap.
     */
    public ArmyItem selectedItem;
    public AttackSlider slider;
    public ExpandableHeightGridView gridView;
    public TextView emptyView;
    /**
     * Created with the fragment, so one listener serves the buttons wired in initUi and in both
     * footers.
     */
    public ViewClickListener clickListener = new CampaignClickListener(this);

    /**
     * Reset is enabled when any army has a positive campaign count, and all when any army still
     * has units not yet assigned; with no armies both are disabled.
     */
    public final void updateButtonStates() {
        boolean hasCampaignArmies = false;
        boolean hasAvailableArmies = false;
        if (armies != null && armies.length > 0) {
            for (ArmyItem item : armies) {
                if (item.getCampaignCount() > 0) {
                    hasCampaignArmies = true;
                }
                if (item.getCampaignCount() < item.getCount()) {
                    hasAvailableArmies = true;
                }
            }
        }
        setButtonsEnabled(hasCampaignArmies, hasAvailableArmies);
    }

    /**
     * Needs the footer buttons, which exist only after setupFooter has inflated the main footer.
     */
    public final void setButtonsEnabled(boolean hasCampaignArmies, boolean hasAvailableArmies) {
        allButton.setEnabled(hasAvailableArmies);
        resetButton.setEnabled(hasCampaignArmies);
    }

    /**
     * Builds the main footer on first use and reuses it later. It shows or hides the footer and
     * header depending on whether any army is on the field, hides the slider footer and recomputes
     * button states.
     */
    public final void setupFooter() {
        showFooter();
        // The local reads the model again and shadows the armies field within this method.
        ArmyItem[] armies = model.getArmyOnField();

        // Inflated once; footerView keeps only its main_footer part, while the whole inflated view
        // goes into the base footer.
        if (footerView == null) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.campaign_footer, null);
            footerView = view.findViewById(R.id.main_footer);

            resetButton = (Button) footerView.findViewById(R.id.reset_seleced);
            resetButton.setText(R.string.campaign_reset);
            resetButton.setOnClickListener(clickListener);

            allButton = (Button) footerView.findViewById(R.id.all);
            allButton.setText(R.string.campaign_all);
            allButton.setOnClickListener(clickListener);

            startButton = (Button) footerView.findViewById(R.id.next);
            startButton.setText(R.string.campaign_start);
            startButton.setOnClickListener(clickListener);

            baseViewFooter.addView(view);
        }

        // With no armies the footer container and header are hidden, though footerView itself is
        // still set visible below.
        if (armies == null || armies.length == 0) {
            hideFooter();
            headerLayout.setVisibility(View.GONE);
        } else {
            showFooter();
            headerLayout.setVisibility(View.VISIBLE);
        }
        footerView.setVisibility(View.VISIBLE);

        if (unitFooterView != null) {
            unitFooterView.setVisibility(View.GONE);
        }

        // Each return to the main footer re-enables the root and recomputes the button states.
        enableRootView();
        updateButtonStates();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.campaign_title);
    }

    @Override
    public void initUi(View view) {
        // Registers this view as the controller's update listener before any views are looked up.
        controller.updateListener = this;
        headerLayout = (LinearLayout) view.findViewById(R.id.campaign_header);
        infoButton = (ImageButton) view.findViewById(R.id.ibInfo);
        infoButton.setOnClickListener(clickListener);
        infoButton.requestFocus();
        timeEdit = (EditText) view.findViewById(R.id.time);
        timeEdit.setOnClickListener(clickListener);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        gridView = (ExpandableHeightGridView) view.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);

        // The time starts at option index 0, which is sent as 60 seconds.
        String time = "1:00";
        selectedTime = new PickerDialogValue(time, 0);
    }

    @Override
    public void refreshContent() {
        // Each refresh resets the chosen time to the first option and replaces armies with the
        // model's current array.
        String time = "1:00";
        armies = model.getArmyOnField();
        timeEdit.setText(time);
        selectedTime = new PickerDialogValue(time, 0);

        // With no armies the empty text replaces the grid and no adapter is built, so adapter
        // keeps any earlier value.
        if (armies == null || armies.length == 0) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            // A new adapter is built on every refresh; the renderer ignores its constructor
            // argument.
            ViewCreator recruitItemRenderer = new UnitItemRenderer(null);
            adapter = new FactoryListAdapter<>(getActivity(), recruitItemRenderer, armies);
            gridView.setAdapter(adapter);

            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        setupFooter();
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object object, Bundle extras) {
        // The loader is detached for any result; only a SendCampaignEntity is handled further.
        detachLoader();
        if (object instanceof SendCampaignEntity) {
            handleEntityMessage((SendCampaignEntity) object);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.campaign_view;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void applyParams(Bundle params) {
        // After the base class applies params, opening the campaign is requested from the
        // controller's campaign service.
        super.applyParams(params);
        controller.createCampaignService().openCampaign();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before any armies are loaded are ignored.
        if (armies == null) {
            return;
        }
        // Only one unit is selected at a time: the previous one is cleared before the tapped one
        // is marked.
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        selectedItem = armies[position];
        selectedItem.setSelected(true);
        adapter.notifyDataSetChanged();

        if (selectedItem == null) {
            return;
        }
        // The slider footer comes from the same campaign_footer layout but keeps only its
        // unit_footer part; it is built once and reused.
        if (unitFooterView == null) {
            View footerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.campaign_footer, null);
            unitFooterView = footerLayout.findViewById(R.id.unit_footer);
            slider = (AttackSlider) unitFooterView.findViewById(R.id.custom_slider);

            Button selectButton = (Button) unitFooterView.findViewById(R.id.select);
            selectButton.setOnClickListener(clickListener);
            Button cancelButton = (Button) unitFooterView.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(clickListener);

            baseViewFooter.addView(footerLayout);
        }

        // Max is set before value so the unit's campaign count fits its range; the minimum comes
        // from the unit slots for its type.
        slider.setMaxValue(selectedItem.getCount());
        slider.setValue(selectedItem.getCampaignCount());
        slider.setAttackMinValue(AttackFragment.getUnitSlots(selectedItem.getType()));
        unitFooterView.setVisibility(View.VISIBLE);

        // The main footer stays hidden while the slider footer shows; setupFooter reverses this.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Grid cell renderer: reuses a recycled UnitView when given, fills it from the item, shows the
     * prepared count and draws the selection state.
     */
    public class UnitItemRenderer implements ViewCreator {
        public UnitItemRenderer(CampaignClickListener campaignClickListener) {
        }

        @Override
        public View createView(
                LayoutInflater inflater, int position, Object model, View view, ViewGroup parent) {

            ArmyItem item = (ArmyItem) model;
            UnitView unitView = (UnitView) view;
            // A null view means a fresh UnitView is created; otherwise the recycled one is
            // refilled.
            if (unitView == null) {
                unitView = new UnitView(getActivity(), null);
            }

            unitView.setView(item);
            // setPrepared is called only when the unit has at least one unit available.
            if (item.getCount() > 0) {
                unitView.setPrepared(item.getCampaignCount());
            }
            // Selection is set in both directions so a recycled view never keeps an old highlight.
            if (item.isSelected()) {
                unitView.select();
            } else {
                unitView.deselect();
            }

            return unitView;
        }
    }
}
