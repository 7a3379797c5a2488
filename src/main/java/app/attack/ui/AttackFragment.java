/*
 * Runs the first step of sending an army. It lists the available units in a four-column grid, lets
 * the player set a count for each unit through a footer slider, offers formation, general,
 * imperial item and template choices, and keeps cargo and pillage totals up to date. State lives
 * in public fields and in the params Bundle: the adapter's selectedCounts keyed by list position,
 * formationId and formationIndex, hasNoGeneral, and the isRalsaLio mode with its maxArmyCount cap.
 * initUi binds the views once, refreshContent rebuilds the screen from the model and restores a
 * selection that saveSelectedArmy stored in params, and the next button sends that selection to
 * the step-two screen, to a direct attack, or through the controller as a vassal attack. onResult
 * handles what the services return, asking for confirmation before NPC attacks and refreshing the
 * imperial items after a purchase.
 */
package app.attack.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;
import app.ui.list.AbstractView;
import app.ui.attack.AttackController;
import app.ui.attack.AttackArgsCallback;
import app.ui.attack.AttackArgsViewCallback;
import app.ui.attack.AttackReloadCallback;
import app.ui.attack.AttackStep2Callback;
import app.ui.attack.AttackTabCallback;
import app.ui.attack.AttackTypeCallback;
import app.ui.attack.AttackViewCallback;
import app.ui.attack.AggressorsViewCallback;
import app.ui.attack.CommandCenterViewCallback;
import app.ui.attack.AttackReturnCallback;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import app.ui.adapter.ImperialItemAdapter;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.tabs.SwipeTabController;
import app.ui.tabs.ViewStrategy;
import app.map.search.BarbarianFastSearch;
import app.map.search.ResourceDepotsFragment;
import app.caves.ranking.DorviDexFragment;
import app.crafting.relic.MissingResourceDialog;
import app.blackmarket.inventory.UseItemsDialog;
import app.tutorial.ui.AttackDelegate;
import l.a.a.a.r.c.shop.ItemDetailDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.custom.view.AttackSlider;
import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.aggressors.AggressorsAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackStep2AsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.attack.AttackerArmy;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.Unit;

/**
 * The generic parameters bind the model to AttackEntity and the controller to AttackController.
 * The interfaces make this fragment the click handler for the footer buttons, the listener for
 * taps on imperial items, and the listener for the garrison checkbox.
 */
public class AttackFragment extends AbstractView<AttackEntity, AttackController>
        implements View.OnClickListener, HoldingListener, ImperialItemAdapter.SelectionListener, CompoundButton.OnCheckedChangeListener {

    public interface AttackListener extends EventListener {
    }

    /**
     * Shared by onItemDeselected, which shows the equip dialog in the child fragment manager, and
     * onResult, which looks it up there again to push the refreshed items. Both must use the same
     * manager and the same tag, or the lookup returns null and the dialog keeps stale items.
     */
    private static final String USE_ITEMS_DIALOG_TAG = "UseImperialItemsDialog";
    private static final String ITEM_DIALOG_TAG = "item_dialog_tag";

    /**
     * True when the target has holding type 21 or 22, taken from the current map entity type or
     * from the attack_holding_type param. In that case cargo, pillage, general, imperial items and
     * templates are hidden, and the next button sends general id 0.
     */
    public boolean isCustomHolding;

    /**
     * Army declarations
     */
    public AttackArmyAdapter armyAdapter;
    public TextView emptyView;
    public View firstFooter;
    public LinearLayout formationFooter;
    public LinearLayout cargoPillageLayout;
    public TextView maxCargoText;
    public TextView pillageText;
    public EditText formationEdit;
    public Button resetButton;
    public Button allButton;
    public Button nextButton;
    public View selectUnitsLayout;
    public AttackSlider slider;
    public MeldeNorView greatPersonView;
    public View generalGroup;
    public TextView boostText;
    public View itemsGroup;
    public ImperialItemAdapter itemsAdapter;
    /**
     * Set just before leaving for the hot offers shop. onViewVisible reloads the attack data once
     * when it finds the flag set and then clears it; refreshContent also clears it after the items
     * are rebuilt.
     */
    public boolean pendingReload;
    public View garrisonView;
    public CheckBox garrisonCheckBox;
    public View templatesView;
    public EditText templatesEdit;
    /**
     * Id sent with the attack and saved in params. Whenever formations exist and isRalsaLio is
     * false, refreshUi derives it from formationIndex, the position in model.getFormations(), so
     * the two must change together.
     */
    public int formationId;
    public int formationIndex;
    /**
     * When true, the next button sends general id 0. refreshContent recomputes it from the model's
     * top general and from the attack_general_id param. isRalsaLio mode forces it true in initUi.
     */
    public boolean hasNoGeneral;

    /**
     * Resource depot declarations
     */
    public View unitCapacityView;
    public TextView selectedUnitsText;
    public TextView maxUnitsText;
    public boolean isRalsaLio;
    /**
     * Compared with 1 and 2 against the busyness type that comes back with an error. The value 1
     * also switches the title and the next button text to the gather label.
     */
    public int ralsaLioStatus;
    /**
     * Upper bound on the sum of all selected counts in isRalsaLio mode, read from max_army_count;
     * it is 0 when the key is absent.
     */
    public long maxArmyCount;

    /**
     * Read only during NPC attacks, where it is cast to AttackDelegate. Any other AttackListener
     * implementation would throw ClassCastException in setNextButtonEnabled and
     * setFooterVisibility.
     */
    public AttackListener attackListener;

    /**
     * When true, the next button sends the attack from this screen instead of opening
     * AttackStep2View, and refreshUi changes the button text and hides the pillage value.
     */
    public boolean turnIntoVassalAnnex;
    public boolean fromDungeon;

    /**
     * Lets code outside this class run AbstractView.dismissView directly. This skips the routing
     * in this class's dismissView back to the command center, aggressors or caves screens.
     */
    public static void callSuperDismissView(AttackFragment fragment) {
        fragment.superDismissView();
    }

    // siege and transport units take a single slot, the others take five
    public static int getUnitSlots(String unitType) {
        // Matching is case-insensitive against each unit's describe() text. A null or unlisted
        // type matches none of the five and gets 5; a type equal to LIGHT_CART's text in any
        // letter case gets 1.
        return Unit.LIGHT_CART.describe().equalsIgnoreCase(unitType)
                || Unit.LIGHT_BATTERING_RAM.describe().equalsIgnoreCase(unitType)
                || Unit.HEAVY_CATAPULT.describe().equalsIgnoreCase(unitType)
                || Unit.ELITE_TREBUCHET.describe().equalsIgnoreCase(unitType)
                || Unit.HEAVY_BALISTA.describe().equalsIgnoreCase(unitType)
                ? 1 : 5;
    }

    /**
     * Linear search that returns the position of the formation whose id equals currentFormation,
     * e.g. ids [1, 4, 7] and 4 give 1. A null model, null formations or an unknown id all give 0,
     * so refreshUi falls back to the first formation and never indexes past the array.
     */
    public final int findFormationIndex(int currentFormation) {
        if (model != null) {
            AttackEntity.FormationsItem[] formationsItems = model.getFormations();
            if (formationsItems != null) {
                int i = 0;
                while (i < formationsItems.length) {
                    // found
                    if (currentFormation == formationsItems[i].getId()) {
                        return i;
                    }
                    i++;
                }
            }
        }
        // default
        return 0;
    }

    /**
     * True only during the tutorial, when the global data carries tutorial data and params hold
     * the attack_from_global_map_on_npc key. The model must already be set, because getGlobalData
     * is called on it without a null check.
     */
    public boolean isNpcAttack() {
        GlobalData globalData = model.getGlobalData();
        return globalData != null
                && globalData.getTutorialData() != null
                && params != null
                && params.containsKey("attack_from_global_map_on_npc");
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_attack;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.attack);
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup container) {
        // This must be assigned before super.setupFooter so that the base class inflates the
        // attack footer. After that the top divider's margins are zeroed.
        baseFooterLayout = R.layout.footer_attack;
        super.setupFooter(inflater, container);
        ViewUtils.setMarginsKeepDefaults(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
    }

    @Override
    public void closeView() {
        // When the screen being left to is the default screen class, params is replaced with an
        // empty Bundle before the base close. Every key collected for the attack is then dropped
        // rather than passed along.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof DispatcherActivity) {
            String simpleClass = ((DispatcherActivity) activity).lastViewClass;
            if (params != null && simpleClass != null && simpleClass.equals(ActivityRouter.getDefaultScreenClass().getCanonicalName())) {
                params = new Bundle();
            }
        }
        super.closeView();
    }

    @Override
    public void dismissView() {
        // The origin keys are checked in a fixed order: from_command_center, then
        // go_to_aggressors, then from_caves_of_conquest. Each of these reloads its origin screen
        // through a service instead of dismissing; only the last branch calls the base dismissal,
        // and it first asks the barbarian search to refresh all results when that fragment is
        // showing.
        if (params != null && params.containsKey("from_command_center")) {
            AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, new CommandCenterViewCallback(controller, controller.callback)).load();
        } else if (params != null && params.containsKey("go_to_aggressors")) {
            AsyncServiceFactory.createAsyncService(AggressorsAsyncService.class, new AggressorsViewCallback(controller, controller.callback)).loadAggressors();
        } else if (params != null && params.containsKey("from_caves_of_conquest")) {
            BaseController baseController = controller;
            AsyncServiceFactory.createAsyncService(DorviDexService.class, new AsyncServiceCallbackForView(baseController.callback, DorviDexFragment.class)).loadAttackTab();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MainGameActivity && ((MainGameActivity) activity).isFragmentShown(BarbarianFastSearch.class)) {
                getParamsBundle().putBoolean("refresh_all_barbarians", true);
            }
            super.dismissView();
        }
    }

    @Override
    public void initUi(View view) {
        // The controller reports model updates through updateListener, so it is pointed at this
        // fragment before any view is wired.
        controller.updateListener = this;

        final RecyclerView rcvArmyList = view.findViewById(R.id.attack_grid_view);
        RecyclerView.ItemAnimator itemAnimator = rcvArmyList.getItemAnimator();
        // With a zero change duration, rebinding an item after its count changes swaps the content
        // at once instead of cross-fading.
        itemAnimator.setChangeDuration(0);
        rcvArmyList.setNestedScrollingEnabled(false);
        final RTLGridLayoutManager layoutManager = new RTLGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        rcvArmyList.setLayoutManager(layoutManager);
        // The adapter holds the item list and the selectedCounts map keyed by position. Its binder
        // receives this fragment so that tapping a unit can open the footer slider for it.
        armyAdapter = new AttackArmyAdapter(new ArmySliderBinder(this));
        rcvArmyList.setAdapter(armyAdapter);

        emptyView = view.findViewById(R.id.empty_view);
        firstFooter = view.findViewById(R.id.attack_first_footer);
        formationFooter = view.findViewById(R.id.attack_first_footer_formation);
        cargoPillageLayout = view.findViewById(R.id.attack_footer_cargo_pillage_layout);
        maxCargoText = view.findViewById(R.id.attack_max_cargo_value);
        ViewUtils.attachToastOnClick(R.string.mission_details_cargo_lbl, maxCargoText);
        pillageText = view.findViewById(R.id.attack_pillage_value);
        ViewUtils.attachToastOnClick(R.string.attack_pillage, pillageText);
        formationEdit = view.findViewById(R.id.attack_formation_edit_text);
        formationEdit.setOnClickListener(this);
        resetButton = view.findViewById(R.id.attack_footer_reset_button);
        resetButton.setOnClickListener(this);
        allButton = view.findViewById(R.id.attack_footer_all_button);
        allButton.setOnClickListener(this);
        nextButton = view.findViewById(R.id.attack_footer_next_button);
        nextButton.setOnClickListener(this);
        selectUnitsLayout = view.findViewById(R.id.attack_footer_select_units_layout);
        slider = view.findViewById(R.id.attack_footer_select_custom_slider);
        Button selectButton = view.findViewById(R.id.attack_footer_select_button);
        selectButton.setOnClickListener(this);
        Button backButton = view.findViewById(R.id.attack_footer_cancel_button);
        backButton.setOnClickListener(this);

        greatPersonView = view.findViewById(R.id.great_person_id);
        // disable the ripple effect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            greatPersonView.personImg.setForeground(null);
        }

        generalGroup = view.findViewById(R.id.general_group);
        boostText = view.findViewById(R.id.boost_text);
        itemsGroup = view.findViewById(R.id.items_group);
        RecyclerView recyclerView = view.findViewById(R.id.items_recycler);
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Starts with a null item list. refreshContent fills it through setItems once the model
        // has imperial items; the last argument is the 70dp item size in pixels.
        itemsAdapter = new ImperialItemAdapter(getContext(), null, this, getResources().getDimensionPixelSize(R.dimen.dp70));
        recyclerView.setAdapter(itemsAdapter);

        garrisonView = view.findViewById(R.id.garrison);
        garrisonCheckBox = view.findViewById(R.id.cb_army_garrison);
        // The checkbox is unchecked before the listener is attached, so setting the initial state
        // does not fire onCheckedChanged and clear a selection.
        garrisonCheckBox.setChecked(false);
        garrisonCheckBox.setOnCheckedChangeListener(this);

        if (state instanceof SwipeTabController) {
            ViewStrategy tabController = state;
            ((SwipeTabController) tabController).viewPager.setDisabledView(greatPersonView);
        }

        if (params != null) {
            // Attack type 12 marks a resource depot. The capacity views are looked up only in that
            // branch, so they stay null otherwise. Callers null-check them or use them only when
            // isRalsaLio is set.
            isRalsaLio = params.getInt("attack_type", 0) == 12;
            if (isRalsaLio) {
                maxArmyCount = params.getLong("max_army_count", 0);
                ralsaLioStatus = params.getInt("resource_depot_status", 0);
                updateTitle();
                hasNoGeneral = true;
                // Referencing the views
                unitCapacityView = view.findViewById(R.id.unit_capacity_group);
                maxUnitsText = view.findViewById(R.id.max_units_tv);
                // In right-to-left locales the separator follows the number, so with the selected
                // count placed beside it the pair reads as selected / max in either direction.
                final String text = LocaleHelper.isRtl ? "%s / " : " / %s";
                maxUnitsText.setText(LocaleHelper.format(text, NumberUtils.formatObject(maxArmyCount)));
                selectedUnitsText = view.findViewById(R.id.selected_units_tv);
            }
        }

        templatesView = view.findViewById(R.id.templates);
        templatesEdit = view.findViewById(R.id.et_templates);
        templatesEdit.setOnClickListener(this);
    }

    @Override
    public void applyParams(Bundle parameters) {
        // During the tutorial the base handling is skipped: the form is reset and the attack data
        // reloaded from the current params. Otherwise, a return from the general view turns the
        // portrait ripple back on, and when the flag is true its parameters are merged into params
        // before the general attack is loaded.
        GlobalData globalData = model.getGlobalData();
        if (globalData != null && globalData.getTutorialData() != null) {
            nextButton.setEnabled(true);
            resetForm();
            final AttackAsyncService service = controller.createAttackService(params);
            service.load();
        } else {
            super.applyParams(parameters);
            if (parameters.containsKey("from_attack_general_view")) {
                // enable the ripple effect
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    greatPersonView.personImg.setForeground(ContextCompat.getDrawable(greatPersonView.getContext(), R.drawable.ripple_effect_rect));
                }
                if (parameters.getBoolean("from_attack_general_view")) {
                    params.putAll(parameters);
                    controller.loadGeneralAttack(params);
                }
            }
        }
    }

    @Override
    public void refreshContent() {
        if (params != null) {
            // Either source is enough: map entity type 21 or 22, or an attack_holding_type param
            // of 21 or 22. A missing key reads as 0 and does not match.
            int mapType = PelriRelV6App.currentEntityType;
            isCustomHolding = mapType == 22 || mapType == 21 || params.getInt("attack_holding_type") == 22 || params.getInt("attack_holding_type") == 21;
        }
        if (isCustomHolding) {
            cargoPillageLayout.setVisibility(View.GONE);
        } else {
            cargoPillageLayout.setVisibility(View.VISIBLE);
        }
        // The first block reads the annex flag whenever it is present. The second adds fromDungeon
        // only when a dungeon target id is also present, so fromDungeon keeps its earlier value
        // otherwise.
        if (params != null && params.containsKey("turn_into_vassal_attack_annex")) {
            turnIntoVassalAnnex = params.getBoolean("turn_into_vassal_attack_annex");
        }
        if (params != null && params.containsKey("turn_into_vassal_attack_annex") && params.containsKey("attack_target_id_dungeon")) {
            turnIntoVassalAnnex = params.getBoolean("turn_into_vassal_attack_annex");
            fromDungeon = params.getBoolean("attack_from_dungeon");
        }
        // This is the first estimate: no top general, or a custom holding, means no general. The
        // block below refines it when there is an army on the field.
        int generalId = model.getTopGeneral() != null ? model.getTopGeneral().getId() : 0;
        hasNoGeneral = generalId == 0 || isCustomHolding;

        // hides the general element
        if (isRalsaLio) {
            generalGroup.setVisibility(View.GONE);
        } else {
            // shows/hides the general element
            AttackEntity.TopGeneral general = null;
            // The general row appears only with an army on the field and outside custom holdings.
            // A blank TopGeneral stands in when the model has none, so the row still shows an
            // empty, inactive slot.
            if (model.getArmyOnField() != null && model.getArmyOnField().length > 0 && !isCustomHolding) {
                if (model.getTopGeneral() != null) {
                    general = model.getTopGeneral();
                    hasNoGeneral = false;
                } else {
                    general = new AttackEntity.TopGeneral();
                    hasNoGeneral = true;
                }
            }
            if (general != null) {
                greatPersonView.setOnGreatPersonClickController(controller);
                greatPersonView.setIsGeneral(true);
                greatPersonView.personReload.setImageResource(R.drawable.simulator_change);
                greatPersonView.personReload.setVisibility(View.VISIBLE);
                // The stop and reload click handlers are attached only outside NPC attacks. During
                // an NPC attack the portrait shows but cannot be changed.
                if (!isNpcAttack()) {
                    if (model.hasPalace() && !isInTutorial) {
                        greatPersonView.setPersonStop(true);
                    }
                    final ImageView stopIv = greatPersonView.findViewById(R.id.person_stop);
                    stopIv.setOnClickListener(new AttackGeneralClickListener(this));
                    final ImageView reloadIv = greatPersonView.findViewById(R.id.person_reload);
                    reloadIv.setOnClickListener(new AttackGeneralLoadClickListener(this));
                }
                boolean isEmperor = general.isEmperor();
                greatPersonView.setPerson(general, isEmperor);
                // An empty slot is reset and loses its ripple, and setIsPersonActive then receives
                // false.
                if (hasNoGeneral) {
                    greatPersonView.reset();
                    // disable the ripple effect
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        greatPersonView.personImg.setForeground(null);
                    }
                    hasNoGeneral = true;
                }
                greatPersonView.setIsPersonActive(!hasNoGeneral);
                generalGroup.setVisibility(View.VISIBLE);
            } else {
                generalGroup.setVisibility(View.GONE);
            }
        }

        // hides the imperial items
        if (isRalsaLio) {
            itemsGroup.setVisibility(View.GONE);
            boostText.setVisibility(View.GONE);
        } else if (model.getImperialItems() != null && model.getImperialItems().length > 0 && !isCustomHolding) {
            DeploymentEntity.PlaceholderIoItem[] placeholderItems = model.getPlaceholdersIOItems();
            int[] types;
            // Builds the slot type order: placeholder types first, each kept once, then the type
            // of every owned item whose type is not a placeholder type. Placeholder types [2, 2,
            // 5] and item types [5, 7, 7] give [2, 5, 7, 7].
            if (placeholderItems != null) {
                ArrayList<Integer> typesList = new ArrayList<>();
                for (DeploymentEntity.PlaceholderIoItem item : placeholderItems) {
                    if (!typesList.contains(item.getType())) {
                        typesList.add(item.getType());
                    }
                }
                ArrayList<ImperialItem> items = new ArrayList<>();
                for (ImperialItem item : model.getImperialItems()) {
                    if (!typesList.contains(item.getType())) {
                        items.add(item);
                    }
                }
                for (ImperialItem item : items) {
                    typesList.add(item.getType());
                }
                types = com.google.android.gms.common.util.ArrayUtils.toPrimitiveArray(typesList);
            } else {
                ArrayList<Integer> typesList = new ArrayList<>();
                for (ImperialItem item : model.getImperialItems()) {
                    typesList.add(item.getType());
                }
                types = com.google.android.gms.common.util.ArrayUtils.toPrimitiveArray(typesList);
            }
            // setItems needs a non-null array, so an empty placeholder array stands in when the
            // model has none.
            placeholderItems = model.getPlaceholdersIOItems();
            if (placeholderItems == null) {
                placeholderItems = new DeploymentEntity.PlaceholderIoItem[0];
            }
            ImperialItem[] imperialItems = model.getImperialItems();

            // set the chosen items (if any)
            if (params.containsKey("attack_step_2_imperial_items")) {
                ArrayList<ImperialItem> items = (ArrayList<ImperialItem>) params.getSerializable("attack_step_2_imperial_items");
                itemsAdapter.chosenItems = items;
            }

            itemsAdapter.setItems(imperialItems, types, placeholderItems);
        } else {
            // INVISIBLE keeps the row's space in the layout. The empty-army branch further down
            // switches the same views to GONE.
            itemsGroup.setVisibility(View.INVISIBLE);
            boostText.setVisibility(View.INVISIBLE);
        }
        pendingReload = false;

        // hides the templates element
        boolean armyExists = false;
        // Templates need a non-empty preset list and at least one unit either on the field or in
        // the total army; isRalsaLio and custom holdings never show them.
        if (!isRalsaLio && !isCustomHolding && model != null) {
            ArmyPresets armyPresets = model.getArmyPresets();
            if (armyPresets != null && armyPresets.getArmyPresets() != null && armyPresets.getArmyPresets().length > 0) {
                if (model.getArmyOnField() != null && model.getArmyOnField().length > 0 || model.getTotalArmy() != null && model.getTotalArmy().length > 0) {
                    armyExists = true;
                }
            }
        }
        if (armyExists) {
            templatesView.setVisibility(View.VISIBLE);
        } else {
            templatesView.setVisibility(View.GONE);
        }

        // updates army list
        updateArmyList();
        if (params != null) {
            // Returning from step two, the general view or the items shop restores the general,
            // the formation and the per-unit counts. The three flags are removed so that a later
            // refresh does not restore again.
            if (params.containsKey("from_attack_step_2") || params.containsKey("from_attack_general_view") || params.containsKey("from_items_shop")) {
                // restore the general, the formation and the army selection
                hasNoGeneral = params.getInt("attack_general_id") == 0;
                params.remove("from_attack_step_2");
                params.remove("from_attack_general_view");
                params.remove("from_items_shop");
                if (model.getFormations() != null) {
                    formationId = params.getInt("selected_formation_id");
                    formationIndex = findFormationIndex(formationId);
                }
                if (params.containsKey("selected_attacking_army")) {
                    // find the count for the selected army item
                    final ArrayList<AttackerArmy> selectedArmy = AttackController.getSelectedAttackingArmy(params);
                    if (selectedArmy != null) {
                        ArrayList<ArmyItem> armyItems = armyAdapter.items;
                        final SparseIntArray selectedCounts = armyAdapter.selectedCounts;
                        if (armyItems != null) {
                            for (int i = 0; i < armyItems.size(); i++) {
                                ArmyItem item = armyItems.get(i);
                                for (AttackerArmy attackerArmy : selectedArmy) {
                                    if (item.getType().equalsIgnoreCase(attackerArmy.getType())) {
                                        selectedCounts.put(i, attackerArmy.getCount());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        refreshUi();

        // With no units the footer, capacity row, boost text and items are hidden and the empty
        // message shows. The capacity row exists only in isRalsaLio mode, hence the null checks.
        if (armyAdapter.getItemCount() > 0) {
            if (unitCapacityView != null) {
                unitCapacityView.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.GONE);
            showFooter();
        } else {
            hideFooter();
            if (unitCapacityView != null) {
                unitCapacityView.setVisibility(View.GONE);
            }
            boostText.setVisibility(View.GONE);
            itemsGroup.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Holding type 4 blocks attacking. The content is cleared and an error dialog is shown,
        // but only while the fragment is resumed, so a background refresh does not open a dialog.
        if (isResumed() && model.getHoldingType() == 4) {
            viewContainer.removeAllViews();
            ButtonDialog errorDialog = AppUtils.newErrorDialog(getStringRes(R.string.forbidden_attack_from_trade_post));
            errorDialog.dismissListeners.add(new SliderDismissHandler(this));
            errorDialog.show(getFragmentManager(), "AttackView");
        }
        // The reset_attack key is consumed once: the form is cleared and the key removed.
        if (params != null && params.containsKey("reset_attack")) {
            resetForm();
            params.remove("reset_attack");
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle data) {
        // Each result first drops the loader. The depot and NPC branches of an AttackEntity return
        // early and skip handleEntityMessage at the end.
        detachLoader();
        if (entity instanceof AttackEntity) {
            AttackEntity attackEntity = (AttackEntity) entity;
            // willNotLoose holds isGeneralGainExperience() and willWin holds isWillLooseFromNPC().
            // The branches below test these two values directly.
            final boolean willNotLoose = attackEntity.isGeneralGainExperience();
            final boolean willWin = attackEntity.isWillLooseFromNPC();
            final boolean newPlayerPrivileges = model.isInBeginnerProtection();
            final boolean hasExclusivePrivileges = params.containsKey("is_exclusive");
            final boolean exclusivePrivileges = params.getBoolean("is_exclusive");
            // resource depot
            if (isRalsaLio && attackEntity.getErrorType() > 0) {
                int busynessType = attackEntity.getBusynessType();
                if (ralsaLioStatus == 1 && busynessType == 2) {
                    showDepotStatusDialog(getString(R.string.error_occupied_depot), busynessType);
                } else if (ralsaLioStatus == 2 && busynessType == 1) {
                    showDepotStatusDialog(getString(R.string.error_not_occupied_depot), busynessType);
                } else {
                    final ButtonDialog dialog = AppUtils.createMessageDialog(R.string.dialog_title_notice, R.string.error_occupied_by_alliance_depot, R.string.ok, R.drawable.img_system_messages_neutral, new DismissOnResultListener(this));
                    dialog.dismissListeners.add(new ListenerRemovingDismissHandler(this, dialog));
                    dialog.show(getCallbackFragmentManager(), "DepotStatusAllianceMember");
                }
                return;
            } // attack
            else if ((params.containsKey("attack_from_global_map_on_npc") || params.containsKey("attack_npc_from_espionage")) && (!willNotLoose || willWin)) {
                if (newPlayerPrivileges && hasExclusivePrivileges && !exclusivePrivileges) {
                    showConfirmDialog(R.string.attack_confirmation_msg_begginer_protection);
                } else if (!willNotLoose && !willWin) {
                    showConfirmDialog(R.string.attack_general_has_taken_points);
                } else if (willNotLoose && willWin) {
                    showConfirmDialog(R.string.attack_npc_loose_battle);
                } else if (!willNotLoose && willWin) {
                    showConfirmDialog(R.string.attack_npc_loose_battle_gained_experience);
                } else {
                    enableLayout();
                }
                return;
            } else if ((params.containsKey("attack_from_global_map_on_npc") || params.containsKey("attack_npc_from_espionage")) && willNotLoose) {
                if (newPlayerPrivileges && hasExclusivePrivileges && !exclusivePrivileges) {
                    showConfirmDialog(R.string.attack_confirmation_msg_begginer_protection);
                } else {
                    params.remove("attack_from_global_map_on_npc");
                    params.remove("attack_npc_from_espionage");
                    // put the boolean to know that the params were already removed
                    params.putBoolean("removed_params_for_npc", true);
                    controller.sendVassalAttack(params);
                }
                return;
            } else if (!hasBlockingMessage(attackEntity)) {
                final boolean isAlliance = PelriRelV6App.isDebugBuild;
                params.putBoolean("hasAlliance", isAlliance);
                int mapType = PelriRelV6App.currentEntityType;
                if (mapType == 22 || mapType == 21) {
                    AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new AttackTabCallback(controller, controller.callback, params)).loadAllianceMissions();
                } else {
                    AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new AttackArgsCallback(controller, controller.callback, params)).loadPersonalMissions();
                }
            } else {
                // A blocked attack after the NPC keys were removed puts both keys back as true,
                // whichever of the two had been present, and re-enables the layout for another
                // try.
                if (params.containsKey("removed_params_for_npc")) {
                    params.putBoolean("attack_from_global_map_on_npc", true);
                    params.putBoolean("attack_npc_from_espionage", true);
                    params.remove("removed_params_for_npc");
                    enableLayout();
                }
            }
        } else if (entity instanceof ImperialItemsBaseEntity) {
            ImperialItemsBaseEntity imperialItemsEntity = (ImperialItemsBaseEntity) entity;
            model.setMessages(imperialItemsEntity.getMessages());
            model.setImperialItems(imperialItemsEntity.getImperialItems());
            model.setAvailableDiamonds(imperialItemsEntity.getAvailableDiamonds());

            // The type of the item just bought is read from the result data. The open equip dialog
            // receives only the owned items of that type, and it is dismissed if the model reports
            // an error.
            int elementType = data.getInt("type");

            Fragment dialog = getChildFragmentManager().findFragmentByTag(USE_ITEMS_DIALOG_TAG);
            if (dialog != null) {
                UseItemsDialog itemDialog = (UseItemsDialog) dialog;
                if (!model.hasError()) {
                    ImperialItem[] items = imperialItemsEntity.getImperialItems();
                    ArrayList<ImperialItem> filteredItems = new ArrayList<>();
                    for (ImperialItem item : items) {
                        if (item.getType() == elementType) {
                            filteredItems.add(item);
                        }
                    }
                    itemDialog.setItems(filteredItems.toArray(new ImperialItem[filteredItems.size()]));
                } else {
                    itemDialog.dismissAllowingStateLoss();
                }
            }

            // check if to update the layout from which we brought the imperial items
            ArrayList<Integer> types = new ArrayList<>();
            if (model.getPlaceholdersIOItems() != null) {
                for (DeploymentEntity.PlaceholderIoItem item : model.getPlaceholdersIOItems()) {
                    types.add(item.getType());
                }
            }
            if (!types.contains(elementType)) {
                refreshContent();
            }
        } else {
            enableLayout();
        }
        // Every entity that reaches here is cast to BaseEntity, so results of any other class
        // would fail at this point.
        handleEntityMessage((BaseEntity) entity);
    }

    @Override
    public void onNextPageSwiped() {
        // Leaving the tab drops both the saved and the adapter's chosen items, so coming back
        // starts with none equipped.
        params.remove("attack_step_2_imperial_items");
        itemsAdapter.chosenItems = new ArrayList<ImperialItem>();
        super.onNextPageSwiped();
    }

    @Override
    public void onPreviousPageSwiped() {
        params.remove("attack_step_2_imperial_items");
        itemsAdapter.chosenItems = new ArrayList<ImperialItem>();
        super.onPreviousPageSwiped();
    }

    public final void resetForm() {
        // formationIndex is not touched here. When formations exist, refreshUi at once replaces
        // this 1 with the id at formationIndex, so 1 stays only when there are no formations or in
        // isRalsaLio mode.
        formationId = 1;
        armyAdapter.clearSelection();
        templatesEdit.setText("");
        refreshUi();
        updateArmyCountColors();
    }

    public final void showConfirmDialog(int subtitle) {
        // Confirming removes the NPC keys before sending, because onResult treats their presence
        // as a request for confirmation. Both buttons re-enable the layout and hide the loader.
        AttackConfirmationDialog.newInstance(getString(R.string.dialog_title_confirmation), getStringRes(subtitle), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableLayout();
                hideLoading();
                // remove the flag for NPC attack
                params.remove("attack_from_global_map_on_npc");
                params.remove("attack_npc_from_espionage");
                controller.sendVassalAttack(params);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableLayout();
                hideLoading();
            }
        }).show(getCallbackFragmentManager(), "attack_confirmation_dialog");
    }

    public final void showMaxDepotArmyDialog() {
        final String title = getString(R.string.dialog_title_notice);
        final String msg = getString(R.string.max_depot_army_msg, NumberUtils.formatObject(maxArmyCount));
        final String neutralBtn = getString(R.string.ok);
        final ButtonDialog.ButtonListener listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog sender, Bundle data, int buttonId) {
                sender.dismiss();
            }
        };
        Bundle data = new Bundle();
        data.putString("title_txt", title);
        data.putString("msg_txt", msg);
        data.putString("neutral_btn_txt", neutralBtn);
        data.putInt("icon_r_id", R.drawable.img_system_messages_neutral);
        AppUtils.putDialogDefaults(7, data);
        ButtonDialog dialog = AppUtils.createDialog(data, listener);
        dialog.show(getCallbackFragmentManager(), "DepotMaxUnitsDialog");
        hideLoading();
        enableLayout();
    }

    /**
     * busynessType is captured for the yes action. Button 111 adopts it as the new status and
     * refreshes the title and form, and button 112 opens the depot list.
     */
    public final void showDepotStatusDialog(String msg, final int busynessType) {
        final String title = getString(R.string.dialog_title_notice);
        final int iconResId = R.drawable.img_system_messages_neutral;
        final int yesBtn = R.string.yes;
        final int noBtn = R.string.no;
        final ButtonDialog.ButtonListener listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog sender, Bundle data, int buttonId) {
                switch (buttonId) {
                    case 111:
                        ralsaLioStatus = busynessType;
                        updateTitle();
                        refreshUi();
                        break;
                    case 112:
                        openActivityFragment(ResourceDepotsFragment.class, null);
                        break;
                    default:
                        break;
                }
            }
        };
        ButtonDialog dialog = AppUtils.showIconDialog(title, iconResId, msg, yesBtn, noBtn, listener);
        dialog.show(getCallbackFragmentManager(), "DepotStatusConfirmationDialog");
        enableLayout();
        hideLoading();
    }

    public final void saveSelectedArmy() {
        ArrayList<ArmyItem> armyItems = armyAdapter.items;
        if (armyItems != null) {
            final SparseIntArray selectedCounts = armyAdapter.selectedCounts;

            final ArrayList<AttackerArmy> selectedArmy = new ArrayList<>();
            boolean advancedUnits = false;
            // Only positions with a positive count become entries; each entry carries that count
            // and the unit type. Positions without an entry in selectedCounts read as 0.
            for (int i = 0; i < armyItems.size(); i++) {
                final int selectedCount = selectedCounts.get(i, 0);
                if (selectedCount > 0) {
                    final ArmyItem item = armyItems.get(i);
                    AttackerArmy attackerArmy = new AttackerArmy();
                    attackerArmy.setCount(selectedCount);
                    attackerArmy.setType(item.getType());
                    selectedArmy.add(attackerArmy);

                    String type = attackerArmy.getType().toLowerCase();
                    // The check is made on the lowercased type. Types beginning with s or k, and
                    // the type ct, leave advancedUnits false, so S1, k2 and CT do not set it but
                    // a3 does.
                    if (!type.startsWith("s") && !type.startsWith("k") && !type.equals("ct")) {
                        advancedUnits = true;
                    }
                }
            }
            if (params == null) {
                params = new Bundle();
            }
            // params is created if missing, so callers can read these keys right after the call.
            // With a null item list nothing is written at all.
            params.putBoolean("army_more_than_cavalry_archers", advancedUnits);
            params.putSerializable("selected_attacking_army", selectedArmy);

            // save the formation id
            params.putInt("selected_formation_id", formationId);
        }
    }

    public final void setNextButtonEnabled(boolean promote) {
        // Despite the name, this toggles the All button. During an NPC attack the same state is
        // passed to the tutorial delegate's next control.
        allButton.setEnabled(promote);

        // for npc attack
        if (isNpcAttack()) {
            if (attackListener != null) {
                ((AttackDelegate) attackListener).setNextEnabled(promote);
            }
        }
    }

    public final void setFooterVisibility(int visibility) {
        firstFooter.setVisibility(visibility);

        // for npc attack
        if (isNpcAttack()) {
            // During an NPC attack the delegate is refreshed on each change. When the footer
            // becomes visible, its next control is synced to the All button, which
            // setNextButtonEnabled keeps in step.
            if (attackListener != null) {
                boolean isAllButtonEnabled = allButton.isEnabled();
                AttackDelegate delegate = (AttackDelegate) attackListener;
                delegate.refresh();
                AttackFragment fragment = delegate.fragment;
                if (fragment != null && fragment.isNpcAttack() && visibility == View.VISIBLE) {
                    delegate.setNextEnabled(isAllButtonEnabled);
                }
            }
        }
    }

    public final void resetSelection() {
        // Unlike refreshUi, this shows the formation row for any non-null formations array, even
        // an empty one or in isRalsaLio mode.
        if (model.getFormations() != null) {
            formationFooter.setVisibility(View.VISIBLE);
        } else {
            formationFooter.setVisibility(View.GONE);
        }
        setFooterVisibility(View.VISIBLE);
        selectUnitsLayout.setVisibility(View.GONE);
        // A value of -1 means no unit has its slider open. Clearing it and rebinding removes the
        // highlight from whatever unit was being edited.
        armyAdapter.selectedPosition = -1;
        armyAdapter.notifyDataSetChanged();
        returnToDispatcher();
    }

    public final void refreshUi() {
        // init Formation
        if (model.getFormations() != null && model.getFormations().length > 0 && !isRalsaLio) {
            formationFooter.setVisibility(View.VISIBLE);
            final AttackEntity.FormationsItem[] formations = model.getFormations();
            formationId = formations[formationIndex].getId();
            String name = formations[formationIndex].getName();
            formationEdit.setText(name);
        }

        // init Army
        resetSelection();

        // In annex mode the next button sends the attack from this screen, so its text becomes
        // gather for an occupied-status depot, or attack otherwise.
        if (turnIntoVassalAnnex) {
            String txt;
            if (isRalsaLio && ralsaLioStatus == 1) {
                txt = getStringRes(R.string.action_gather);
            } else {
                txt = getStringRes(R.string.attack);
            }
            nextButton.setText(txt);
            pillageText.setVisibility(View.GONE);
        }

        updateNextButton();
        // Once every unit is fully selected the All button is disabled, since pressing it again
        // would change nothing.
        setNextButtonEnabled(!armyAdapter.isFullySelected());
        updateTotals();
    }

    public final void updateArmyList() {
        // The garrison toggle is offered only outside the tutorial and only when a total army
        // exists.
        if (!isInTutorial && model.getTotalArmy() != null && model.getTotalArmy().length > 0) {
            garrisonView.setVisibility(View.VISIBLE);
        } else {
            garrisonView.setVisibility(View.GONE);
        }

        final ArrayList<ArmyItem> armyList = new ArrayList<>();
        // By default the total army is listed. Checking the garrison box, or having no total army,
        // lists the army on the field instead; when both are empty the list is empty and
        // refreshContent shows the empty view.
        if (model.getTotalArmy() != null && model.getTotalArmy().length > 0 && !garrisonCheckBox.isChecked()) {
            Collections.addAll(armyList, model.getTotalArmy());
        } else if (model.getArmyOnField() != null && model.getArmyOnField().length > 0) {
            Collections.addAll(armyList, model.getArmyOnField());
        }
        armyAdapter.items = armyList;
        armyAdapter.notifyDataSetChanged();
    }

    public final void updateNextButton() {
        if (armyAdapter != null && armyAdapter.hasSelection()) {
            resetButton.setEnabled(true);
        } else {
            resetButton.setEnabled(false);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final void updateTotals() {
        // Example: one unit with pillage 10 and cargo 20 at count 5 gives base pillage 50 and
        // cargo 100. A general pillage bonus of 20 adds 10, a bonuses pillage of 10 adds 5, and
        // the displayed pillage is 65.
        float pillage = 0.0f;
        float cargo = 0.0f;

        ArrayList<ArmyItem> armyItems = armyAdapter.items;
        final SparseIntArray selectedCounts = armyAdapter.selectedCounts;
        if (armyItems != null) {
            for (int i = 0; i < armyItems.size(); i++) {
                final int selectedCount = selectedCounts.get(i, 0);
                if (selectedCount > 0) {
                    final ArmyItem item = armyItems.get(i);
                    pillage += item.getPillage() * selectedCount;
                    cargo += (float) (item.getCargo() * selectedCount);
                }
            }
        }

        float topGeneralPillageBonus = 0.0f;
        if (model != null && model.getTopGeneral() != null && !isRalsaLio) {
            // The general's bonus is a percentage of base pillage only, and it is ignored in
            // isRalsaLio mode.
            topGeneralPillageBonus = model.getTopGeneral().getPillageBonus() * 0.01f * pillage;
        }

        float pillageBonus = 0.0f;
        if (model != null && model.getBonuses() != null) {
            final AttackEntity.Bonuses bonuses = model.getBonuses();
            pillageBonus = bonuses.getPillageBonus() / 100.0f * pillage;
            // The three cargo bonuses compound, each applying to the result of the one before: 100
            // with 10, 10 and 0 becomes 110, then 121, then 121.
            cargo = cargo + bonuses.getCargoBonusGeneral() * cargo / 100.0f;
            cargo = cargo + bonuses.getCargoBonusGovernments() * cargo / 100.0f;
            cargo = cargo + bonuses.getCargoBonusLevel() * cargo / 100.0f;
        }

        // The cast to int truncates before formatting, so 120.9 shows as 120.
        final String strCargo = NumberUtils.parseAndFormat(LocaleHelper.format("%s", (int) cargo));
        maxCargoText.setText(strCargo);

        final String strPillage = NumberUtils.parseAndFormat(LocaleHelper.format("%s", (int) (pillage + topGeneralPillageBonus + pillageBonus)));
        pillageText.setText(strPillage);
    }

    public final void updateTitle() {
        // Status 1 titles the screen with the gather label; every other status, including 0, uses
        // attack.
        if (ralsaLioStatus == 1) {
            setTitleText(getString(R.string.action_gather));
        } else {
            setTitleText(getString(R.string.attack));
        }
    }

    public final void updateArmyCountColors() {
        if (isRalsaLio) {
            // The sum covers every stored count, including zeros. Reaching maxArmyCount exactly
            // stays white; one unit over turns both labels red, e.g. 1001 against 1000.
            int armyCount = 0;
            final SparseIntArray counts = armyAdapter.selectedCounts;
            for (int i = 0; i < counts.size(); i++) {
                armyCount = armyCount + counts.valueAt(i);
            }

            selectedUnitsText.setText(String.valueOf(armyCount));

            int color;
            if (armyCount > maxArmyCount) {
                color = ContextCompat.getColor(getContext(), R.color.TextColorRed);
            } else {
                color = ContextCompat.getColor(getContext(), R.color.TextColorWhite);
            }
            selectedUnitsText.setTextColor(color);
            maxUnitsText.setTextColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        final int vId = v.getId();
        switch (vId) {
            case R.id.attack_formation_edit_text:
                // The formation field sits in the formation footer, which resetSelection shows
                // only when getFormations() is non-null, so the array's length is read here
                // without a check.
                final AttackEntity.FormationsItem[] formationsItems = model.getFormations();

                // generate picker values
                final int pickerValuesSize = formationsItems.length;
                PickerDialogValue[] pickerValues = new PickerDialogValue[pickerValuesSize];
                for (int i = 0; i < pickerValuesSize; i++) {
                    final String formationName = formationsItems[i].getName();
                    pickerValues[i] = new PickerDialogValue(formationName, i);
                }

                // Picker values are the formation positions, and the dialog opens on the current
                // formationIndex. Closing it runs the refresh handler.
                final NumberPickerDialog dialog = AppUtils.showPickerDialogById(R.string.attack_select_formation_dialog, R.string.set, pickerValues, formationIndex, new FormationPickerListener(this, formationsItems));
                dialog.dismissListeners.add(new RefreshAndDismissHandler(this));
                dialog.show(getFragmentManager(), "AttackView");

                break;
            case R.id.attack_footer_reset_button:
                resetForm();
                break;
            case R.id.et_templates:
                // The template picker always opens on the first preset, and the layout is
                // re-enabled whether or not a dialog was shown.
                ArmyPresets armyPresets = model.getArmyPresets();
                if (armyPresets != null) {
                    ArmyPresets.Preset[] presets = armyPresets.getArmyPresets();
                    if (presets != null && presets.length > 0) {
                        int armyPresetsSize = presets.length;
                        PickerDialogValue[] pickerValuess = new PickerDialogValue[armyPresetsSize];
                        for (int i = 0; i < armyPresetsSize; i++) {
                            final String preset = presets[i].getPresetName();
                            pickerValuess[i] = new PickerDialogValue(preset, i);
                        }

                        NumberPickerDialog templatesDialog = AppUtils.showPickerDialogById(R.string.select_template_dialog, R.string.set, pickerValuess, 0, new PresetPickerListener(this, presets));
                        templatesDialog.show(getFragmentManager(), "TemplatesList");
                    }
                }
                enableLayout();
                hideLoading();
                break;
            case R.id.attack_footer_all_button:
                // Selecting everything clears the template name, since the selection no longer
                // matches a preset, and enables Reset.
                armyAdapter.initSelection();
                setNextButtonEnabled(false);
                resetButton.setEnabled(true);
                templatesEdit.setText("");
                updateTotals();
                updateArmyCountColors();
                break;
            case R.id.attack_footer_cancel_button:
                resetSelection();
                break;
            case R.id.attack_footer_select_button:
                // The slider value becomes the count for the unit at selectedPosition, unless
                // isRalsaLio mode clamps it first.
                int selectedCount = slider.getValue();

                final SparseIntArray counts = armyAdapter.selectedCounts;

                int currPosition = armyAdapter.selectedPosition;

                // check if we can select these troops
                if (isRalsaLio && selectedCount > 0) {
                    int newCount = 0;
                    for (int i = 0; i < counts.size(); i++) {
                        final int positionKey = counts.keyAt(i);
                        if (positionKey != currPosition) {
                            newCount += counts.get(positionKey, 0);
                        }
                    }

                    // Example: max 1000, others 700 and slider 500 give 1200, so the slider is set
                    // to 300 and the dialog shows. The break leaves the count unsaved and the
                    // slider open, so the player presses select again to accept 300.
                    if (newCount + selectedCount > maxArmyCount) {
                        selectedCount = (int) Math.max(0, maxArmyCount - newCount);
                        slider.setValue(selectedCount);
                        showMaxDepotArmyDialog();
                        break;
                    }
                }

                // apply the slider value to the selected army item
                if (armyAdapter.selectedPosition != -1) {
                    // Saving the count and setting selectedPosition back to -1 closes the slider,
                    // and the refresh calls below update the buttons, totals and depot colors.
                    armyAdapter.selectedCounts.put(armyAdapter.selectedPosition, selectedCount);
                    armyAdapter.selectedPosition = -1;
                    armyAdapter.notifyDataSetChanged();
                }
                // hide custom army layout, and show the default one
                resetSelection();

                setNextButtonEnabled(!armyAdapter.isFullySelected());
                updateNextButton();
                updateTotals();
                updateArmyCountColors();
                break;
            case R.id.attack_footer_next_button: {
                // Negative gold stops the attack with a missing resource dialog. The layout has
                // not been disabled yet at this point, so none of this path's state needs undoing.
                long gold = model.getGold();
                if (gold < 0) {
                    final MissingResourceDialog missingResourceDialog = MissingResourceDialog.newInstance(0, 0, 0, gold, controller);
                    missingResourceDialog.listener = new ShopButtonListener(this);
                    missingResourceDialog.show(getCallbackFragmentManager(), "MissingResourcesDialog");
                    hideLoading();
                    enableLayout();
                    break;
                }
                disableLayout();
                final SparseIntArray selectedCounts = armyAdapter.selectedCounts;
                int foundCount = 0;
                // Outside isRalsaLio mode the loop stops as soon as 100 units are reached, so
                // foundCount is only a lower bound. Depot mode needs the full sum for the cap
                // check.
                for (int i = 0; i < selectedCounts.size(); i++) {
                    foundCount = foundCount + selectedCounts.valueAt(i);
                    if (foundCount >= 100 && !isRalsaLio) {
                        break;
                    }
                }

                if (params == null) {
                    params = new Bundle();
                }

                // The cap is checked before the minimum, so an over-cap depot selection gets the
                // depot dialog, which also re-enables the layout.
                if (isRalsaLio && foundCount > maxArmyCount) {
                    showMaxDepotArmyDialog();
                    break;
                }

                // At least 100 units are required on every path. Below that an error dialog shows
                // instead of sending anything.
                if (foundCount >= 100) {
                    saveSelectedArmy();

                    int generalId = 0;
                    if (!hasNoGeneral && !isCustomHolding && !isRalsaLio && model.getTopGeneral() != null) {
                        generalId = model.getTopGeneral().getId();
                    }

                    params.putInt("attack_general_id", generalId);

                    // Items are keyed by type. When two chosen items share a type, the later
                    // item's quantity replaces the earlier one.
                    final ArrayList<ImperialItem> chosenItems = itemsAdapter.getChosenItems();
                    final HashMap<Integer, Integer> types = new HashMap<>();

                    //create a map with the types and the quantities
                    for (ImperialItem item : chosenItems) {
                        types.put(item.getType(), item.getItemQuantity());
                    }

                    params.putSerializable("bundle_key_imperial_items", types);
                    // add the full object
                    params.putSerializable("attack_step_2_imperial_items", chosenItems);

                    // The local routes are used when the attack did not come from the global map,
                    // from espionage or from the aggressors screen, and always in annex mode.
                    if (!params.getBoolean("attack_from_global_map") && !params.containsKey("from_espionage") && !params.containsKey("from_aggressors") || turnIntoVassalAnnex) {
                        // Outside annex mode the selection goes to AttackStep2View with the
                        // current params. The layout stays disabled while the screen changes.
                        if (!turnIntoVassalAnnex) {
                            BaseController baseController = controller;
                            ScreenRequest request = new ScreenRequest<>(AttackStep2View.class, new AttackStep2Entity(), params);
                            baseController.callback.onResult(request);
                            break;
                        }
                        // A depot sends the army with its current status. A missing argument, a
                        // status of 0 or no saved army re-enables the layout instead.
                        if (isRalsaLio) {
                            params.putInt("resource_depot_status", ralsaLioStatus);
                            boolean validArgs = false;
                            if (!AttackController.isAttackArgsMissing(params)) {
                                String targetId = params.getString("attack_target_id");
                                int depotStatus = params.getInt("resource_depot_status");
                                if (depotStatus != 0) {
                                    ArrayList<AttackerArmy> army = (ArrayList<AttackerArmy>) params.getSerializable("selected_attacking_army");
                                    if (army != null) {
                                        AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackReturnCallback(controller, controller.callback, params)).attackResourceCamp(targetId, depotStatus, army);
                                        validArgs = true;
                                    }
                                }
                            }
                            if (!validArgs) {
                                enableLayout();
                            }
                            break;
                        }
                        // Only the dungeon target 5001 is sent from here, after copying it into
                        // attack_target_id. Any other dungeon target falls through to the direct
                        // attack below.
                        if (fromDungeon && params.containsKey("attack_target_id_dungeon")) {
                            String targetId = params.getString("attack_target_id_dungeon");
                            if (targetId.equals("5001")) {
                                params.putString("attack_target_id", targetId);
                                final boolean validArgs = controller.sendVassalAttack(params);
                                if (!validArgs) {
                                    enableLayout();
                                }
                                break;
                            }
                        } else if (params.containsKey("attack_type")) {
                            // && binds tighter than ||, so the test reads as type 3, or type 4, or
                            // type 1 together with the with_ATTACK_TYPE_ANNEX_NPC key.
                            int attackType = params.getInt("attack_type");
                            if (attackType == 3 || attackType == 4
                                    || attackType == 1
                                    && params.containsKey("with_ATTACK_TYPE_ANNEX_NPC")) {
                                final boolean validArgs = controller.sendVassalAttack(params);
                                if (!validArgs) {
                                    enableLayout();
                                }
                                break;
                            }
                        }
                        // The direct attack marks params as an NPC attack before sending. onResult
                        // then asks for confirmation and handles restoring the keys if the attack
                        // is blocked.
                        params.putBoolean("attack_from_global_map_on_npc", true);
                        boolean validArgs = false;
                        if (!AttackController.isAttackArgsMissing(params)) {
                            String targetId = params.getString("attack_target_id");
                            int holdingType = params.getInt("attack_holding_type");
                            int attackType = params.getInt("attack_type");
                            int selectedGeneralId = params.getInt("attack_general_id");
                            int selectedFormationId = params.getInt("selected_formation_id");
                            HashMap<Integer, Integer> imperialItems = (HashMap<Integer, Integer>) params.getSerializable("bundle_key_imperial_items");
                            ArrayList<AttackerArmy> army = (ArrayList<AttackerArmy>) params.getSerializable("selected_attacking_army");
                            if (army != null) {
                                AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackReloadCallback(controller, controller.callback, params)).attack(targetId, holdingType, attackType, selectedGeneralId, selectedFormationId, army, imperialItems);
                                validArgs = true;
                            }
                        }
                        if (!validArgs) {
                            enableLayout();
                        }
                        break;
                    }
                    boolean validArgs = false;
                    // All four keys must be present, plus at least one of attack_type,
                    // attack_holding_type or from_aggressors. Otherwise nothing is sent and the
                    // layout is re-enabled.
                    if (params.containsKey("attack_target_id")
                            && params.containsKey("attack_general_id")
                            && params.containsKey("attack_from_global_map")
                            && params.containsKey("selected_attacking_army")
                            && (params.containsKey("attack_type")
                            || params.containsKey("attack_holding_type")
                            || params.containsKey("from_aggressors"))) {
                        String targetId = params.getString("attack_target_id");
                        int selectedGeneralId = params.getInt("attack_general_id");
                        // attack_holding_type takes priority over attack_type when both keys are
                        // present.
                        int attackType = params.containsKey("attack_holding_type")
                                ? params.getInt("attack_holding_type") : params.getInt("attack_type");
                        boolean fromGlobalMap = params.getBoolean("attack_from_global_map");
                        ArrayList<AttackerArmy> army = (ArrayList<AttackerArmy>) params.getSerializable("selected_attacking_army");
                        HashMap<Integer, Integer> imperialItems = (HashMap<Integer, Integer>) params.getSerializable("bundle_key_imperial_items");
                        HashMap<Integer, Integer> itemsMap = imperialItems == null ? new HashMap<Integer, Integer>() : imperialItems;
                        AttackStep2AsyncService service = AsyncServiceFactory.createAsyncService(AttackStep2AsyncService.class,
                                new AttackStep2Callback(controller, controller.callback, params));
                        // For aggressors the target id must parse as an int. A non-numeric id is
                        // logged and leaves validArgs false, which re-enables the layout.
                        if (params.containsKey("from_aggressors")) {
                            int aggressorId = 0;
                            boolean parsed = true;
                            try {
                                aggressorId = Integer.parseInt(targetId);
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                                parsed = false;
                            }
                            if (parsed) {
                                service.loadAttackStep2(aggressorId, selectedGeneralId, attackType, fromGlobalMap, army, itemsMap);
                                validArgs = true;
                            }
                        } else {
                            service.loadAttackStep2WithTarget(targetId, selectedGeneralId, attackType, fromGlobalMap, army, itemsMap);
                            validArgs = true;
                        }
                    }
                    if (!validArgs) {
                        enableLayout();
                    }
                } else {
                    // The handler attached to the error dialog refreshes the screen when it is
                    // dismissed.
                    ButtonDialog errorDialog = AppUtils.newErrorDialog(getString(R.string.attack_cant_attack_with_less_than_100));
                    errorDialog.dismissListeners.add(new DismissAndRefreshHandler(this));
                    errorDialog.show(getFragmentManager(), "AttackView");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setTitleText(String title) {
        // The title view must be an AutoResizeTextView; long titles shrink down to 16 but no
        // further.
        viewTitle.setText(title);
        ((AutoResizeTextView) viewTitle).setMinTextSize(16f);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // The flag is cleared before reloading, so a second onViewVisible does not start another
        // load. World boss attacks use their own loader with the boss type and holding type.
        if (pendingReload) {
            pendingReload = false;
            if (params.containsKey("attack_boss_type")) {
                int bossType = params.getInt("attack_boss_type");
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackArgsViewCallback(controller, controller.callback, params)).loadWorldBossAttack(bossType, params.getInt("attack_holding_type"));
            } else {
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackViewCallback(controller, controller.callback, params)).load();
            }
        }
    }

    @Override
    public void onItemSelected(final ImperialItem item, int position) {
        // The army is saved and from_items_shop is set first, so the refresh after a purchase or a
        // shop visit restores the current counts and formation.
        saveSelectedArmy();
        params.putBoolean("from_items_shop", true);

        final ItemDetailDialog dialog = ItemDetailDialog.newInstance(item, -1);
        dialog.showBuyButton = true;
        dialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog sender, Bundle data, int buttonId) {
                switch (buttonId) {
                    case 111:
                        // Button 111 leaves for the hot offers shop; pendingReload makes the
                        // return visit reload the attack data.
                        pendingReload = true;
                        controller.openHotOffersShop();
                        break;
                    case R.id.buy_button:
                        sender.dismiss();
                        // Diamonds are checked locally before buying one unit. The list of all
                        // owned item types goes with the request, and the callback carries the
                        // bought type.
                        if (model.getAvailableDiamonds() < item.getDiamondsCost()) {
                            showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), item.getDiamondsCost());
                        } else {
                            ArrayList<Integer> types = new ArrayList<>();
                            for (ImperialItem i : model.getImperialItems()) {
                                types.add(i.getType());
                            }
                            AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new AttackTypeCallback(controller, controller.callback, item.getType())).fastBuy(item.getType(), 1, item.getItemQuantity(), types);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        dialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface sender) {
                enableLayout();
            }
        });
        dialog.show(getFragmentManager(), ITEM_DIALOG_TAG);
    }

    @Override
    public void onItemDeselected(int elementType, final ImperialItem item) {
        // The equip dialog lists only owned items of the tapped slot's type.
        ImperialItem[] items = model.getImperialItems();
        ArrayList<ImperialItem> filteredItems = new ArrayList<>();
        for (ImperialItem imperialItem : items) {
            if (imperialItem.getType() == elementType) {
                filteredItems.add(imperialItem);
            }
        }
        // It is shown in the child fragment manager under USE_ITEMS_DIALOG_TAG, which is where
        // onResult looks for it after a purchase.
        final UseItemsDialog dialog = UseItemsDialog.newEquipDialog(filteredItems.toArray(new ImperialItem[filteredItems.size()]), R.string.equip, item);
        dialog.dismissOnBuy = true;
        dialog.listener3 = new UseItemsDialog.Listener() {
            @Override
            public void onItemUsed(ImperialItem item, boolean wasEquipped) {
                // wasEquipped reports the item's state before the action. An equipped item is
                // taken out of the adapter's chosen items, and any other item is placed into its
                // slot.
                if (wasEquipped) {
                    itemsAdapter.removeItem(item);
                    showToastResource(R.string.item_successfully_removed_msg);
                } else {
                    itemsAdapter.placeItem(item);
                    showToastResource(R.string.item_successfully_equipped_msg);
                }
            }

            @Override
            public void onItemBought(ImperialItem item) {
                if (model.getAvailableDiamonds() < item.getDiamondsCost()) {
                    dialog.dismiss();
                    showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), item.getDiamondsCost());
                } else {
                    ArrayList<Integer> types = new ArrayList<>();
                    for (ImperialItem i : model.getImperialItems()) {
                        types.add(i.getType());
                    }
                    AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new AttackTypeCallback(controller, controller.callback, item.getType())).fastBuy(item.getType(), 1, item.getItemQuantity(), types);
                }
            }

            @Override
            public void onDialogClosed() {
            }
        };
        // Every way of closing the dialog re-enables the layout and hides the loader.
        dialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface sender) {
                enableLayout();
                hideLoading();
            }
        });
        dialog.show(getChildFragmentManager(), USE_ITEMS_DIALOG_TAG);
    }

    @Override
    public void onItemsRefreshed() {

    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching between total and field army changes the list, so counts keyed by position no
        // longer match. The selection is cleared before the list is rebuilt, and the totals are
        // recalculated afterwards.
        if (buttonView.getId() == R.id.cb_army_garrison) {
            armyAdapter.clearSelection();
            setNextButtonEnabled(true);
            resetButton.setEnabled(false);
            resetSelection();
            updateArmyList();
            updateTotals();
        }
    }

    /**
     * Gives callSuperDismissView access to the base dismissal, which the override in this class
     * otherwise hides.
     */
    private void superDismissView() {
        super.dismissView();
    }
}
