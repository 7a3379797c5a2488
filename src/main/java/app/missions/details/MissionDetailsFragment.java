/*
 * Shows the details of one mission and lets the player act on it. applyParams reads the mission
 * type and calls loadDetails, which asks MissionsPersonalService for the details. refreshContent
 * fills the views from the model, starts a countdown for the remaining time and builds footer
 * buttons, and onClick handles those buttons. onResult handles cancel, infiltration, finish and
 * item-purchase replies, and the countdown, use-item dialog and diamond purchase all read and
 * write the shared model. The params bundle must hold missionId before any request, plus
 * missionTab for cancel or finish and userId when missionType is 3.
 */
package app.missions.details;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

import game.client.app.core.common.utils.DialogUtils;
import app.blackmarket.inventory.UseItemsDialog;
import app.build.screen.GuideDialog;
import app.countdown.CountdownManager;
import app.meldenor.defense.adapter.SelectGeneralInDefenseAdapter;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.screens.MissionsHost;
import app.spy.callbacks.MissionDetailsBundleCallback;
import app.spy.callbacks.EspionageResultCallback;
import app.spy.callbacks.ImperialItemsCallback;
import app.spy.callbacks.ChildRequestCallback;
import app.spy.callbacks.MissionDetailsCallback;
import app.spy.SendSpiesCallback;
import app.spy.callbacks.SpyMissionController;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.list.AbstractView;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionDetailsService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Screen controller for a single mission: it listens to holding updates, view clicks, countdown
 * ends and the use-items dialog, and sends every server request through the SpyMissionController
 * and its callback.
 */
public class MissionDetailsFragment extends
        AbstractView<MissionDetailsEntity, SpyMissionController> implements HoldingsController.HoldingListener,
        View.OnClickListener, CountdownManager.CountdownListener, UseItemsDialog.Listener {

    /**
     * Tag under which showUseItemDialog adds the dialog, so onResult and onItemBought can find it
     * again in the child fragment manager.
     */
    private static final String USE_ITEM_DIALOG_TAG = "UseImperialItemsDialog";
    /**
     * Only countdown entry this fragment uses; refreshContent removes it before adding a new one,
     * and the use-item click reads its end time.
     */
    private static final int MISSION_DETAILS_TIMER_ID = 1;
    /**
     * Ids given with setId to the footer buttons built in code; onClick switches on them alongside
     * the layout ids of the diamonds and use-item buttons, so each must stay distinct from those
     * case labels.
     */
    private static final int MISSION_GOTO_BUTTON_ID = 19;
    private static final int MISSION_SPY_BUTTON_ID = 20;
    private static final int MISSION_RETURN_BUTTON_ID = 37;
    private static final int MISSION_SIMULATE_BUTTON_ID = 42;

    public ImageView missionImage;
    public TextView missionFrom;
    public TextView missionTo;
    public TextView missionTypeText, missionCount, missionTime, cargoText, moraleText;
    public View itemLayout;
    public URLImageView itemImage;
    public IOButton useItemButton;
    public TextView armyTitle;
    public ColonTextView countLabel;
    public View cargoLabel, moraleLabel, diamondsLayout;
    public TextView diamondsCost;
    public View resGroup;
    public GridView armyGrid;
    public CountdownManager timer;
    /**
     * Taken from the "missionType" param; the value 3 selects the ally path: ally details request,
     * own-mission flag, no diamond layout and no footer buttons.
     */
    public int missionType;
    public TwoColumnsLayout footerButtons;
    public TextView returningLabel;
    /**
     * onCountdownFinished casts this to MissionsHost, so any object assigned here must also
     * implement that type or the cast throws ClassCastException.
     */
    public MissionsTabFragment.MissionsCallback listener;
    public ArmyItemAdapter armyAdapter;
    public SelectGeneralInDefenseAdapter meldeNorAdapter;

    public MissionDetailsFragment() {
        // Footer layout the base class inflates; setupFooter then looks up the button row and the
        // returning label inside it.
        baseFooterLayout = R.layout.component_mission_details_footer;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle callBackParams) {
        // The loader is removed before any branch runs, so it also disappears when a blocking
        // message ends handling early.
        detachLoader();
        BaseEntity baseEntity = (BaseEntity) result;
        handleEntityMessage(baseEntity);

        // A blocking message stops all handling, so no navigation, spy step or dialog update
        // happens for that result.
        if (AbstractView.hasBlockingMessage(baseEntity)) {
            return;
        }

        if (result instanceof MissionCancelEntity) {
            // A successful cancel reopens the missions tabs with the same params bundle.
            openActivityFragment(MissionsTabsFragment.class, params);
        } else if (result instanceof InfiltrateSpiesEntity) {
            if (((InfiltrateSpiesEntity) result).isSuccessfull()) {
                int spyMissionId = model.getSpyMissionId();
                // The enemy holding type picks the mode number passed to showZennoVo: type 7 gives
                // 3, types 21 and 22 give 1, type 8 gives 4 and any other gives 2; for example
                // holding type 22 calls showZennoVo(spyMissionId, false, 1, ...).
                switch (model.getEnemyHoldingType()) {
                    case 7: {
                        controller.showZennoVo(spyMissionId, false, 3, new Bundle());
                        break;
                    }
                    case 21:
                    case 22: {
                        controller.showZennoVo(spyMissionId, false, 1, new Bundle());
                        break;
                    }
                    case 8: {
                        controller.showZennoVo(spyMissionId, false, 4, new Bundle());
                        break;
                    }
                    default: {
                        controller.showZennoVo(spyMissionId, false, 2, new Bundle());
                        break;
                    }
                }
            } else {
                // A failed infiltration falls back to starting a new spy send for the same target.
                sendSpies();
            }
        } else if (callBackParams != null && callBackParams.getBoolean("isMissionFinish")) {
            dismissView();
        } else if (result instanceof ImperialItemsBaseEntity) {
            ImperialItemsBaseEntity entity = (ImperialItemsBaseEntity) result;
            // Error, messages and diamond count are copied into the model first, so the hasError
            // check below and the next onItemBought balance check both see this reply's values.
            model.setError(entity.getError());
            model.setMessages(entity.getMessages());
            model.setAvailableDiamonds(entity.getAvailableDiamonds());
            // If the dialog is already gone, only the model is updated.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(USE_ITEM_DIALOG_TAG);
            if (fragment != null) {
                UseItemsDialog dialog = (UseItemsDialog) fragment;
                // On success the dialog and the model get the same new item list; on error the
                // dialog is closed without state saving.
                if (!model.hasError()) {
                    dialog.setItems(entity.getImperialItems());
                    model.setIoItems(entity.getImperialItems());
                } else {
                    dialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onItemBought(ImperialItem item) {
        int availableDiamonds = model.getAvailableDiamonds();
        // Buys only when the stored balance covers the price; for example 50 diamonds against a
        // cost of 80 closes the dialog and shows the not-enough dialog with 50 and 80.
        if (availableDiamonds >= item.getDiamondsCost()) {
            ArrayList<Integer> ids = new ArrayList<>();
            ImperialItem[] items = model.getIoItems();
            int index = 0;
            // Collects the id of every item currently in the model, in array order, to send along
            // with the purchase.
            for (ImperialItem imperialItem : items) {
                ids.add(index++, imperialItem.getItemId());
            }
            SpyMissionController controller = this.controller;
            int type = item.getType();
            int quantity = item.getItemQuantity();
            // The purchase asks for the item's type and quantity with a fixed 1 as second
            // argument, and the reply goes to an ImperialItemsCallback on the same controller.
            AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                    new ImperialItemsCallback(controller, controller.callback)).fastBuy(type, 1, quantity, ids);
        } else {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(USE_ITEM_DIALOG_TAG);
            if (fragment != null) {
                ((UseItemsDialog) fragment).dismissAllowingStateLoss();
            }
            showNotEnoughDiamondsDialog(availableDiamonds, item.getDiamondsCost());
        }
    }

    @Override
    public void onCountdownFinished(int id) {
        // The host is told first and in every case, even when this fragment is hidden or its
        // activity is paused.
        if (listener != null) {
            ((MissionsHost) listener).onMissionFinished();
        }
        if (isAdded() && isVisible()) {
            FragmentActivity activity = getActivity();
            // Reacts only while added, visible and inside a BaseActivity whose resumed flag is
            // set; otherwise the finished countdown leaves the view as it is.
            if (activity != null && (activity instanceof BaseActivity && ((BaseActivity) activity).resumed)) {
                // If the mission is returning than let's just leave the mission details view
                if (isReturning()) {
                    dismissView();
                } else {
                    // Reload the mission details
                    loadDetails();
                }
                return;
            }
        }
    }

    @Override
    public void onDialogClosed() {
        // Any dialog closing through this callback triggers a fresh details request so the view
        // reflects what happened in the dialog.
        loadDetails();
    }

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        // The negative button of a ButtonDialog reported here goes straight to cancelMission,
        // which needs missionId and missionTab in params.
        cancelMission();
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup footer) {
        super.setupFooter(inflater, footer);
        footerButtons = (TwoColumnsLayout) footer.findViewById(R.id.mission_details_footer_buttons);
        returningLabel = (TextView) footer.findViewById(R.id.returning_lbl);
    }

    @Override
    public void dismissView() {
        super.dismissView();
        // The timer is created in initUi, so this must not run before initUi.
        timer.reset();
    }

    @Override
    public void initUi(View v) {
        missionImage = (ImageView) v.findViewById(R.id.mission_image_view);
        missionFrom = (TextView) v.findViewById(R.id.mission_from_txt_v);
        missionTo = (TextView) v.findViewById(R.id.mission_to_txt_v);
        missionTypeText = (TextView) v.findViewById(R.id.mission_type_txt_v);
        countLabel = (ColonTextView) v.findViewById(R.id.mission_count_lbl_txt_v);
        missionCount = (TextView) v.findViewById(R.id.mission_count_txt_v);
        missionTime = (TextView) v.findViewById(R.id.mission_time_txt_v);
        moraleText = (TextView) v.findViewById(R.id.mission_morale_txt_v);
        moraleLabel = v.findViewById(R.id.mission_morale_lbl_txt_v);
        cargoText = (TextView) v.findViewById(R.id.mission_cargo_txt_v);
        cargoLabel = v.findViewById(R.id.mission_cargo_lbl_txt_v);
        diamondsCost = (TextView) v.findViewById(R.id.mission_diamonds_now_cost);

        // Resources group
        resGroup = v.findViewById(R.id.res_group);

        // Army
        armyGrid = (GridView) v.findViewById(R.id.army_grid_view);
        diamondsLayout = v.findViewById(R.id.missions_diamonds_layout);

        ExpandableHeightRecyclerView meldeNorRecycler = (ExpandableHeightRecyclerView) v.
                findViewById(R.id.great_people_recycler);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the
        // scrolling details view.
        meldeNorRecycler.setNestedScrollingEnabled(false);
        meldeNorRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        // Created with no items; refreshContent later assigns the items and refreshes it.
        meldeNorAdapter = new SelectGeneralInDefenseAdapter(null);
        meldeNorRecycler.setAdapter(meldeNorAdapter);

        itemImage = (URLImageView) v.findViewById(R.id.item_image);
        useItemButton = (IOButton) v.findViewById(R.id.use_item);
        useItemButton.setOnClickListener(this);
        itemLayout = v.findViewById(R.id.missions_item_layout);
        armyTitle = (TextView) v.findViewById(R.id.army_title);
        // One stateless view creator reused on every refresh, each time wrapped in a new
        // FactoryListAdapter.
        armyAdapter = new ArmyItemAdapter();
        // Registers this fragment as the controller's update listener and gives the countdown this
        // fragment as its listener, so onCountdownFinished is called when the entry ends.
        controller.updateListener = this;
        timer = new CountdownManager(this);
    }


    @Override
    @SuppressLint("NewApi")
    public void refreshContent() {
        // The mission type must arrive in params; without it the refresh throws instead of
        // guessing a path.
        if (!params.containsKey("missionType")) {
            throw new IllegalArgumentException("Missing param");
        }
        missionType = params.getInt("missionType");
        if (missionType == 3) {
            model.setOwnMission(true);
        }

        // Icon chosen from direction, type, subtype, destroyed holding and own-mission flag, the
        // last of which was just forced on for missionType 3.
        int missionImgId = IconMapper.getSideMenuMissionIcon(model.getDirection(), model.getType(), model.getSubType(),
                false, model.isHoldingDestroyed(), model.isOwnMission());
        missionImage.setImageResource(missionImgId);
        String missionFromStr = model.getFrom();
        missionFrom.setText(missionFromStr);
        String missionToStr = model.getTo();
        missionTo.setText(missionToStr);
        String missionTypeString = getStringRes(AppUtils.getMissionTypeRes(model.getType(), model.getSubType()));
        missionTypeText.setText(missionTypeString);
        // Types 13 and 14 with subtype 4 show the great people count and label; every other
        // mission shows the unit count.
        if ((model.getType() == 13 || model.getType() == 14) && model.getSubType() == 4) {
            countLabel.setText(getString(R.string.great_people));
            missionCount.setText(NumberUtils.formatNumber(model.getMeldeNorCount()));
            armyTitle.setText(getString(R.string.great_people));
        } else {
            countLabel.setText(getString(R.string.missions_personal_mission_item_count_lbl));
            String count = NumberUtils.formatNumber(model.getUnitCount());
            missionCount.setText(count);
        }
        // Population icon is added for directions 0 and 1 when the type is 2, or the type is 1
        // with subtype 1001 or 3001; for example direction 1, type 2, subtype 5 gets the icon,
        // while type 1 with subtype 5 does not.
        if (model.getDirection() == 0 || model.getDirection() == 1) {
            if (model.getType() == 1) {
                if (model.getSubType() == 1001 || model.getSubType() == 3001) {
                    setPopulationIcon();
                }
            } else if (model.getType() == 2) {
                setPopulationIcon();
            }
        }
        String timeLeftString = model.getTimeLeft();
        if (timeLeftString != null) {
            // Remaining time arrives as seconds in a string and is turned into milliseconds, for
            // example "90" becomes 90000; a non-numeric string throws NumberFormatException, and
            // values above 2147483 seconds exceed the int range.
            int timeLeft = Integer.valueOf(Integer.parseInt(timeLeftString)) * 1000;
            // The old entry is removed first so repeated refreshes do not run two countdowns on
            // the same id and text view.
            timer.removeEntry(MISSION_DETAILS_TIMER_ID);
            CountdownManager.Entry2 entry = new CountdownManager.Entry2(timeLeft, MISSION_DETAILS_TIMER_ID, missionTime);
            timer.addEntry(entry);
        }
        int cargoRes = model.getCargoCapacity();
        // A zero cargo or morale value hides both the label and the value instead of showing 0.
        if (cargoRes != 0) {
            String gargo = NumberUtils.formatResource(cargoRes);
            cargoText.setText(gargo);
            cargoText.setVisibility(View.VISIBLE);
            cargoLabel.setVisibility(View.VISIBLE);
        } else {
            cargoText.setVisibility(View.GONE);
            cargoLabel.setVisibility(View.GONE);
        }
        int armyMorale = model.getArmyMorale();
        if (armyMorale != 0) {
            String armyMoraleStr = String.valueOf(armyMorale);
            moraleText.setText(armyMoraleStr);
            moraleLabel.setVisibility(View.VISIBLE);
            moraleText.setVisibility(View.VISIBLE);
        } else {
            moraleLabel.setVisibility(View.GONE);
            moraleText.setVisibility(View.GONE);
        }

        // if this is not an ally mission and it can be finished or returned with diamonds
        if ((model.canFastEnd() || model.canFastReturn()) && missionType != 3) {
            if (model.getType() == 8) {
                diamondsLayout.setVisibility(View.GONE);
            } else {
                diamondsLayout.setVisibility(View.VISIBLE);
                Button diamondsNow = (Button) diamondsLayout.findViewById(R.id.mission_details_button_now);
                diamondsNow.setOnClickListener(this);
                // Fast end takes priority over fast return; the return price is shown only when
                // direction is 1, and a price of 0 hides the cost text and switches the button to
                // the small default background.
                if (model.canFastEnd()) {
                    int diamondCost = model.getDiamondPrice();
                    if (diamondCost != 0) {
                        diamondsCost.setText(NumberUtils.formatNumber(diamondCost));
                        diamondsCost.setVisibility(View.VISIBLE);
                    } else {
                        diamondsCost.setVisibility(View.GONE);
                        diamondsNow.setBackgroundResource(R.drawable.button_default_selector_small);
                    }
                } else if (model.getDirection() == 1 && model.canFastReturn()) {
                    int diamondCost = model.getDiamondPriceReturn();
                    if (diamondCost != 0) {
                        diamondsCost.setText(NumberUtils.formatNumber(diamondCost));
                        diamondsCost.setVisibility(View.VISIBLE);
                    } else {
                        diamondsCost.setVisibility(View.GONE);
                        diamondsNow.setBackgroundResource(R.drawable.button_default_selector_small);
                    }
                }
            }
        } else {
            diamondsLayout.setVisibility(View.GONE);
        }
        // Looted resources fill the four counters inside resGroup; with no loot the whole group is
        // hidden.
        if (model.getLootedResources() == null) {
            resGroup.setVisibility(View.GONE);
        } else {
            MissionDetailsEntity.LootedResources res = model.getLootedResources();
            setResourceCount(R.id.wood_count, res.getWood());
            setResourceCount(R.id.stone_count, res.getStone());
            setResourceCount(R.id.iron_count, res.getIron());
            setResourceCount(R.id.gold_count, res.getGold());
            resGroup.setVisibility(View.VISIBLE);
        }
        // Only the first item's image is shown, loaded at dp40 for both width and height.
        if (model.getIoItems() != null && model.getIoItems().length > 0) {
            ImperialItem item = model.getIoItems()[0];
            int size = getResources().getDimensionPixelSize(R.dimen.dp40);
            itemImage.loadUrl(item.getImage(), size, size);
            itemLayout.setVisibility(View.VISIBLE);
        } else {
            itemLayout.setVisibility(View.GONE);
        }
        FactoryListAdapter<MissionDetailsEntity.ArmyItem> armyAdapterWrapper = new FactoryListAdapter<>
                (getActivity(), armyAdapter, model.getArmy());
        armyGrid.setAdapter(armyAdapterWrapper);
        if (model.getMeldeNor() != null) {
            SelectGeneralInDefenseEntity.MeldeNorItem[] meldeNor = model.getMeldeNor();
            if (meldeNor != null) {
                // Items are assigned to the adapter field directly, so the notifyDataSetChanged
                // call is what makes the recycler redraw.
                meldeNorAdapter.items = meldeNor;
                // The great people list is for display only: selection is turned off and the
                // count is fixed at 0.
                meldeNorAdapter.selectedCount = 0;
                meldeNorAdapter.setSelectable(false);
                meldeNorAdapter.notifyDataSetChanged();
            }
        }
        // The title shows when either the army or the great people list has entries; INVISIBLE
        // keeps its space in the layout.
        if ((model.getArmy() != null && model.getArmy().length != 0) || (model.getMeldeNor() != null &&
                model.getMeldeNor().length != 0)) {
            armyTitle.setVisibility(View.VISIBLE);
        } else {
            armyTitle.setVisibility(View.INVISIBLE);
        }

        LinkedList<View> footerOptions = new LinkedList<>();
        // Type 8 is treated as the alliance case in the footer rules below.
        boolean allianceMission = (model.getType() == 8);

        // Three footer states: a returning non-alliance mission shows only the returning label; a
        // returning alliance mission that cannot fast return hides the footer; anything else gets
        // a button row.
        if (isReturning() && !allianceMission) {
            returningLabel.setVisibility(View.VISIBLE);
            footerButtons.setVisibility(View.GONE);
            showFooter();
        } else if (isReturning() && allianceMission && !model.canFastReturn()) {
            hideFooter();
        } else {
            returningLabel.setVisibility(View.GONE);
            footerButtons.setVisibility(View.VISIBLE);

            // Ally missions get no buttons, so the empty list below hides the footer.
            if (missionType != 3) {
                if (model.canSpy()) {
                    IOButton spyButton = new IOButton(getActivity());
                    spyButton.setId(MISSION_SPY_BUTTON_ID);
                    spyButton.setText(getStringRes(R.string.mission_details_footer_button_spy));
                    spyButton.setOnClickListener(this);
                    footerOptions.add(spyButton);
                }
                // The condition reduces to canReturn or type 8, and the button is left out during
                // the tutorial; for example type 8 with canReturn false outside the tutorial still
                // shows Return.
                if ((model.canReturn() || model.getType() == 8 && !model.canReturn()) && !isInTutorial) {
                    IOButton returnButton = new IOButton(getActivity());
                    returnButton.setId(MISSION_RETURN_BUTTON_ID);
                    returnButton.setText(getStringRes(R.string.mission_details_footer_button_return));
                    returnButton.setOnClickListener(this);
                    footerOptions.add(returnButton);
                }
                int holdingId = model.getHoldingId();
                int subType = model.getSubType();
                // Go-to needs a holding id other than 0 and a subtype other than 3 or 4.
                if (holdingId != 0 && subType != 3 && subType != 4) {
                    IOButton goToButton = new IOButton(getActivity());
                    goToButton.setId(MISSION_GOTO_BUTTON_ID);
                    goToButton.setText(getStringRes(R.string.mission_details_footer_button_go_to_location));
                    goToButton.setOnClickListener(this);
                    footerOptions.add(goToButton);
                }
                if (model.canSimulate() && !isInTutorial) {
                    IOButton simulateButton = new IOButton(getActivity());
                    simulateButton.setId(MISSION_SIMULATE_BUTTON_ID);
                    simulateButton.setText(getStringRes(R.string.simulate));
                    simulateButton.setOnClickListener(this);
                    footerOptions.add(simulateButton);
                }
            }
            // Buttons appear in the order they were added: spy, return, go to, simulate.
            footerButtons.setViews(footerOptions);
            if (footerOptions.isEmpty()) {
                hideFooter();
            } else {
                showFooter();
            }
        }
    }

    public final void cancelMission() {
        // Both missionId and missionTab must be present before any cancel request is built.
        if (params == null || !(params.containsKey("missionId") && params.containsKey("missionTab"))) {
            throw new IllegalArgumentException("Parameter not set");
        }
        int missionId = params.getInt("missionId");
        String tab = params.getString("missionTab");
        int type = model.getType();
        SpyMissionController controller = this.controller;
        // Types 2 and 6 cancel with the flag true, a type 8 mission with direction 1 is finished
        // through the controller with the flag true, and every other mission cancels with the flag
        // false.
        if (type == 2 || type == 6) {
            AsyncServiceFactory.createAsyncService(MissionDetailsService.class,
                    new ChildRequestCallback(controller, controller.callback)).cancelMission(missionId, tab, true);
        } else if (type == 8 && model.getDirection() == 1) {
            controller.finishMission(missionId, tab, true, model.getType());
        } else {
            AsyncServiceFactory.createAsyncService(MissionDetailsService.class,
                    new ChildRequestCallback(controller, controller.callback)).cancelMission(missionId, tab, false);
        }
    }

    public final boolean isReturning() {
        // A destroyed holding counts as returning even when the direction is not 1.
        return model.isHoldingDestroyed() || model.getDirection() == 1;
    }

    public final void loadDetails() {
        SpyMissionController controller = this.controller;
        // Ally missions need userId and missionId and use the bundle callback; other missions need
        // only missionId; both callbacks receive the params bundle.
        if (missionType == 3) {
            if (params == null || !(params.containsKey("userId"))) {
                throw new IllegalArgumentException("Missing param");
            }
            int userId = params.getInt("userId");
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new MissionDetailsBundleCallback(controller, controller.callback, params));
            // The service is created before this check, but no request is sent when missionId is
            // missing.
            if (params == null || !params.containsKey("missionId")) {
                throw new IllegalArgumentException("Missing param");
            }
            service.loadAllyMissionDetails(userId, params.getInt("missionId"));
        } else {
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new MissionDetailsCallback(controller, controller.callback, params));
            if (params == null || !params.containsKey("missionId")) {
                throw new IllegalArgumentException("Missing param");
            }
            service.loadMissionDetails(params.getInt("missionId"));
        }
    }

    public final void sendSpies() {
        SpyMissionController controller = this.controller;
        int userId = model.getUserId();
        String userName = model.getUserName();
        int holdingType = model.getEnemyHoldingType();
        int holdingId = model.getEnemyHoldingId();
        // The bundle passed to the callback carries the target's holding type, the user name and
        // the global-map flag.
        Bundle bundle = new Bundle();
        bundle.putInt("holdingType", holdingType);
        bundle.putString("userName", userName);
        bundle.putBoolean("attack_from_global_map", true);
        SendSpiesAsyncService service = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                new SendSpiesCallback(controller, controller.callback, bundle));
        // The enemy holding type picks the request: types 1 and 2 send the user id only, 7 the NPC
        // request, 8 the barbarian camp request, 21 the rally point request, 22 the castle
        // request, each with the holding id and 0, 0 where the method takes them; any other type
        // sends user id and holding id.
        switch (holdingType) {
            case 1:
            case 2:
                service.loadSendSpies(userId);
                break;
            case 7:
                service.loadSendSpiesNPC(holdingId, 0, 0);
                break;
            case 8:
                service.loadSendSpiesBarbarianCamp(holdingId);
                break;
            case 21:
                service.loadSendSpiesRallyPoint(holdingId, 0, 0);
                break;
            case 22:
                service.loadSendSpiesCastle(holdingId, 0, 0);
                break;
            default:
                service.loadSendSpies(userId, holdingId);
                break;
        }
    }

    public final void setResourceCount(int viewId, int count) {
        // The id is searched only inside resGroup, so it must belong to a view in that group.
        TextView resCountTv = (TextView) resGroup.findViewById(viewId);
        resCountTv.setText(NumberUtils.formatResource(count));
    }

    public final void setPopulationIcon() {
        Resources res = getResources();
        Drawable diamonds = ResourcesCompat.getDrawable(res, R.drawable.img_res_population, null);
        // The drawable goes on the end side of the count, with a padding of 10 raw pixels.
        missionCount.setCompoundDrawablesWithIntrinsicBounds(null, null, diamonds, null);
        missionCount.setCompoundDrawablePadding(10);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_mission_details;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.mission_details_title);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        if (params != null) {
            // Keeps the current missionType when the param is absent; it must be set before
            // loadDetails, which branches on it.
            missionType = params.getInt("missionType", missionType);
        }
        loadDetails();
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for every click, including those that end in an exception or error
        // dialog.
        playSoundFx();
        switch (v.getId()) {
            case MISSION_SIMULATE_BUTTON_ID: {
                // Defaults to -1 when missionId is absent, so the simulator opens only for a real
                // positive id on a mission that allows it.
                int simulatorId = params.getInt("missionId", -1);
                if (model.canSimulate() && simulatorId > 0) {
                    SpyMissionController controller = this.controller;
                    AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                            new ImperialItemsCallback(controller, controller.callback)).loadSimulatorWithAttackId(simulatorId);
                }
                break;
            }
            case MISSION_RETURN_BUTTON_ID:
                // Subtypes 1001 to 1005 ask for confirmation first; for example subtype 1003 shows
                // the dialog, while subtype 5 cancels at once.
                if (model.getSubType() >= 1001 && model.getSubType() <= 1005) {
                    showConfirmationDialog(getStringRes(R.string.missin_details_return_mission_confirm_msg), null);
                } else {
                    cancelMission();
                }
                break;
            case MISSION_GOTO_BUTTON_ID: {
                int holdingType = model.getHoldingType();
                // Holding types 22 and 21 load the village in mode 2; any other type uses mode 1.
                boolean allyField = holdingType != 0 && (holdingType == 22 || holdingType == 21);
                controller.loadVillage(model.getHoldingId(), allyField ? 2 : 1);
                break;
            }
            case MISSION_SPY_BUTTON_ID: {
                if (params == null || !params.containsKey("missionType")) {
                    throw new IllegalArgumentException("Parameter not set");
                }
                // For missionType 1, spying is refused with an error dialog while the app's
                // current entity type is 21 or 22.
                if (params.getInt("missionType") == 1 &&
                        (PelriRelV6App.currentEntityType == 22 || PelriRelV6App.currentEntityType == 21)) {
                    showErrorDialogWithCallback(getStringRes(R.string.missions_details_cannot_spy_from_alliance_msg), null);
                    return;
                }
                int spyMissionId = model.getSpyMissionId();
                // An existing spy mission id starts infiltration; 0 starts a new spy send instead.
                if (spyMissionId != 0) {
                    SpyMissionController controller = this.controller;
                    AsyncServiceFactory.createAsyncService(MissionDetailsService.class,
                            new EspionageResultCallback(controller, controller.callback, null)).infiltrateSpies(spyMissionId);
                } else {
                    sendSpies();
                }
                break;
            }
            case R.id.mission_details_button_now: {
                if (params == null || !(params.containsKey("missionId") && params.containsKey("missionTab"))) {
                    throw new IllegalArgumentException("Parameter not set");
                }
                int needDiamonds;
                // Direction 1 uses the return price, otherwise the fast-end price; for example a
                // price of 120 with 100 available opens the not-enough dialog, and 120 with 150
                // finishes the mission.
                if (model.getDirection() == 1) {
                    needDiamonds = model.getDiamondPriceReturn();
                } else {
                    needDiamonds = model.getDiamondPrice();
                }
                int diamonds = model.getAvailableDiamonds();
                if (needDiamonds > diamonds) {
                    ButtonDialog dialog = app.animation.flash.AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class,
                            NotEnoughDiamondsDialog.newArguments(diamonds, needDiamonds), new ControllerActionListener(this));
                    // The dismiss listener is added to the dialog's own list so closing the
                    // not-enough dialog is reported back to this fragment.
                    dialog.dismissListeners.add(new OwnerDismissListener(this));
                    dialog.show(getFragmentManager(), "not_enough_diamonds");
                } else {
                    int missionId = params.getInt("missionId");
                    String tab = params.getString("missionTab");
                    // The finish flag is true only when the mission is returning by direction.
                    if (model.getDirection() == 1) {
                        controller.finishMission(missionId, tab, true, model.getType());
                    } else {
                        controller.finishMission(missionId, tab, false, model.getType());
                    }
                }
                break;
            }
            case R.id.use_item: {
                if (model != null) {
                    long remainingTime = 0l;
                    if (timer != null) {
                        // Remaining milliseconds come from the countdown's end time minus
                        // elapsedRealtime; with no timer or no entry the value stays 0.
                        CountdownManager.Entry2 missionTimer = timer.entries.get(MISSION_DETAILS_TIMER_ID, null);
                        if (missionTimer != null) {
                            remainingTime = missionTimer.endTime - SystemClock.elapsedRealtime();
                        }
                    }
                    // More than one minute left opens the item dialog directly; for example 45
                    // seconds left (45000) shows the warning first.
                    if (remainingTime > 60000) {
                        showUseItemDialog();
                        break;
                    }
                    String message = model.getBoosterWarning();
                    // An empty or null server warning falls back to the bundled warning text.
                    if (message == null || message.equals("")) {
                        message = getString(R.string.use_item_boots_warning);
                    }
                    GuideDialog.newInstance(message, getString(R.string.ok), 0, new UseItemWarningListener(this))
                            .show(getChildFragmentManager(), "dialog");
                }
                break;
            }
        }
    }

    public final void showUseItemDialog() {
        UseItemsDialog useItemsDialog = UseItemsDialog.newInstance(model.getIoItems(), this);
        // The dialog closes itself after a purchase, and the tag lets onResult and onItemBought
        // find it later.
        useItemsDialog.dismissOnBuy = true;
        useItemsDialog.show(getChildFragmentManager(), USE_ITEM_DIALOG_TAG);
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initUi created the timer.
        if (timer != null) {
            timer.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onItemUsed(ImperialItem ioItem, boolean isMissionBuff) {
        if (params != null) {
            // missionId reads as 0 when absent and is sent as a string inside OldParams, with the
            // reply routed in mode 2 to a callback bound to this class and the params bundle.
            int missionId = params.getInt("missionId");
            BaseController controller = this.controller;
            String missionIdString = String.valueOf(missionId);
            AsyncServiceFactory.createAsyncService(MissionDetailsService.class,
                    new AsyncServiceCallbackForView(controller.callback, MissionDetailsFragment.class, params).setMode(2))
                    .useItem(ioItem, true, new MissionsPersonalService.OldParams(missionIdString));
        }
    }

    /**
     * Builds each army grid cell from an ArmyItem: a unit icon chosen by type name and the
     * formatted count.
     */
    public static class ArmyItemAdapter implements ViewCreator {
        @SuppressLint("NewApi")
        @Override
        public View createView(LayoutInflater layoutInflater, int position, Object item, View convertView, ViewGroup parent) {
            MissionDetailsEntity.ArmyItem armyItem = (MissionDetailsEntity.ArmyItem) item;
            // A recycled cell is reused; only a missing one is inflated, without a parent.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.component_mission_details_army_grid_item, null);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.imageViewIcon);
            String iconName = armyItem.getType();
            Bitmap bitmapIcon = BitmapUtils.getUnitBackground(convertView.getContext(), iconName, false);
            // The unit bitmap is wrapped in a RecycleAwareDrawable before it is put on the icon.
            RecycleAwareDrawable armyRecycleAwareDrawable = new RecycleAwareDrawable(convertView.getContext().getResources(), bitmapIcon);
            icon.setImageDrawable(armyRecycleAwareDrawable);
            int count = armyItem.getCount();
            TextView countTv = (TextView) convertView.findViewById(R.id.textViewCount);
            countTv.setText(NumberUtils.formatNumber(count));
            return convertView;
        }
    }
}
