/*
 * Runs a battle-simulator tab: it shows both sides' names, avatars and army totals, lets the user
 * swap sides, and turns the edited units, parameters and general skills into two side descriptions
 * that the simulator service uses for a siege or field battle. Each side's editable state lives in
 * public fields, and every read or write goes through get/getOpponent accessor pairs that pick a
 * field from isOwnerAttacker and isSwapped. A side's parameter and skill lists are built from the
 * loaded SimulatorEntity when they are empty at battle time. A click disables the root view, and
 * either the local case or onResult enables it again. Async results either open a player dialog or
 * refresh the list of past simulations.
 */
package app.commandcenter.simulator2;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.commandcenter2.RalleNexCallback;
import app.commandcenter2.PlayerCallback;
import app.commandcenter2.SimulatorAction;
import app.core.game.client.mvc.controller.commandcenter.simulator.SimulatorReportCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ranking.RankingPlayerDialog;
import tabs.BaseTabFragment;
import tabs.TabContent;
import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulationEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Abstract base for simulator tabs. It handles clicks on its own views, taps on rows of the
 * simulations list, and holding updates sent to it through controller.updateListener.
 */
public abstract class SimulatorTabFragment extends BaseTabFragment<SimulatorEntity, SimulatorAction> implements
        View.OnClickListener, HoldingsController.HoldingListener, AdapterView.OnItemClickListener {
    /**
     * Summary labels for each side, filled by updateSummaryTexts from the unit lists.
     */
    public TextView attackerPillageText;
    public TextView defenderPillageText;
    public TextView attackerGoldText;
    public TextView defenderGoldText;
    public TextView attackerCarryText;
    public TextView defenderCarryText;
    /**
     * Panel opened and closed by the handle button. GONE means closed.
     */
    public RelativeLayout accountsInfoLayout;
    public ImageButton handleButton;
    public ImageButton switchSideButton;
    public ImageButton attackerActionsButton;
    public ImageButton defenderActionsButton;
    public Button siegeBattleButton;
    public Button fieldBattleButton;
    public ImageButton simulationsButton;
    /**
     * Holder of the past-simulations list. onResult, onClick and showSimulationsList all test for
     * GONE to decide whether it is closed.
     */
    public FrameLayout simulationsHolder;
    public ListView simulationsList;
    /**
     * Set in refreshContent when the entity's attacking user id equals the logged-in user id.
     * onPrepareTab copies it to the next tab.
     */
    public boolean isOwnerAttacker;
    /**
     * Flipped by the switch_side button. Together with isOwnerAttacker it decides which model side
     * and which field each accessor returns.
     */
    public boolean isSwapped;
    /**
     * Created on first use by getUnits/getOpponentUnits. Which of the two lists holds the
     * attacking side's units depends on isOwnerAttacker XOR isSwapped, so read them only through
     * the accessors.
     */
    public List<UnitModel> attackerUnits;
    public List<UnitModel> defenderUnits;

    /**
     * Created on first use by the parameter accessors and filled by buildParameters. They use the
     * same XOR mapping as the unit lists.
     */
    public List<ParametersModel> attackerParameters;
    public List<ParametersModel> defenderParameters;
    /**
     * Stay null until applyGeneralInfo sets them. Unlike the lists, the getters never create them,
     * and buildSideInfo relies on that null to load the general from the entity.
     */
    public SimulatorEntity.GeneralInfo attackerGeneralInfo;
    public SimulatorEntity.GeneralInfo defenderGeneralInfo;
    public List<SkillsModel> attackerSkills;
    public List<SkillsModel> defenderSkills;
    /**
     * Cache of the general-skill catalog keyed by skill id. getGeneralSkills fills it once per
     * fragment, and nothing here rebuilds it if the model changes.
     */
    public HashMap<String, SimulatorEntity.GeneralSkill> generalSkillsMap;
    /**
     * Per-side maps that buildParameters reads to raise both a parameter's value and its minimum.
     * buildParameters creates them empty when they are first needed.
     */
    public HashMap<String, Integer> attackerLimits;
    public HashMap<String, Integer> defenderLimits;
    public ImageView attackerAvatar;
    public ImageView defenderAvatar;
    /**
     * Pixel size of the dp70 dimension, read in initUi. loadAvatar uses it as the square resize
     * target.
     */
    public int avatarSize;
    public Button attackerNameButton;
    public Button defenderNameButton;
    public ImageButton addAttackerItemButton;
    public ImageButton addDefenderItemButton;
    public RecyclerView attackerList;
    public RecyclerView defenderList;

    /**
     * Android fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SimulatorTabFragment() {
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // Runs for every async result, whatever its type: it refreshes and detaches the loader
        // first, and it always ends by enabling the root view again, which pairs with the
        // disableRootView call in onClick.
        onRequestRefresh();
        detachLoader();
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
            // A player profile came back from the name-button lookup in onClick. It is shown as a
            // dialog whose callback is the hosting activity, so that activity must implement
            // ViewController.Callback or the cast fails.
            RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
            ViewController.Callback callback = (ViewController.Callback) getActivity();
            controller.callback = callback;
            AppUtils.createModelFragment(RankingPlayerDialog.class, entity, controller, bundle, null)
                    .show(getFragmentManager(), "playerDialog");
        } else if (result instanceof SimulationEntity) {
            SimulationEntity entity = (SimulationEntity) result;

            // On an error or server message the simulations list is left unchanged and only the
            // message is handled.
            if (entity.hasError() || entity.hasMessages()) {
                handleEntityMessage(entity);
            } else {
                // A successful simulation replaces the model's simulations and rebuilds the
                // adapter. The holder is then opened to the dp300 height if it was closed, so the
                // new entry is visible.
                model.setSimulations(entity.getSimulations());
                refreshSimulationsList();
                if (simulationsHolder.getVisibility() == View.GONE) {
                    int listHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
                    expandView(simulationsHolder, 300, listHeight);
                    simulationsButton.setImageResource(R.drawable.selector_simulator_close);
                }
            }
        }
        enableRootView();
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.simulator_tab_layout;
    }

    @Override
    public void initUi(View view) {
        // Registers this fragment for holding updates before any views are wired.
        controller.updateListener = this;

        attackerNameButton = view.findViewById(R.id.attacker_name);
        attackerNameButton.setOnClickListener(this);
        defenderNameButton = view.findViewById(R.id.defender_name);
        defenderNameButton.setOnClickListener(this);

        addAttackerItemButton = view.findViewById(R.id.add_attacker_item);
        addAttackerItemButton.setOnClickListener(this);
        addDefenderItemButton = view.findViewById(R.id.add_defender_item);
        addDefenderItemButton.setOnClickListener(this);

        attackerList = view.findViewById(R.id.attacker_list);
        // Both unit lists scroll vertically. Their adapters are not set here.
        attackerList.setLayoutManager(new LinearLayoutManager(getContext()));
        defenderList = view.findViewById(R.id.defender_list);
        defenderList.setLayoutManager(new LinearLayoutManager(getContext()));

        handleButton = view.findViewById(R.id.handle);
        handleButton.setOnClickListener(this);

        accountsInfoLayout = view.findViewById(R.id.accounts_main_info);
        attackerPillageText = view.findViewById(R.id.attacker_pillage_strenght);
        defenderPillageText = view.findViewById(R.id.defender_pillage_strenght);
        attackerGoldText = view.findViewById(R.id.attacker_gold_capacity);
        defenderGoldText = view.findViewById(R.id.defender_gold_capacity);
        attackerCarryText = view.findViewById(R.id.attacker_carring_capacity);
        defenderCarryText = view.findViewById(R.id.defender_carring_capacity);
        attackerAvatar = view.findViewById(R.id.attacker_avatar);
        defenderAvatar = view.findViewById(R.id.defender_avatar);
        // Read once here so every later avatar load resizes to the same pixel size.
        avatarSize = getResources().getDimensionPixelSize(R.dimen.dp70);

        switchSideButton = view.findViewById(R.id.switch_side);
        switchSideButton.setOnClickListener(this);

        attackerActionsButton = view.findViewById(R.id.attacker_actions);
        attackerActionsButton.setOnClickListener(this);
        defenderActionsButton = view.findViewById(R.id.defender_actions);
        defenderActionsButton.setOnClickListener(this);

        // The footer is set and shown before the lookups below run, since findViewById only finds
        // views that are already attached.
        setChildLayout(R.layout.simulator_footer);
        showFooter();

        siegeBattleButton = view.findViewById(R.id.siege_battle_btn);
        siegeBattleButton.setOnClickListener(this);
        fieldBattleButton = view.findViewById(R.id.field_battle_btn);
        fieldBattleButton.setOnClickListener(this);
        simulationsButton = view.findViewById(R.id.simulations_btn);
        simulationsButton.setOnClickListener(this);
        simulationsHolder = view.findViewById(R.id.simulations_holder);
        simulationsList = view.findViewById(R.id.simulations_list);
        TextView emptyView = view.findViewById(R.id.empty_view);
        // The empty view appears whenever the adapter count is 0, which includes a null
        // simulations array.
        simulationsList.setEmptyView(emptyView);
        simulationsList.setOnItemClickListener(this);
    }

    @Override
    public void refreshContent() {
        // Decides which side the logged-in user owns. Every side-mapping accessor below depends on
        // this flag and on isSwapped, so it is recomputed on each refresh.
        isOwnerAttacker = model.getAttacker().getUserId() == UserSingleton.getInstance().userId;
        SimulatorEntity.SideInfo attackerInfo = getSideInfo(isOwnerAttacker, isSwapped);
        String attackerUserName = attackerInfo.getUserName();
        int attackerUserId = attackerInfo.getUserId();
        // A user id of 0 or less, or one equal to npcRank1UserId, is drawn as plain white text.
        // Any other id is drawn in the clickable colour and underlined.
        Integer npcRank1UserId = 5001;
        attackerNameButton.setText(attackerUserName);
        if (attackerUserId <= 0 || attackerUserId == npcRank1UserId) {
            attackerNameButton.setTextColor(getResources().getColor(R.color.TextColorWhite));
            // Masking out only UNDERLINE_TEXT_FLAG keeps every other paint flag the button already
            // has.
            attackerNameButton.setPaintFlags(attackerNameButton.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        } else {
            attackerNameButton.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
            attackerNameButton.setPaintFlags(attackerNameButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // The right-hand name always comes from the side opposite the left one, so a swap
        // exchanges the two names.
        SimulatorEntity.SideInfo defenderInfo = getOpponentSideInfo(isOwnerAttacker, isSwapped);
        String defenderUserName = defenderInfo.getUserName();
        defenderNameButton.setText(defenderUserName);
        int defenderUserId = defenderInfo.getUserId();
        if (defenderUserId <= 0 || defenderUserId == npcRank1UserId) {
            defenderNameButton.setTextColor(getResources().getColor(R.color.TextColorWhite));
            defenderNameButton.setPaintFlags(defenderNameButton.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        } else {
            defenderNameButton.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
            defenderNameButton.setPaintFlags(defenderNameButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        SimulatorEntity.SideInfo sideUserInfo = getSideInfo(isOwnerAttacker, isSwapped);
        String avatarUrl = sideUserInfo.getAvatarUrl();
        // Avatars follow the same mapping as the names, so switch_side exchanges both together.
        loadAvatar(attackerAvatar, avatarUrl);

        SimulatorEntity.SideInfo opponentSideInfo = getOpponentSideInfo(isOwnerAttacker, isSwapped);
        String defAvatarUrl = opponentSideInfo.getAvatarUrl();
        loadAvatar(defenderAvatar, defAvatarUrl);

        // The adapter is rebuilt on every refresh, so it always reflects model.getSimulations().
        refreshSimulationsList();
    }

    @Override
    public void onPrepareTab(Bundle oldParams, TabContent<? extends Serializable, ? extends ViewController> tab) {
        // Hands the edit state to the next simulator tab. Only references are copied, so both
        // fragments share the same list and general objects, and edits in one tab are seen in the
        // other.
        if (tab != null && tab instanceof SimulatorTabFragment) {
            SimulatorTabFragment newTab = (SimulatorTabFragment) tab;
            newTab.isSwapped = isSwapped;
            newTab.isOwnerAttacker = isOwnerAttacker;
            newTab.attackerParameters = attackerParameters;
            newTab.defenderParameters = defenderParameters;
            newTab.attackerUnits = attackerUnits;
            newTab.defenderUnits = defenderUnits;
            newTab.attackerGeneralInfo = attackerGeneralInfo;
            newTab.defenderGeneralInfo = defenderGeneralInfo;
            newTab.attackerSkills = attackerSkills;
            newTab.defenderSkills = defenderSkills;
        }
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // -1 marks that no report was requested. Any other value loads the simulator from that
        // simulation report.
        int reportId = this.params.getInt("report_id", -1);
        if (reportId != -1) {
            // The key is removed so a later applyParams on the same bundle does not load the
            // report again.
            this.params.remove("report_id");
            // Static flags on the sibling simulator fragments are set so that they treat their
            // unit data and skills as changed after the load.
            ArmySimulatorFragment.dataChanged = true;
            GeneralsSimulatorFragment.skillsDirty = true;
            // wasGA is true for any tab that isn't an ArmySimulatorFragment. Only then does the
            // callback get arg_change_tab set to 0.
            boolean wasGA = !(this instanceof ArmySimulatorFragment);
            SimulatorAction controller = this.controller;
            Bundle callbackParams = new Bundle();
            if (wasGA) {
                callbackParams.putInt("arg_change_tab", 0);
            }
            // The load runs asynchronously. SimulatorReportCallback receives the controller, its
            // callback and the bundle built above.
            AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                    new SimulatorReportCallback(controller, controller.callback, callbackParams))
                    .loadSimulatorFromSimulationReport(reportId);
        }
    }

    public final void refreshSimulationsList() {
        // A fresh adapter wraps the model's current simulations array. It is not copied, so the
        // adapter reads whatever the array holds.
        SimulationsAdapter adapter = new SimulationsAdapter(getContext(), model.getSimulations());
        simulationsList.setAdapter(adapter);
    }

    public final void showSimulationsList() {
        // Despite its name, this only closes the holder when it isn't GONE and puts back the open
        // icon. When the holder is already closed it does nothing.
        if (simulationsHolder.getVisibility() != View.GONE) {
            collapseView(simulationsHolder, 200);
            simulationsButton.setImageResource(R.drawable.selector_simulator_open);
        }
    }

    public void loadAvatar(ImageView view, String url) {
        // A null or empty URL falls back to the default avatar drawable.
        if (url != null && !url.equals("")) {
            // Turns escaped "\/" sequences into "/" before Picasso loads the URL.
            url = url.replace("\\/", "/");
            com.squareup.picasso.RequestCreator request = Picasso.get().load(url);
            request.config(Bitmap.Config.ALPHA_8);
            // The image is resized to an avatarSize square and loaded into the view
            // asynchronously, with no callback.
            request.resize(avatarSize, avatarSize);
            request.into(view, null);
        } else {
            view.setImageResource(R.drawable.img_avatar_personal_small);
        }
    }

    @Override
    public void onClick(View v) {
        // The root view stays disabled while a click is handled. Cases that only change local UI
        // re-enable it themselves. The battle cases and player cases that send a request do not,
        // and onResult ends by re-enabling it.
        disableRootView();
        // Any click other than the three footer buttons closes an open simulations list first.
        if (v.getId() != R.id.simulations_btn &&
                v.getId() != R.id.siege_battle_btn &&
                v.getId() != R.id.field_battle_btn) {
            showSimulationsList();
        }
        switch (v.getId()) {
            case R.id.switch_side: {
                // Only the flag changes. refreshContent then re-reads names and avatars through
                // the accessors, and every later buildSideInfo sees the new mapping.
                isSwapped = !isSwapped;
                refreshContent();
                enableRootView();
                break;
            } case R.id.attacker_name: {
                int attackerUserId = getSideInfo(isOwnerAttacker, isSwapped).getUserId();
                // Only positive ids are looked up. The profile arrives in onResult, which enables
                // the root view again, so this branch leaves it disabled.
                if (attackerUserId > 0) {
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new PlayerCallback(controller, controller.callback, attackerUserId)).openPlayer(attackerUserId);
                } else {
                    enableRootView();
                }
                break;
            } case R.id.defender_name: {
                int defenderUserId = getOpponentSideInfo(isOwnerAttacker, isSwapped).getUserId();
                if (defenderUserId > 0) {
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new PlayerCallback(controller, controller.callback, defenderUserId)).openPlayer(defenderUserId);
                } else {
                    enableRootView();
                }
                break;
            } case R.id.handle: {
                if (accountsInfoLayout.getVisibility() == View.GONE) {
                    // The panel is measured at the parent's exact width with unbounded height to
                    // get its natural height. The parent must already be laid out, or its width
                    // reads as 0.
                    accountsInfoLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(((View) accountsInfoLayout.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int targetMeasuredHeight = accountsInfoLayout.getMeasuredHeight();
                    // The height is set to 0 before the panel becomes visible, so the animation
                    // starts from nothing instead of showing the full panel for one frame.
                    accountsInfoLayout.getLayoutParams().height = 0;
                    accountsInfoLayout.setVisibility(View.VISIBLE);
                    ValueAnimator heightAnimator = ValueAnimator.ofObject(new HeightEvaluator(accountsInfoLayout), 0, targetMeasuredHeight);
                    heightAnimator.setDuration(200);
                    heightAnimator.start();
                    handleButton.setImageResource(R.drawable.simulator_close_handle);
                } else {
                    collapseView(accountsInfoLayout, 200);
                    handleButton.setImageResource(R.drawable.simulator_open_handle);
                }
                // Opening and closing only change local UI, so the root view is enabled again at
                // once, even though the animation is still running.
                enableRootView();
                break;
            } case R.id.simulations_btn: {
                if (simulationsHolder.getVisibility() == View.GONE) {
                    // The list always opens to the fixed dp300 height rather than a measured one.
                    int listHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
                    expandView(simulationsHolder, 300, listHeight);
                    simulationsButton.setImageResource(R.drawable.selector_simulator_close);
                } else {
                    collapseView(simulationsHolder, 300);
                    simulationsButton.setImageResource(R.drawable.selector_simulator_open);
                }
                enableRootView();
                break;
            } case R.id.siege_battle_btn: {
                // Type 1 is the value that SimulationsAdapter labels as a siege and type 2 the one
                // it labels as a field battle. The root view stays disabled until the result
                // arrives.
                startBattle(1);
                break;
            } case R.id.field_battle_btn: {
                startBattle(2);
                break;
            } default: {
                enableRootView();
                break;
            }
        }
    }

    /**
     * Animates from the view's last measured height down to 0, then sets GONE when the animation
     * ends. GONE is the state the visibility checks elsewhere treat as closed.
     */
    public void collapseView(final View view, long duration) {
        // The measured height comes from the last layout pass. A view never laid out measures 0,
        // and the animation then runs 0 to 0 before hiding it.
        int measuredHeight = view.getMeasuredHeight();
        ValueAnimator heightAnimator = ValueAnimator.ofObject(new HeightEvaluator(view), measuredHeight, 0);
        heightAnimator.setDuration(duration);
        heightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        heightAnimator.start();
    }

    /**
     * Opens a view to an explicit target height. Callers pass the height, because a GONE view has
     * no usable measured height.
     */
    public void expandView(final View view, long duration, int targetMeasuredHeight) {
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator heightAnimator = ValueAnimator.ofObject(new HeightEvaluator(view), 0, targetMeasuredHeight);
        heightAnimator.setDuration(duration);
        heightAnimator.start();
    }

    /**
     * Builds the full description of one side for the battle request: the army with totals, the
     * parameters mapped to request values, and the general with its skills and talents. isAttacker
     * picks the displayed left side (true) or right side (false) through the accessors, so the
     * result follows the current swap.
     */
    public final SimulatorEntity.SideInfo buildSideInfo(boolean isAttacker) {
        SimulatorEntity.SideInfo sideInfo = new SimulatorEntity.SideInfo();
        SimulatorEntity.SideInfo sideUserInfo;
        if (isAttacker) {
            sideUserInfo = getSideInfo(isOwnerAttacker, isSwapped);
        } else {
            sideUserInfo = getOpponentSideInfo(isOwnerAttacker, isSwapped);
        }
        String userName = sideUserInfo.getUserName();
        sideInfo.setUserName(userName);

        SimulatorEntity.ArmyInfo armyInfo = new SimulatorEntity.ArmyInfo();
        List<UnitModel> unitsModels = getUnitsFor(isAttacker);
        SimulatorEntity.UnitsInfo[] unitsInfos = new SimulatorEntity.UnitsInfo[unitsModels.size()];
        double pillageStrength = 0;
        long goldCapacity = 0;
        long loadCapacity = 0;
        for (int i = 0; i < unitsModels.size(); i++) {
            UnitModel unitModel = unitsModels.get(i);
            // The attacking side counts only field units. The defending side also adds garrison
            // units. For example, 10 field and 4 garrison give 14 defenders but 10 attackers.
            int unitCount = unitModel.getFieldCount();
            if (!isAttacker) {
                int reinforcements = unitModel.getGarrisonCount();
                unitCount += reinforcements;
            }
            // The count is widened to double so pillage strength adds up in floating point. The
            // total is cast to long below, which drops any fraction, so a sum of 7.9 is sent as 7.
            pillageStrength = pillageStrength + (unitModel.getPillageStrength() * (double)unitCount);
            goldCapacity = goldCapacity + (unitModel.getGoldEquivalent() * unitCount);
            loadCapacity = loadCapacity + (unitModel.getCarryingCapacity() * unitCount);
            SimulatorEntity.UnitsInfo unitsInfo = new SimulatorEntity.UnitsInfo();
            unitsInfo.setType(unitModel.getType());
            // The field and garrison counts are kept apart in UnitsInfo. Only the defending side
            // gets a garrison count, whatever the model holds for the attacking side.
            unitsInfo.setFieldCount(unitModel.getFieldCount());
            if (!isAttacker) {
                unitsInfo.setGarrisonCount(unitModel.getGarrisonCount());
            }
            unitsInfos[i] = unitsInfo;

        }
        armyInfo.setPillageStrength((long) pillageStrength);
        armyInfo.setGoldEquivalent(goldCapacity);
        armyInfo.setCarryingCapacity(loadCapacity);
        armyInfo.setUnits(unitsInfos);

        sideInfo.setArmy(armyInfo);

        List<ParametersModel> parametersModels;
        HashMap<String, Integer> parameters = new HashMap<>();
        if (isAttacker) {
            parametersModels = getParameters(isOwnerAttacker, isSwapped);
        } else {
            parametersModels = getOpponentParameters(isOwnerAttacker, isSwapped);
        }
        // An empty parameter list is built from the entity defaults. Passing -1 makes
        // applyRequirements read the fortress level from parameter "27". buildParameters refills
        // the same list object this method holds, so the loop below sees the new entries.
        if (parametersModels == null || parametersModels.size() == 0) {
            buildParameters(isAttacker);
            int fortressLevel = -1;
            applyRequirements(isAttacker, fortressLevel);
        }
        HashMap<String, Integer> sideParameters;
        if (isAttacker) {
            // Only ids that this side's own entity parameters contain are sent, even though the
            // model list may hold ids that come only from the other side.
            sideParameters = model.getAttacker().getParameters();
        } else {
            sideParameters = model.getDefender().getParameters();
        }
        if (parametersModels != null) {
            for (ParametersModel parametersModel : parametersModels) {
                String parameterId = parametersModel.getId();
                if (sideParameters.containsKey(parameterId)) {
                    int value;
                    // These four bonus ids are sent as a level mapped to a value: a selection of 1
                    // becomes 5, 2 becomes 10, and anything else becomes 0.
                    if (parameterId.equals("bonus_27") ||
                            parameterId.equals("bonus_28") ||
                            parameterId.equals("bonus_29") ||
                            parameterId.equals("bonus_30")) {
                        int intValue = parametersModel.getValueOrSelected();
                        if (intValue == 1) {
                            value = 5;
                        } else if (intValue == 2) {
                            value = 10;
                        } else {
                            value = 0;
                        }
                    } else if (parameterId.equals("16") ||
                            parameterId.equals("15") ||
                            parameterId.equals("14") ||
                            parameterId.equals("13") ||
                            parameterId.equals("12")) {
                        if (parametersModel.getValueOrSelected() == 1) {
                            value = 18;
                        } else {
                            value = 0;
                        }
                    } else {
                        // Every other id is sent as its value or selection, as getValueOrSelected
                        // returns it.
                        value = parametersModel.getValueOrSelected();
                    }
                    parameters.put(parametersModel.getId(), value);
                }
            }
        }
        sideInfo.setParameters(parameters);

        SimulatorEntity.GeneralInfo generalInfo = new SimulatorEntity.GeneralInfo();
        List<SkillsModel> activeSkills;
        SimulatorEntity.GeneralInfo genInfo;
        if (isAttacker) {
            genInfo = getGeneralInfo(isOwnerAttacker, isSwapped);
            activeSkills = getSkills(isOwnerAttacker, isSwapped);
        } else {
            genInfo = getOpponentGeneralInfo(isOwnerAttacker, isSwapped);
            activeSkills = getOpponentSkills(isOwnerAttacker, isSwapped);
        }
        // With no stored general, the one from the entity is applied, which also rebuilds the
        // side's skill list. Both are then read again so the request uses them.
        if (genInfo == null) {
            if (isAttacker) {
                applyGeneralInfo(getSideInfo(isOwnerAttacker, isSwapped).getGeneral(), isAttacker);
                genInfo = getGeneralInfo(isOwnerAttacker, isSwapped);
                activeSkills = getSkills(isOwnerAttacker, isSwapped);
            } else {
                applyGeneralInfo(getOpponentSideInfo(isOwnerAttacker, isSwapped).getGeneral(), isAttacker);
                genInfo = getOpponentGeneralInfo(isOwnerAttacker, isSwapped);
                activeSkills = getOpponentSkills(isOwnerAttacker, isSwapped);
            }
        }
        // Fields are copied into a new GeneralInfo rather than sending the stored object. If no
        // general exists even after loading, the general is sent with only its skill maps set.
        if (genInfo != null) {
            generalInfo.setImg(genInfo.getImg());
            generalInfo.setHeir(genInfo.isHeir());
            generalInfo.setEmperor(genInfo.isEmperor());
            generalInfo.setId(genInfo.getId());
            generalInfo.setLevel(genInfo.getLevel());
            generalInfo.setName(genInfo.getName());
        }

        HashMap<String, String> levelSkills = new HashMap<>();
        HashMap<String, String> talentSkills = new HashMap<>();
        if (activeSkills != null) {
            for (SkillsModel skillModel : activeSkills) {
                String skillId = skillModel.getId();
                String levelSkill = skillModel.getSelectedLevel();
                // Skills with a null or empty level or talent are left out of the matching map, so
                // a skill that only has a talent appears only in talents.
                if (levelSkill != null && !levelSkill.equals("")) {
                    levelSkills.put(skillId, levelSkill);
                }
                String talentSkill = skillModel.getSelectedTalentInfo();
                if (talentSkill != null && !talentSkill.equals("")) {
                    talentSkills.put(skillId, talentSkill);
                }
            }
        }
        generalInfo.setSkills(levelSkills);
        generalInfo.setTalents(talentSkills);

        sideInfo.setGeneral(generalInfo);
        return sideInfo;
    }

    /**
     * Builds both sides and asks the simulator service to prepare a report of the given type (1 or
     * 2, as set in onClick). The result comes back through onResult.
     */
    public void startBattle(int type) {
        if (model == null) {
            return;
        }
        SimulatorEntity.SideInfo attackerInfo = buildSideInfo(true);
        SimulatorEntity.SideInfo defenderInfo = buildSideInfo(false);
        HashMap<String, Integer> attackerParams = attackerInfo.getParameters();
        // The side-specific wonder bonus key is renamed to the shared key "wonder_bonus" before
        // sending. The value moves unchanged, and the side-specific key is removed.
        if (attackerParams.containsKey("attacker_wonder_bonus")) {
            Integer attackerWonderVal = attackerParams.get("attacker_wonder_bonus");
            attackerParams.remove("attacker_wonder_bonus");
            attackerParams.put("wonder_bonus", attackerWonderVal);
        }
        attackerInfo.setParameters(attackerParams);
        HashMap<String, Integer> defenderParams = defenderInfo.getParameters();
        if (defenderParams.containsKey("defender_wonder_bonus")) {
            Integer defenderWonderVal = defenderParams.get("defender_wonder_bonus");
            defenderParams.remove("defender_wonder_bonus");
            defenderParams.put("wonder_bonus", defenderWonderVal);
        }
        defenderInfo.setParameters(defenderParams);
        controller.getSimulatorService(null).prepareBattleReport(attackerInfo, defenderInfo, type);
    }

    /**
     * Returns the model's defender when swapped and its attacker otherwise. The ownerAttacker
     * argument leads to the same choice in both of its branches.
     */
    public SimulatorEntity.SideInfo getSideInfo(boolean ownerAttacker, boolean swapped) {
        SimulatorEntity.SideInfo info;
        if (ownerAttacker) {
            if (swapped) {
                info = model.getDefender();
            } else {
                info = model.getAttacker();
            }
        } else {
            if (swapped) {
                info = model.getDefender();
            } else {
                info = model.getAttacker();
            }
        }
        return info;
    }

    /**
     * The mirror of getSideInfo: returns the model's attacker when swapped and its defender
     * otherwise, so the two calls always return opposite sides.
     */
    public SimulatorEntity.SideInfo getOpponentSideInfo(boolean ownerAttacker, boolean swapped) {
        SimulatorEntity.SideInfo info;
        if (ownerAttacker) {
            if (swapped) {
                info = model.getAttacker();
            } else {
                info = model.getDefender();
            }
        } else {
            if (swapped) {
                info = model.getAttacker();
            } else {
                info = model.getDefender();
            }
        }
        return info;
    }

    /**
     * Picks a list by ownerAttacker XOR swapped: true gives attackerParameters and false gives
     * defenderParameters. For example, (true, false) and (false, true) both give
     * attackerParameters. The chosen list is created if null, so callers never receive null.
     */
    public List<ParametersModel> getParameters(boolean ownerAttacker, boolean swapped) {
        List<ParametersModel> parametersModels;
        if ((ownerAttacker && !swapped) || (!ownerAttacker && swapped)) {
            if (attackerParameters == null) {
                attackerParameters = new ArrayList<>();
            }
            parametersModels = attackerParameters;
        } else {
            if (defenderParameters == null) {
                defenderParameters = new ArrayList<>();
            }
            parametersModels = defenderParameters;
        }
        return parametersModels;
    }

    /**
     * Uses the inverse of getParameters' condition, so for the same flags the two methods always
     * return different lists.
     */
    public List<ParametersModel> getOpponentParameters(boolean ownerAttacker, boolean swapped) {
        List<ParametersModel> parametersModels;
        if ((!ownerAttacker && !swapped) || (ownerAttacker && swapped)) {
            if (attackerParameters == null) {
                attackerParameters = new ArrayList<>();
            }
            parametersModels = attackerParameters;
        } else {
            if (defenderParameters == null) {
                defenderParameters = new ArrayList<>();
            }
            parametersModels = defenderParameters;
        }
        return parametersModels;
    }

    /**
     * Same XOR mapping as getParameters, applied to the unit lists, with the chosen list created
     * on first use.
     */
    public List<UnitModel> getUnits(boolean ownerAttacker, boolean swapped) {
        List<UnitModel> units;
        if ((ownerAttacker && !swapped) || (!ownerAttacker && swapped)) {
            if (attackerUnits == null) {
                attackerUnits = new ArrayList<>();
            }
            units = attackerUnits;
        } else {
            if (defenderUnits == null) {
                defenderUnits = new ArrayList<>();
            }
            units = defenderUnits;
        }
        return units;
    }

    /**
     * Inverse of getUnits, so for the same flags the two return different unit lists.
     */
    public List<UnitModel> getOpponentUnits(boolean ownerAttacker, boolean swapped) {
        List<UnitModel> units;
        if ((!ownerAttacker && !swapped) || (ownerAttacker && swapped)) {
            if (attackerUnits == null) {
                attackerUnits = new ArrayList<>();
            }
            units = attackerUnits;
        } else {
            if (defenderUnits == null) {
                defenderUnits = new ArrayList<>();
            }
            units = defenderUnits;
        }
        return units;
    }

    /**
     * Same XOR mapping for skill lists. fillSkills clears and refills the returned list in place,
     * so the field itself is updated.
     */
    public List<SkillsModel> getSkills(boolean ownerAttacker, boolean swapped) {
        List<SkillsModel> skills;
        if ((ownerAttacker && !swapped) || (!ownerAttacker && swapped)) {
            if (attackerSkills == null) {
                attackerSkills = new ArrayList<>();
            }
            skills = attackerSkills;
        } else {
            if (defenderSkills == null) {
                defenderSkills = new ArrayList<>();
            }
            skills = defenderSkills;
        }
        return skills;
    }

    /**
     * Inverse of getSkills.
     */
    public List<SkillsModel> getOpponentSkills(boolean ownerAttacker, boolean swapped) {
        List<SkillsModel> skills;
        if ((!ownerAttacker && !swapped) || (ownerAttacker && swapped)) {
            if (attackerSkills == null) {
                attackerSkills = new ArrayList<>();
            }
            skills = attackerSkills;
        } else {
            if (defenderSkills == null) {
                defenderSkills = new ArrayList<>();
            }
            skills = defenderSkills;
        }
        return skills;
    }

    /**
     * Same XOR mapping, but it may return null. That null is the signal buildSideInfo uses to load
     * the general from the entity.
     */
    public SimulatorEntity.GeneralInfo getGeneralInfo(boolean ownerAttacker, boolean swapped) {
        SimulatorEntity.GeneralInfo generalInfo;
        if ((ownerAttacker && !swapped) || (!ownerAttacker && swapped)) {
            if (attackerGeneralInfo == null) {
                generalInfo = null;
            } else {
                generalInfo = attackerGeneralInfo;
            }
        } else {
            if (defenderGeneralInfo == null) {
                generalInfo = null;
            } else {
                generalInfo = defenderGeneralInfo;
            }
        }
        return generalInfo;
    }

    /**
     * Inverse of getGeneralInfo, and it may also return null.
     */
    public SimulatorEntity.GeneralInfo getOpponentGeneralInfo(boolean ownerAttacker, boolean swapped) {
        SimulatorEntity.GeneralInfo generalInfo;
        if ((!ownerAttacker && !swapped) || (ownerAttacker && swapped)) {
            if (attackerGeneralInfo == null) {
                generalInfo = null;
            } else {
                generalInfo = attackerGeneralInfo;
            }
        } else {
            if (defenderGeneralInfo == null) {
                generalInfo = null;
            } else {
                generalInfo = defenderGeneralInfo;
            }
        }
        return generalInfo;
    }

    /**
     * Stores into the field that getGeneralInfo will read for the current flags, so a set followed
     * by a get for the same side returns the same object.
     */
    public void setAttackerGeneralInfo(SimulatorEntity.GeneralInfo generalInfo) {
        if ((isOwnerAttacker && !isSwapped) || (!isOwnerAttacker && isSwapped)) {
            attackerGeneralInfo = generalInfo;
        } else {
            defenderGeneralInfo = generalInfo;
        }
    }

    /**
     * Stores into the field that getOpponentGeneralInfo reads for the current flags.
     */
    public void setDefenderGeneralInfo(SimulatorEntity.GeneralInfo generalInfo) {
        if ((isOwnerAttacker && !isSwapped) || (!isOwnerAttacker && isSwapped)) {
            defenderGeneralInfo = generalInfo;
        } else {
            attackerGeneralInfo = generalInfo;
        }
    }

    /**
     * Rebuilds the given list in place from the general's level and talent maps. Only skill ids
     * found in the general-skill catalog are kept, so unknown ids are dropped silently.
     */
    public final void fillSkills(List<SkillsModel> skills, SimulatorEntity.GeneralInfo genInfo) {
        // A null general leaves the list exactly as it was, without clearing it.
        if (genInfo == null) return;
        skills.clear();
        HashMap<String, SkillsModel> skillsMap = new HashMap<>();
        HashMap<String, SimulatorEntity.GeneralSkill> mGeneralSkillsMap = getGeneralSkills();
        if (genInfo.getSkills() != null) {
            for (Map.Entry<String, String> entry : genInfo.getSkills().entrySet()) {
                String skillId = entry.getKey();
                // A level entry creates the model with its level and no talent. A talent for the
                // same id is merged into this model below.
                if (mGeneralSkillsMap.containsKey(skillId)) {
                    String levelSkill = entry.getValue();
                    SkillsModel model = new SkillsModel(mGeneralSkillsMap.get(skillId), levelSkill, null);
                    skillsMap.put(skillId, model);
                }
            }
        }
        if (genInfo.getTalents() != null) {
            for (Map.Entry<String, String> entry : genInfo.getTalents().entrySet()) {
                String skillId = entry.getKey();
                if (mGeneralSkillsMap.containsKey(skillId)) {
                    String talentSkill = entry.getValue();
                    SkillsModel model = skillsMap.get(skillId);
                    if (model != null) {
                        model.setSelectedTalentInfo(talentSkill);
                    } else {
                        // A skill with only a talent gets a new model with a null level.
                        SimulatorEntity.GeneralSkill generalSkill = getGeneralSkills().get(skillId);
                        model = new SkillsModel(generalSkill, null, talentSkill);
                        skillsMap.put(skillId, model);
                    }
                }
            }
        }
        // Entries are copied in HashMap iteration order, so the resulting list order is not
        // defined by skill id or by the input order.
        for (Map.Entry<String, SkillsModel> entry : skillsMap.entrySet()) {
            SkillsModel skillsModel = entry.getValue();
            skills.add(skillsModel);
        }
    }

    /**
     * Built on first call from model.getParameters().getGeneralSkills() and cached for later
     * calls. The model must be loaded before the first call.
     */
    public HashMap<String, SimulatorEntity.GeneralSkill> getGeneralSkills() {
        if (generalSkillsMap == null) {
            generalSkillsMap = new HashMap<>();
            for (SimulatorEntity.GeneralSkill generalSkill : model.getParameters().getGeneralSkills()) {
                generalSkillsMap.put(generalSkill.getId(), generalSkill);
            }
        }
        return generalSkillsMap;
    }

    /**
     * Stores the general for one side and rebuilds that side's skill list from it. isAttacker
     * picks the left (true) or right (false) side through the accessors.
     */
    public void applyGeneralInfo(SimulatorEntity.GeneralInfo generalInfo, boolean isAttacker) {

        if (isAttacker) {
            setAttackerGeneralInfo(generalInfo);
            fillSkills(getSkills(isOwnerAttacker, isSwapped), generalInfo);
        } else {
            setDefenderGeneralInfo(generalInfo);
            fillSkills(getOpponentSkills(isOwnerAttacker, isSwapped), generalInfo);
        }
    }

    /**
     * Applies fortress-level bounds to one side's parameters. A fortressLevel of 0 or less means
     * "read it from parameter 27".
     */
    public void applyRequirements(boolean isAttacker, int fortressLevel) {
        List<ParametersModel> parametersModels;
        if (isAttacker) {
            parametersModels = getParameters(isOwnerAttacker, isSwapped);
        } else {
            parametersModels = getOpponentParameters(isOwnerAttacker, isSwapped);
        }

        // A passed level of exactly 0 is also looked up. If "27" is missing the level stays at its
        // passed value, and a negative result becomes 0.
        if (fortressLevel <= 0) {
            for (ParametersModel model : parametersModels) {
                if (model.getId().equals("27")) {
                    fortressLevel = model.getValueOrSelected();
                    break;
                }
            }

            if (fortressLevel < 0) {
                fortressLevel = 0;
            }
        }

        SimulatorEntity.Requirements requirements = this.model.getParameters().getRequirements();
        // The level is used directly as the index into the per-level arrays, so it must fall
        // within their length.
        HashMap<String, Integer> max = requirements.getMaxByFortess()[fortressLevel].getLevelRequirements();
        HashMap<String, Integer> min = requirements.getRequiredByFortess()[fortressLevel].getLevelRequirements();
        for (ParametersModel model : parametersModels) {
            // The left side's parameters get no fortress bounds: both limits are set to -1.
            if (isAttacker) {
                model.setMaxValueByFortress(-1);
                model.setMinValueByFortress(-1);
            } else {
                // On the right side each parameter is clamped into the level's range. For example,
                // with a minimum of 3 a selection of 1 becomes 3, and with a maximum of 5 a
                // selection of 8 becomes 5.
                String key = model.getId();
                int newValue;
                if (min.containsKey(key)) {
                    newValue = min.get(key);
                    model.setMinValueByFortress(newValue);
                    if (model.getValueOrSelected() < newValue) {
                        model.setSelectedValue(newValue);
                    }
                }

                if (max.containsKey(key)) {
                    newValue = max.get(key);
                    model.setMaxValueByFortress(newValue);
                    if (model.getValueOrSelected() > newValue) {
                        model.setSelectedValue(newValue);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds one side's parameter list from both sides' entity parameters, the global minimum
     * and maximum maps and the side limits. Selections made earlier are kept by id, and the result
     * is sorted for display.
     */
    public void buildParameters(boolean isAttacker) {
        // A raw map of parameter id to display name. An id with no non-empty name is left out of
        // the list entirely.
        HashMap descriptions = new HashMap<>();

        SimulatorEntity.Requirements requirements = this.model.getParameters().getRequirements();
        HashMap<String, Integer> tempMax = requirements.getMax();
        HashMap<String, Integer> tempMin = requirements.getRequired();

        SimulatorEntity.DefaultParameters defaultParameters = this.model.getParameters();
        // Names from both default sides are merged. The second putAll always uses the opposite
        // side's defaults, so on a shared id its name replaces the first.
        descriptions.putAll(isOwnerAttacker
                ? (isSwapped ? defaultParameters.getDefender() : defaultParameters.getAttacker())
                : (isSwapped ? defaultParameters.getAttacker() : defaultParameters.getDefender()));
        defaultParameters = this.model.getParameters();
        descriptions.putAll(isOwnerAttacker
                ? (isSwapped ? defaultParameters.getAttacker() : defaultParameters.getDefender())
                : (isSwapped ? defaultParameters.getDefender() : defaultParameters.getAttacker()));

        List parameterList;
        HashMap<String, Integer> first;
        HashMap<String, Integer> second;
        HashMap<String, Integer> sideLimits;
        // Picks the side's list and its limits map with the same XOR mapping the accessors use.
        // first is this side's entity parameters and second is the other side's.
        if (isAttacker) {
            parameterList = (ArrayList) getParameters(isOwnerAttacker, isSwapped);
            first = getSideInfo(isOwnerAttacker, isSwapped).getParameters();
            second = getOpponentSideInfo(isOwnerAttacker, isSwapped).getParameters();
            if ((isOwnerAttacker && !isSwapped) || (!isOwnerAttacker && isSwapped)) {
                if (attackerLimits == null) {
                    attackerLimits = new HashMap<>();
                }
                sideLimits = attackerLimits;
            } else {
                if (defenderLimits == null) {
                    defenderLimits = new HashMap<>();
                }
                sideLimits = defenderLimits;
            }
        } else {
            parameterList = (ArrayList) getOpponentParameters(isOwnerAttacker, isSwapped);
            first = getOpponentSideInfo(isOwnerAttacker, isSwapped).getParameters();
            second = getSideInfo(isOwnerAttacker, isSwapped).getParameters();
            if ((!isOwnerAttacker && !isSwapped) || (isOwnerAttacker && isSwapped)) {
                if (attackerLimits == null) {
                    attackerLimits = new HashMap<>();
                }
                sideLimits = attackerLimits;
            } else {
                if (defenderLimits == null) {
                    defenderLimits = new HashMap<>();
                }
                sideLimits = defenderLimits;
            }
        }

        // Parameters of both sides; this side's values win over the other side's
        HashMap<String, Integer> both = new HashMap<>();
        // Example: if first holds {a=3} and second holds {a=7, b=2}, both becomes {a=3, b=2}.
        both.putAll(first);
        for (Map.Entry<String, Integer> entry : second.entrySet()) {
            if (!both.containsKey(entry.getKey())) {
                both.put(entry.getKey(), entry.getValue());
            }
        }

        // Selections from the previous build are saved by id before the list is cleared, so a
        // rebuild does not reset what the user chose.
        HashMap<String, Integer> tempSelected = new HashMap<>();
        for (Object savedModel : parameterList) {
            tempSelected.put(((ParametersModel) savedModel).getId(), ((ParametersModel) savedModel).getSelectedValue());
        }
        parameterList.clear();

        for (Map.Entry<String, Integer> entry : both.entrySet()) {
            String paramId = entry.getKey();
            int paramValue = entry.getValue();
            String desc = (String) descriptions.get(paramId);

            int selectedV;
            // The global minimum becomes the parameter's minimum and raises a value below it. For
            // example, with a minimum of 2 a value of 1 becomes 2. With no minimum entry, the
            // minimum is 0.
            if (tempMin.containsKey(paramId)) {
                selectedV = tempMin.get(paramId);
                if (paramValue < selectedV) {
                    paramValue = selectedV;
                }
            } else {
                selectedV = 0;
            }

            // A side limit raises both the value and the minimum to at least that limit. For
            // example, with a limit of 5, a value of 2 and a minimum of 2 both become 5.
            if (sideLimits.containsKey(paramId)) {
                int maxV = sideLimits.get(paramId);
                if (paramValue < maxV) {
                    paramValue = maxV;
                }
                if (selectedV < maxV) {
                    selectedV = maxV;
                }
            } else if (paramId.equals("27")) {
                selectedV = 1;
            }

            int maxParameter;
            // With no global maximum entry the maximum is 0, except "morale", which gets 999.
            if (tempMax.containsKey(paramId)) {
                maxParameter = tempMax.get(paramId);
            } else {
                maxParameter = 0;
                if (paramId.equals("morale")) {
                    maxParameter = 999;
                }
            }

            // -1 marks that the user has made no earlier selection for this id.
            int selectedVal;
            if (tempSelected.containsKey(paramId)) {
                selectedVal = tempSelected.get(paramId);
            } else {
                selectedVal = -1;
            }

            if (desc != null && !desc.equals("")) {
                ParametersModel parametersModel = new ParametersModel();
                parametersModel.setId(paramId);
                parametersModel.setValue(paramValue);
                parametersModel.setName(desc);
                parametersModel.setMinValue(selectedV);
                parametersModel.setMaxValue(maxParameter);

                int prm;
                // Two steps map each known id to a display position. For example, "251" gives prm
                // 10 and then position 1, and "morale" gives 2 and then 21. Unknown ids get prm -1
                // and position 0.
                switch (paramId) {
                    case "attacker_wonder_bonus":
                        prm = 0;
                        break;
                    case "terrain":
                        prm = 1;
                        break;
                    case "morale":
                        prm = 2;
                        break;
                    case "attackPenalty":
                        prm = 3;
                        break;
                    case "premium":
                        prm = 4;
                        break;
                    case "27":
                        prm = 5;
                        break;
                    case "28":
                        prm = 6;
                        break;
                    case "29":
                        prm = 7;
                        break;
                    case "30":
                        prm = 8;
                        break;
                    case "33":
                        prm = 9;
                        break;
                    case "251":
                        prm = 10;
                        break;
                    case "252":
                        prm = 11;
                        break;
                    case "253":
                        prm = 12;
                        break;
                    case "254":
                        prm = 13;
                        break;
                    case "257":
                        prm = 14;
                        break;
                    case "260":
                        prm = 15;
                        break;
                    case "265":
                        prm = 16;
                        break;
                    case "5011":
                        prm = 17;
                        break;
                    case "capital":
                        prm = 18;
                        break;
                    case "defender_wonder_bonus":
                        prm = 19;
                        break;
                    case "morale_penalty":
                        prm = 20;
                        break;
                    case "formation":
                        prm = 21;
                        break;
                    case "bonus_27":
                        prm = 22;
                        break;
                    case "bonus_28":
                        prm = 23;
                        break;
                    case "bonus_29":
                        prm = 24;
                        break;
                    case "bonus_30":
                        prm = 25;
                        break;
                    case "fortressBroken":
                        prm = 26;
                        break;
                    default:
                        prm = -1;
                }

                // Display position of the parameter in the list
                int fieldPosotion;
                switch (prm) {
                    case 0:
                        fieldPosotion = 25;
                        break;
                    case 1:
                        fieldPosotion = 23;
                        break;
                    case 2:
                        fieldPosotion = 21;
                        break;
                    case 3:
                        fieldPosotion = 8;
                        break;
                    case 4:
                        fieldPosotion = 22;
                        break;
                    case 5:
                        fieldPosotion = 9;
                        break;
                    case 6:
                        fieldPosotion = 10;
                        break;
                    case 7:
                        fieldPosotion = 11;
                        break;
                    case 8:
                        fieldPosotion = 12;
                        break;
                    case 9:
                        fieldPosotion = 13;
                        break;
                    case 10:
                        fieldPosotion = 1;
                        break;
                    case 11:
                        fieldPosotion = 2;
                        break;
                    case 12:
                        fieldPosotion = 3;
                        break;
                    case 13:
                        fieldPosotion = 4;
                        break;
                    case 14:
                        fieldPosotion = 6;
                        break;
                    case 15:
                        fieldPosotion = 7;
                        break;
                    case 16:
                        fieldPosotion = 5;
                        break;
                    case 17:
                        fieldPosotion = 27;
                        break;
                    case 18:
                        fieldPosotion = 18;
                        break;
                    case 19:
                        fieldPosotion = 24;
                        break;
                    case 20:
                        fieldPosotion = 26;
                        break;
                    case 21:
                        fieldPosotion = 19;
                        break;
                    case 22:
                        fieldPosotion = 14;
                        break;
                    case 23:
                        fieldPosotion = 15;
                        break;
                    case 24:
                        fieldPosotion = 16;
                        break;
                    case 25:
                        fieldPosotion = 17;
                        break;
                    case 26:
                        fieldPosotion = 20;
                        break;
                    default:
                        fieldPosotion = 0;
                }

                // The order value feeds ParametersModel's natural ordering, which Collections.sort
                // uses at the end.
                parametersModel.setOrderValue(fieldPosotion);
                parametersModel.setSelectedValue(selectedVal);
                // Since both holds only ids from the two sides' entity maps, every id is in at
                // least one of them. So at most one of rightOnly and leftOnly is set.
                if (!this.model.getAttacker().getParameters().containsKey(paramId)) {
                    parametersModel.setRightOnly(true);
                }
                if (!this.model.getDefender().getParameters().containsKey(paramId)) {
                    parametersModel.setLeftOnly(true);
                }

                parameterList.add(parametersModel);
            }
        }

        // Sorting works on the raw list in place, so the side's parameter field ends up sorted.
        Collections.sort(parameterList);
    }

    @Override
    public boolean canGoBack() {
        // Returning false keeps back navigation from being handled by this tab.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tapping a row closes the list before the report loads.
        showSimulationsList();
        // The row's simulation comes from the adapter's array by position. Its id is used as the
        // military report id.
        SimulatorEntity.Simulation simulation = (SimulatorEntity.Simulation) simulationsList.getAdapter().getItem(position);
        SimulatorAction controller = this.controller;
        int reportId = simulation.getId();
        Bundle reportParams = new Bundle();
        reportParams.putInt("military_report_id", reportId);
        reportParams.putBoolean("simulation_battle", true);
        // The report opens through RalleNexCallback with the bundle above. The trailing 1 is
        // passed through unchanged.
        AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
                new RalleNexCallback(controller, controller.callback, reportParams)).loadSimulationReport(reportId, 1);
    }

    /**
     * Left side (true) or right side (false) units under the current mapping. buildSideInfo and
     * updateSummaryTexts both read units through this method.
     */
    public List<UnitModel> getUnitsFor(boolean isAttacker) {
        if (isAttacker) {
            return getUnits(isOwnerAttacker, isSwapped);
        } else {
            return getOpponentUnits(isOwnerAttacker, isSwapped);
        }
    }

    /**
     * Returns 1 or 2. Unswapped, the left side maps to 1 and the right side to 2; a swap exchanges
     * them.
     */
    public int getSideTabIndex(boolean isAttacker) {
        if (isAttacker) {
            if (!isSwapped) {
                return 1;
            } else {
                return 2;
            }
        } else {
            if (isSwapped) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Recomputes one side's totals from its units and writes them to that side's labels. The
     * defending side's counts include garrison units, as in buildSideInfo.
     */
    public void updateSummaryTexts(boolean isAttacker) {
        double pillageStrength = 0;
        long goldCapacity = 0;
        long loadCapacity = 0;
        int unitCount;
        List<UnitModel> unitsModels = getUnitsFor(isAttacker);
        for (UnitModel unitModel : unitsModels) {
            unitCount = unitModel.getFieldCount();
            if (!isAttacker) {
                int reinforcements = unitModel.getGarrisonCount();
                unitCount += reinforcements;
            }
            pillageStrength = pillageStrength + (unitModel.getPillageStrength() * unitCount);
            goldCapacity = goldCapacity + (unitModel.getGoldEquivalent() * unitCount);
            loadCapacity = loadCapacity + (unitModel.getCarryingCapacity() * unitCount);
        }

        TextView pillageText = isAttacker ? attackerPillageText : defenderPillageText;
        TextView goldText = isAttacker ? attackerGoldText : defenderGoldText;
        TextView carryingText = isAttacker ? attackerCarryText : defenderCarryText;
        goldText.setText(NumberUtils.formatNumber(goldCapacity));
        // Pillage strength is rounded up for display, so a total of 7.5 shows as 8. Gold and
        // carrying capacity are shown as whole totals.
        pillageText.setText(NumberUtils.formatNumber((long) Math.ceil(pillageStrength)));
        carryingText.setText(NumberUtils.formatNumber(loadCapacity));
    }

    /**
     * An IntEvaluator that also writes each computed value into the target's layout height. This
     * is how the ValueAnimators in this class resize views frame by frame.
     */
    public static class HeightEvaluator extends IntEvaluator {

        public View target;

        public HeightEvaluator(View target) {
            this.target = target;
        }

        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            // The superclass does the linear interpolation. For example, fraction 0.5 from 0 to
            // 300 gives 150.
            int evaluateInt = super.evaluate(fraction, startValue, endValue);
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            // The height is changed on the existing params and then set again, which asks the view
            // to re-layout at that height on each frame.
            layoutParams.height = evaluateInt;
            target.setLayoutParams(layoutParams);
            return evaluateInt;
        }
    }

    /**
     * Backs the simulations ListView with an array that may be null. It inflates each row once and
     * reuses the recycled view.
     */
    public static class SimulationsAdapter extends BaseAdapter {

        public SimulatorEntity.Simulation[] simulations;
        public LayoutInflater inflater;

        public SimulationsAdapter(Context context, SimulatorEntity.Simulation[] simulations) {
            this.simulations = simulations;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null array counts as empty, which makes the ListView show its empty view.
            return simulations == null ? 0 : simulations.length;
        }

        @Override
        public Object getItem(int position) {
            // Indexes the array directly. The ListView only asks for positions below getCount.
            return simulations[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id passed to onItemClick means nothing. The row is
            // read by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the ListView has no recycled view to reuse. Every field
            // is then set on each call, so no values from an earlier row remain.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.simulator_simulation_item, parent, false);
            }
            SimulatorEntity.Simulation simulation = simulations[position];
            TextView date = convertView.findViewById(R.id.date_text);
            date.setText(simulation.getDate());
            TextView battleType = convertView.findViewById(R.id.battle_type);
            // Type 2 shows the field-battle label, type 1 the siege label, and any other type a
            // blank label.
            if (simulation.getType() == 2) {
                battleType.setText(R.string.field_battle);
            } else if (simulation.getType() == 1) {
                battleType.setText(R.string.siege);
            } else {
                battleType.setText("");
            }
            TextView winner = convertView.findViewById(R.id.winner);
            // Only the two outcomes are shown: any result that isn't an attacking-side win is
            // labelled as a defending-side win.
            if (simulation.isAttackerWinner()) {
                winner.setText(R.string.simulator_attacker_wins);
            } else {
                winner.setText(R.string.simulator_defender_wins);
            }
            TextView attackerCasualties = convertView.findViewById(R.id.attacker_ge_amount);
            // Each amount is turned into a String and passed to NumberUtils.parseAndFormat for
            // display.
            attackerCasualties.setText(NumberUtils.parseAndFormat(String.valueOf(simulation.getAttackerGE())));
            TextView defenderCasualties = convertView.findViewById(R.id.defender_ge_amount);
            defenderCasualties.setText(NumberUtils.parseAndFormat(String.valueOf(simulation.getDefenderGE())));
            return convertView;
        }
    }

}
