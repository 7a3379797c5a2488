/*
 * Shows the armies part of a battle report for two sides: names tinted by who won, morale losses
 * for field battle and fortress siege, a grid of units per side with lost and starting counts,
 * wood and iron losses, and fortress hit points. initUi binds the views and builds the footer
 * buttons, and refreshContent then fills the views from model. Each setup method takes a side
 * flag, which getSideColor turns into a green or red background. Tapping a unit in a grid goes
 * through the shared unitInfoListener to open a unit info dialog. Footer buttons route through
 * onClick by view id to load healer packs, the elvetor screen or the simulator.
 */
package app.talrivel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.flash.AppUtils;
import app.model.location.detail.Coordinates;
import app.tabs.CategoryResultCallback;
import app.tabs.CommandCenterController;
import app.tabs.ElvetorCallback;
import app.tabs.TabSelectCallback;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import ui.animation.RecycleAwareDrawable;
import app.ui.list.AbstractView;
import app.village.tabs.HealerTabsFragment;
import tabs.BaseTabFragment;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.AspectRationFrameLayout;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.elvetor.ElvetorService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.UnitsType;
import org.pelrirel.village.IOVillage;

/**
 * The fragment is itself the click listener, so every footer button from createActionButton lands
 * in the one onClick below.
 */
@ViewForked(HealerTabsFragment.class)
public class RalleNexArmiesFragment extends BaseTabFragment <RalleNexArmiesEntity, CommandCenterController> implements View.OnClickListener {

    /**
     * The views are bound once in initUi and refilled on each refreshContent, one view per side.
     */
    public TextView attackerNameView;
    public TextView defenderNameView;

    /**
     * The morale, army and loss holders are containers, and their children are found by ids shared
     * across both sides, such as color_holder, so one inner layout serves either side.
     */
    public ViewGroup attackerMoraleHolder;
    public ViewGroup defenderMoraleHolder;

    public ViewGroup attackerArmyHolder;
    public ViewGroup defenderArmyHolder;

    public ViewGroup attackerLossesHolder;
    public ViewGroup defenderLossesHolder;

    public TextView fortressHitPointsView;

    /**
     * One listener is shared by both grids' adapters. It is created in initUi, so an adapter built
     * before initUi would get null and unit taps would do nothing.
     */
    public UnitInfoListener unitInfoListener;

    @Override
    public void initUi(View rootView) {
        // Footer buttons are built first; they depend on the parent fragment and app state, not on
        // the views bound below.
        setupActionButtons();

        attackerNameView = (TextView) rootView.findViewById(R.id.attacker_name);
        defenderNameView = (TextView) rootView.findViewById(R.id.defender_name);

        attackerMoraleHolder = (ViewGroup) rootView.findViewById(R.id.attacker_moral);
        defenderMoraleHolder = (ViewGroup) rootView.findViewById(R.id.defender_moral);

        attackerArmyHolder = (ViewGroup) rootView.findViewById(R.id.attacker_army);
        defenderArmyHolder = (ViewGroup) rootView.findViewById(R.id.defender_army);

        attackerLossesHolder = (ViewGroup) rootView.findViewById(R.id.attacker_losses);
        defenderLossesHolder = (ViewGroup) rootView.findViewById(R.id.defender_losses);

        unitInfoListener = new UnitInfoListener() {
            @Override
            public void onUnitClicked(RalleNexArmiesEntity.ArmiesItem.Army.Unit unit) {
                Bundle bundle = new Bundle();
                bundle.putInt("layout_r_id", R.layout.base_info_dialog);
                bundle.putString("title_txt", unit.getName());
                String type = unit.getType();
                Bitmap unitIcon = BitmapUtils.getUnitBackground(getActivity(), type, false);
                // The bitmap from BitmapUtils is passed as a mutable copy, so the dialog gets its
                // own bitmap object.
                bundle.putParcelable("item_icon_red_id", unitIcon.copy(unitIcon.getConfig(), true));
                bundle.putString("item_desc", unit.getDescription());
                // Each stat is turned into text with a plain %s pattern through LocaleHelper and
                // stored under its own key in the bundle given to the dialog.
                bundle.putString("item_unit_dialog_attack", LocaleHelper.format("%s", unit.getAttack()));
                bundle.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", unit.getHitPoints()));
                bundle.putString("item_unit_dialog_speed", LocaleHelper.format("%s", unit.getSpeed()));
                bundle.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", unit.getCarryingCapacity()));
                bundle.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", unit.getPillageStrength()));
                bundle.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", unit.getUpkeep()));
                AppUtils.createDialogFragmentWithListener(UnitInfoDialog.class, bundle, null)
                        .show(getFragmentManager(), "dialog");
            }
        };

        fortressHitPointsView = (TextView) rootView.findViewById(R.id.fortress_hitpoints);
    }

    @Override
    public void refreshContent() {
        // With a blocking message, all content is removed and nothing below runs, so no part of
        // the report is read.
        if (AbstractView.hasBlockingMessage(model)) {
            viewContainer.removeAllViews();
            return;
        }

        String attackerTextFormat = String.format("%s %s", getString(R.string.military_report_attacker), model.getAttacker().getName());
        attackerNameView.setText(attackerTextFormat);
        // The colors mirror each other: the winner's name is green and the loser's red. For
        // example, when isAttackerWinner is false, the attacking name is red and the defending
        // name is green.
        int attackerTextColor = model.isAttackerWinner() ? R.color.TextColorGreen : R.color.TextColorRed;
        attackerNameView.setTextColor(getResources().getColor(attackerTextColor));

        final String defenderNameFormat = String.format("%s %s", getString(R.string.military_report_defender), model.getDefender().getName());
        defenderNameView.setText(defenderNameFormat);
        int defenderTextColor = model.isAttackerWinner() ? R.color.TextColorRed : R.color.TextColorGreen;
        defenderNameView.setTextColor(getResources().getColor(defenderTextColor));

        // The true flag marks the attacking side in each pair of calls, and getSideColor uses it
        // to pick that side's background.
        setupMorale(attackerMoraleHolder, model.getAttacker().getMorale(), true);
        setupMorale(defenderMoraleHolder, model.getDefender().getMorale(), false);

        setupArmyGrid(attackerArmyHolder, model.getAttacker().getArmy(), true);
        setupArmyGrid(defenderArmyHolder, model.getDefender().getArmy(), false);

        setupLosses(attackerLossesHolder, model.getAttacker(), true);
        setupLosses(defenderLossesHolder, model.getDefender(), false);

        // The fortress line shows only when max hit points is above zero. For example, max 0 hides
        // it, while 120 of max 500 passes "120" and "500" to the format resource.
        if (model.getFortressMaxHitPoints() > 0L) {
            fortressHitPointsView.setVisibility(View.VISIBLE);
            final String fortressHitPointsFormat = getString(
                    R.string.military_report_fortress_hit_points,
                    String.valueOf(model.getFortressHitPoints()), String.valueOf(model.getFortressMaxHitPoints()));
            fortressHitPointsView.setText(fortressHitPointsFormat);
        } else {
            fortressHitPointsView.setVisibility(View.GONE);
        }
    }

    /**
     * The id doubles as the action code read in onClick: 3 is simulate, 4 is healer packs, 5 is
     * elvetor.
     */
    public Button createActionButton(int btnId, int txtId) {
        Button btnAction = new IOButton(getActivity());
        btnAction.setText(txtId);
        btnAction.setId(btnId);
        // Each click reaches this fragment's onClick, which switches on the id just set.
        btnAction.setOnClickListener(this);
        return btnAction;
    }

    /**
     * Lets a grid cell report a tapped unit back to the fragment; ArmiesAdapter calls it with that
     * cell's unit.
     */
    public interface UnitInfoListener {
        void onUnitClicked(RalleNexArmiesEntity.ArmiesItem.Army.Unit unit);
    }

    /**
     * Feeds one side's units to an army grid. Each cell shows the unit image, the loss count as a
     * red negative number, and the starting count.
     */
    public static class ArmiesAdapter extends BaseAdapter {

        /**
         * May be null, in which case getCount reports 0 and the grid shows no cells.
         */
        public RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem units[];
        public LayoutInflater inflater;
        public UnitInfoListener listener;

        public ArmiesAdapter(Context context, RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem units[], UnitInfoListener listener) {
            this.units = units;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return units == null ? 0 : units.length;
        }

        @Override
        public Object getItem(int position) {
            return units[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused as they are; the image, both texts and the click listener
            // are all reset below, so nothing from another position stays.
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.military_report_army_item, parent, false);
            }

            final RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem item = units[position];

            final AspectRationFrameLayout unitImageHolder = (AspectRationFrameLayout) view.findViewById(R.id.unit_image_holder);
            // The same fixed ratio of 1.22 is set on every cell, so all unit images in the grid
            // share one shape.
            final float heightToWidth = 1.22f;
            unitImageHolder.setAspectRatio(heightToWidth);
            ImageView unitImage = (ImageView) view.findViewById(R.id.unit_image);
            Bitmap bitmapDrawable = BitmapUtils.getUnitBackground(
                    parent.getContext(), item.getUnit().getType(), false);
            RecycleAwareDrawable unitImageDrawable = new RecycleAwareDrawable(bitmapDrawable);
            unitImage.setImageDrawable(unitImageDrawable);

            TextView numberLost = (TextView) view.findViewById(R.id.lost);
            // The lost count is negated as a long before NumberUtils formats it, and " /" is
            // appended. For example, 12 lost gives the formatted -12 followed by " /", and the
            // starting count sits in its own view after it.
            final String lossesAmount = NumberUtils.formatObject(item.getLost() * -1L);
            final String lossesFormat = String.format("%s /", lossesAmount);
            SpannableString spannableString = new SpannableString(lossesFormat);
            final int colorTxt = parent.getResources().getColor(R.color.TextColorRed);
            // Only the number is red: the span runs from 0 to the length of the formatted amount,
            // leaving the trailing " /" in the default color.
            spannableString.setSpan(new ForegroundColorSpan(colorTxt), 0, lossesAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            numberLost.setText(spannableString);

            TextView startCount = (TextView) view.findViewById(R.id.starting_count);
            startCount.setText(NumberUtils.formatObject(item.getStart()));

            // Each call captures its own final item, so a cell's click reports the unit bound to
            // it. The null check lets an adapter built without a listener still render.
            unitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        RalleNexArmiesEntity.ArmiesItem.Army.Unit unit = item.getUnit();
                        listener.onUnitClicked(unit);
                    }
                }
            });

            return view;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_military_report_armies;
    }

    /**
     * Returns a color resource id, which callers resolve with getResources().getColor. It matches
     * the name colors: the attacking side gets RalleNexGreen when isAttackerWinner is true, and
     * the defending side then gets RalleNexRed.
     */
    public final int getSideColor(boolean isAttacker) {
        int bgColorId;
        if (isAttacker) {
            bgColorId = model.isAttackerWinner() ? R.color.RalleNexGreen : R.color.RalleNexRed;
        } else {
            bgColorId = !model.isAttackerWinner() ? R.color.RalleNexGreen : R.color.RalleNexRed;
        }
        return bgColorId;
    }

    /**
     * Builds "lost / second number" text from a Coordinates value. The column is shown negated and
     * red, and the row follows it; for example, column 30 and row 200 give the negated 30 in red,
     * then " / 200".
     */
    public final SpannableString formatCasualties(Coordinates moraleItem) {
        int casualtiesValue = moraleItem.getColumn();
        final String fieldAmount = NumberUtils.formatObject(casualtiesValue * -1);
        final String fieldAmountFormat = String.format("%s / %s"
                , fieldAmount, NumberUtils.formatObject(moraleItem.getRow()));
        SpannableString spannableString = new SpannableString(fieldAmountFormat);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorRed)), 0, fieldAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Collects at most two footer buttons, one of healer packs or elvetor plus simulate, and
     * places them in a TwoColumnsLayout footer.
     */
    public void setupActionButtons() {
        ArrayList<View> actions = new ArrayList<>();
        // The parent, when present, must be a RalleNexResultFragment, or this cast throws
        // ClassCastException.
        RalleNexResultFragment ralleNexResultFragment = (RalleNexResultFragment) getParentFragment();

        // Healer and elvetor buttons are hidden only when the parent's category is 16. With no
        // parent the category counts as 0, so they show.
        boolean showHealerPacksTab = (ralleNexResultFragment != null ? ralleNexResultFragment.category : 0) != 16;

        // Button ids: 3 simulate, 4 healer packs, 5 elvetor
        if (IOVillage.getProvinceType() == 1) {
            // In province type 1 the button is healer packs in the foreground and elvetor
            // otherwise. Elsewhere healer packs appear only in the foreground.
            if (PelriRelV6App.isForeground) {
                if (showHealerPacksTab) {
                    actions.add(
                            createActionButton(4
                                    , R.string.black_market_healer_tab));
                }
            } else {
                if (showHealerPacksTab) {
                    actions.add(createActionButton(5,
                            R.string.elvetor));
                }
            }
        } else if (PelriRelV6App.isForeground && showHealerPacksTab) {
            actions.add(
                    createActionButton(4
                            , R.string.black_market_healer_tab));
        }

        // Simulate appears only when the parent marks a simulation battle and the tutorial is not
        // running; with no parent it never appears.
        boolean isSimulationBattle = ralleNexResultFragment != null
                && ralleNexResultFragment.simulationBattle;

        if (isSimulationBattle && !isInTutorial) {
            actions.add(createActionButton(3, R.string.simulate));
        }

        // With no buttons the footer is hidden. For example, under category 16 outside a
        // simulation battle, nothing is added.
        if (actions.size() > 0) {
            TwoColumnsLayout actionsLayout = new TwoColumnsLayout(getActivity(), null);
            actionsLayout.setViews(actions);
            setFooterView(actionsLayout);
            showFooter();
        } else {
            hideFooter();
        }
    }

    /**
     * Hides the grid when the army is null or has no units. Otherwise each refresh sets a new
     * adapter that shares unitInfoListener, and the grid is tinted by side.
     */
    public final void setupArmyGrid(ViewGroup containerView, RalleNexArmiesEntity.ArmiesItem.Army army, boolean isAttacker) {
        ExpandableHeightGridView gridView = (ExpandableHeightGridView) containerView.findViewById(R.id.army_grid);
        if (army == null || army.getUnits() == null || army.getUnits().length <= 0) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            ArmiesAdapter armiesAdapter = new ArmiesAdapter(getContext(), army.getUnits(), unitInfoListener);
            gridView.setAdapter(armiesAdapter);

            int bgColorId = getSideColor(isAttacker);
            gridView.setBackgroundColor(getResources().getColor(bgColorId));
        }
    }

    /**
     * Wood and iron are written only when the army and its losses exist; otherwise those views
     * keep the text they already held. The color strip is set in every case.
     */
    public final void setupLosses(ViewGroup containerView, RalleNexArmiesEntity.ArmiesItem armyItem, boolean isAttacker) {
        TextView woodLosses = (TextView) containerView.findViewById(R.id.losses_wood);
        TextView ironLosses = (TextView) containerView.findViewById(R.id.losses_iron);
        if (armyItem != null && armyItem.getArmy() != null && armyItem.getArmy().getLosses() != null) {
            woodLosses.setText(NumberUtils.formatObject(armyItem.getArmy().getLosses().getWood()));
            ironLosses.setText(NumberUtils.formatObject(armyItem.getArmy().getLosses().getIron()));
        }
        int bgColorId = getSideColor(isAttacker);
        containerView.findViewById(R.id.color_holder).setBackgroundColor(getResources().getColor(bgColorId));
    }

    /**
     * Field battle and fortress siege morale both go through formatCasualties. moralItem must not
     * be null, since its getters are called without a check.
     */
    public final void setupMorale(ViewGroup containerView, RalleNexArmiesEntity.ArmiesItem.Morale moralItem, boolean isAttacker) {
        ViewGroup colorHolder = (ViewGroup) containerView.findViewById(R.id.color_holder);
        TextView fieldMoralLosses = (TextView) containerView.findViewById(R.id.field_amount);
        TextView siegeMoralLosses = (TextView) containerView.findViewById(R.id.siege_amount);

        int bgColorId = getSideColor(isAttacker);
        colorHolder.setBackgroundColor(getResources().getColor(bgColorId));

        fieldMoralLosses.setText(formatCasualties(moralItem.getFieldBattle()));
        siegeMoralLosses.setText(formatCasualties(moralItem.getFortressSiege()));
    }

    @Override
    public void onRewardDismissed() {
        // params may be null here, so a bundle is created first. The flag is put in place before
        // super.onRewardDismissed runs.
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("arg_open_village_on_refresh", true);
        super.onRewardDismissed();
    }

    @Override
    public void onClick(View v) {
        // The sound plays on every click, including ids the switch does not handle.
        playSoundFx();
        switch (v.getId()) {
            case 4:
                // Each service is created with a callback that wraps controller and
                // controller.callback, and the async result goes to that callback.
                ImperialItemsAsyncService imperialItemsAsyncService = AsyncServiceFactory.createAsyncService(
                        ImperialItemsAsyncService.class, new TabSelectCallback(controller, controller.callback));
                imperialItemsAsyncService.loadHealerPacks();
                break;
            case 5:
                ElvetorService elvetorService = AsyncServiceFactory.createAsyncService(
                        ElvetorService.class, new ElvetorCallback(controller, controller.callback));
                elvetorService.load(UnitsType.ALL.getValue());
                break;
            case 3:
                // This case expects params to be set. When a simulation_battle key is present the
                // view is only dismissed; otherwise the report id from params loads the simulator.
                if (params.containsKey("simulation_battle")) {
                    dismissView();
                } else {
                    int reportId = params.getInt("military_report_id");
                    SimulatorAsyncService simulatorAsyncService = AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                            new CategoryResultCallback(controller, controller.callback));
                    simulatorAsyncService.loadSimulator(reportId);
                }
                break;
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
