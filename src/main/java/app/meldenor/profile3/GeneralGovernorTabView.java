/*
 * Base fragment for one great person's general or governor tab, driven by the subclass's
 * getTabType (2 means general; governor branches are chosen by 1 or by anything not 2). initUi
 * binds the views once, and refreshContent rebuilds everything from the model entity plus the
 * host's arguments: level and experience bars, the skills list, the training or level-up panel,
 * reset-skill options and the boost item. refreshContent also merges tab icons and the person id
 * back into the host. Clicks go through one shared listener that dispatches on view tags to async
 * services. Item dialog callbacks either update the model and refresh at once, or set needsRefresh
 * so that onViewVisible reloads the tab. A countdown on the training time reloads the tab when it
 * reaches zero.
 */
package app.meldenor.profile3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import game.client.app.core.common.utils.DialogUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.controller.ViewController;
import app.client.mobile.core.mvc.controller.greatpeople.callback.FastBuyCallback;
import app.meldenor.governor.GeneralsInDefenseCallback;
import app.meldenor.governor.GovernorsCallback;
import app.meldenor.governor.LevelUpCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.model.option.EditableOption;
import app.build.screen.ConstructionRequirementsFragment;
import app.build.screen.EconomyBuildFragment;
import app.blackmarket.inventory.UseItemsDialog;
import app.ui.tabs.SwipeTabController;
import tabs.BaseTabFragment;
import app.ui.glow.GlowHelper;
import app.ui.helpers.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemType;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.GeneralGovernorTabAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.profile.LevelUpAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Acts as its own countdown listener, use-items dialog listener and holding listener. initUi
 * registers it with the controller and with a CountdownManager, so results and timer ends come
 * back to the methods below.
 */
public abstract class GeneralGovernorTabView extends BaseTabFragment<GeneralGovernorTabEntity, GeneralGovernorTabController> implements CountdownManager.CountdownListener, UseItemsDialog.Listener, HoldingsController.HoldingListener {

    /**
     * Shows experience toward the next level; refreshContent sets its max to the next-level value
     * and its progress to the current value.
     */
    public SeekBar currentLevelSeekBar;
    /**
     * Backing list shared with skillsAdapter by reference; refreshContent clears and refills it on
     * every call.
     */
    public List<Serializable> skillItems;
    public ArrayAdapter<Serializable> skillsAdapter;
    /**
     * Seconds of training left, copied from the current training data each refresh while a
     * training runs.
     */
    public int trainingSecondsLeft;
    /**
     * Full training duration, used as the max of trainingSeekBar.
     */
    public int trainingTotal;
    /**
     * Unassigned skill points; addLevelUpItem adds its extra row only when this is above zero.
     */
    public int pendingSkillCount;

    public RelativeLayout trainingLayout;
    public RelativeLayout levelUpLayout;

    public TextView currentLevelText;
    public TextView experienceText;
    public TextView trainingTimeText;
    public SeekBar trainingSeekBar;
    public TextView trainingPercentText;
    public TextView assignmentText;
    public TextView maxLevelText;
    public TextView levelUpAtText;
    public TextView goldText;
    public TextView woodText;
    public TextView stoneText;
    public TextView ironText;
    public TextView trainTimeText;
    public TextView instantTrainCostText;
    public TextView noSkillsText;
    public TextView resetSkillsCostText;
    public TextView trainButton;
    public View resourcesView;

    public LinearLayout secondGraphLayout;
    public LinearLayout resetItemLayout;
    public LinearLayout resetSkillsLayout;

    public Button instantTrainButton;
    public Button generalsButton;
    public Button resetSkillsButton;

    public URLImageView resetItemImage;

    /**
     * Resolved in refreshContent from the model or the host arguments, then passed to every
     * service call made from this tab.
     */
    public int personId;
    /**
     * Read from the host arguments in refreshContent; together these three flags decide which
     * panels and actions appear.
     */
    public boolean isOwn;
    public boolean isAlive;
    public boolean isEmperor;

    public static final int defaultTag = 0;

    /**
     * Consecutive tags 1 to 6 that ButtonClickListener switches on; each clickable button carries
     * one of them as its view tag.
     */
    static final int TAG_GOTO_GENERALS = 1;
    private static final int TAG_INSTANT_TRAIN = TAG_GOTO_GENERALS + 1;
    private static final int TAG_RESET_SKILLS = TAG_INSTANT_TRAIN + 1;
    private static final int TAG_START_TRAINING = TAG_RESET_SKILLS + 1;
    private static final int TAG_START_BUILDING = TAG_START_TRAINING + 1;
    private static final int TAG_RESET_SKILLS_ITEM = TAG_START_BUILDING + 1;

    /**
     * One listener instance serves every tagged button, so a new button only needs a unique tag
     * and a case in handleClick.
     */
    public View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * Cast to ProfileTabsFragment throughout refreshContent for title drawables and argument
     * exchange.
     */
    public ProfileTabMarker tabHost;
    public ProfileMarker stateHolder;
    /**
     * Created in initUi; entry id 1 is the training countdown, and its end calls
     * onCountdownFinished.
     */
    public CountdownManager countdownHelper;
    public URLImageView itemImage;
    public Button boostButton;

    public IOButton resetItemButton;

    /**
     * Default text colors saved in initUi, so a resource shown in red when short can go back to
     * its normal color on a later refresh.
     */
    private ColorStateList goldTextColors;
    private ColorStateList woodTextColors;
    private ColorStateList stoneTextColors;
    private ColorStateList ironTextColors;

    /**
     * Set when an item dialog closes and checked in onViewVisible; refreshContent clears it
     * because a full redraw covers the pending reload.
     */
    public boolean needsRefresh = false;

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_general_governor;
    }

    @Override
    public boolean isSpecialView() {
        return true;
    }

    @Override
    public void initUi(View view) {

        // Countdown manager and controller listener are set up before any view binding, so
        // callbacks have a target as soon as data arrives.
        countdownHelper = new CountdownManager(this);

        controller.updateListener = this;

        currentLevelSeekBar = (SeekBar) view
                .findViewById(R.id.general_governor_current_level_sb);
        // Display-only bar; disabling it stops the user from dragging the experience value.
        currentLevelSeekBar.setEnabled(false);
        currentLevelText = (TextView) view
                .findViewById(R.id.general_governor_current_level_tv);

        generalsButton = (Button) view.findViewById(R.id.generals_governors_button);
        generalsButton.setTag(TAG_GOTO_GENERALS);
        generalsButton.setOnClickListener(clickListener);
        experienceText = (TextView) view
                .findViewById(R.id.general_governor_experience_points);
        assignmentText = (TextView) view
                .findViewById(R.id.general_governor_assignment);
        secondGraphLayout = view.findViewById(R.id.general_governor_second_graph);
        skillItems = new ArrayList<>();
        // The adapter wraps skillItems directly, so refreshContent changes the list and then calls
        // notifyDataSetChanged, which also reaches skillsObserver.
        skillsAdapter = new SkillsAdapter(skillItems);
        ChildViewsObserver skillsObserver = new ChildViewsObserver(this);
        skillsAdapter.registerDataSetObserver(skillsObserver);

        trainingLayout = view
                .findViewById(R.id.general_governor_third_graph_training);
        trainingTimeText = view
                .findViewById(R.id.general_governor_training_time);
        trainingSeekBar = view
                .findViewById(R.id.general_governor_training_seek_bar);
        // The training bar is display-only as well.
        trainingSeekBar.setEnabled(false);
        trainingPercentText = view
                .findViewById(R.id.general_governor_training_percent_text_view);
        instantTrainCostText = view
                .findViewById(R.id.general_governor_instant_trainging_cost);
        instantTrainButton = (Button) view
                .findViewById(R.id.general_governor_instant_training_button);
        instantTrainButton.setTag(TAG_INSTANT_TRAIN);
        instantTrainButton.setOnClickListener(clickListener);

        levelUpLayout = view
                .findViewById(R.id.general_governor_third_graph_level_up);
        maxLevelText = (TextView) view.findViewById(R.id.max_level_description);
        levelUpAtText = (TextView) view
                .findViewById(R.id.general_governor_level_up_at);

        goldText = (TextView) view.findViewById(R.id.th_gold);
        stoneText = (TextView) view.findViewById(R.id.th_stone);
        ironText = (TextView) view.findViewById(R.id.th_iron);
        woodText = (TextView) view.findViewById(R.id.th_wood);
        // Colors are captured here, before any refresh recolors these views, so the stored values
        // are the layout defaults.
        goldTextColors = goldText.getTextColors();
        woodTextColors = woodText.getTextColors();
        stoneTextColors = stoneText.getTextColors();
        ironTextColors = ironText.getTextColors();
        trainTimeText = (TextView) view
                .findViewById(R.id.general_governor_train_time);
        trainButton = (TextView) view
                .findViewById(R.id.general_governor_train_button);
        // The train button gets no tag here; refreshContent sets either TAG_START_TRAINING or
        // TAG_START_BUILDING depending on training slot availability.
        trainButton.setOnClickListener(clickListener);

        resourcesView = view.findViewById(R.id.general_governor_resources);

        resetSkillsLayout = view
                .findViewById(R.id.general_governor_reset_skills_layout);
        resetSkillsCostText = view
                .findViewById(R.id.general_governor_reset_skills_cost);
        resetSkillsButton = (Button) view
                .findViewById(R.id.general_governor_reset_skills_button);
        resetSkillsButton.setTag(TAG_RESET_SKILLS);
        resetSkillsButton.setOnClickListener(clickListener);

        resetItemLayout = view.findViewById(R.id.reset_skills_item_layout);
        resetItemImage = view.findViewById(R.id.reset_skills_item_image);
        resetItemButton = (IOButton) view.findViewById(R.id.reset_skills_item_btn);
        resetItemButton.setTag(TAG_RESET_SKILLS_ITEM);
        resetItemButton.setOnClickListener(clickListener);
        noSkillsText = (TextView) view
                .findViewById(R.id.dead_general_governor_with_no_skills);

        boostButton = (Button) view.findViewById(R.id.general_governor_btn_boost);
        // The boost button passes the model's imperial items as they are at click time, not as
        // they were at setup.
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUseItemsDialog(GeneralGovernorTabView.this, model.getImperialItems());
            }
        });

        itemImage = view.findViewById(R.id.item_image);

        // Only under a SwipeTabController are the four swipe hints set; each joins a "more" or
        // "enough" people phrase with a next or previous direction.
        if (state instanceof SwipeTabController) {
            String rightHintWithPerson = String.format("%s %s",
                    getStringRes(R.string.swipe_more_great_people), getStringRes(R.string.swipe_to_next));
            String rightHintWithoutPerson = String.format("%s %s",
                    getStringRes(R.string.swipe_enough_great_people), getStringRes(R.string.swipe_to_next));
            String leftHintWithPerson = String.format("%s %s",
                    getStringRes(R.string.swipe_more_great_people), getStringRes(R.string.swipe_to_previous));
            String leftHintWithoutPerson = String.format("%s %s",
                    getStringRes(R.string.swipe_enough_great_people), getStringRes(R.string.swipe_to_previous));

            ((SwipeTabController) state).setHints(rightHintWithPerson, rightHintWithoutPerson, leftHintWithPerson, leftHintWithoutPerson);
        }

    }

    @Override
    public void refreshContent() {

        // A full redraw covers any reload requested by a closed dialog, so the flag is cleared
        // first.
        needsRefresh = false;
        // Item images load as 40dp squares converted to pixels for the current screen density.
        int buttonSize = getResources().getDimensionPixelSize(R.dimen.dp40);

        ImperialItem[] items = model.getImperialItems();
        boolean hasItems = items != null && items.length > 0;

        // Only the first boost item's image is shown; the button and image are hidden together
        // when there are no items.
        if (hasItems) {
            ImperialItem item = items[0];
            itemImage.loadUrl(item.getImage(), buttonSize, buttonSize);
            itemImage.setVisibility(View.VISIBLE);
            boostButton.setVisibility(View.VISIBLE);
        } else {
            boostButton.setVisibility(View.GONE);
            itemImage.setVisibility(View.GONE);
        }

        // Reset items depend on the tab: general reset items on the general tab, governor reset
        // items otherwise.
        ImperialItem[] resetItems = isGeneralTab() ?
                model.getGeneralResetItems() : model.getGovernorResetItems();

        hasItems = resetItems != null && resetItems.length > 0;
        if (hasItems) {
            ImperialItem item = resetItems[0];
            resetItemImage.loadUrl(item.getImage(), buttonSize, buttonSize);
            resetItemImage.setVisibility(View.VISIBLE);
            resetItemButton.setVisibility(View.VISIBLE);

        } else {
            // Only the layout is hidden here; for an own, living person the skills check further
            // down sets resetItemLayout's visibility again.
            resetItemLayout.setVisibility(View.GONE);
        }

        ((ProfileTabsFragment) tabHost).updateTitleDrawables(model);
        Bundle args = ((ProfileTabsFragment) tabHost).copyArguments();
        // A positive current person id in the model wins over the host arguments. For example,
        // model id 42 sets personId to 42, while model id 0 falls back to the "personId" argument.
        if (model.getCurrentPersonId() > 0) {
            personId = model.getCurrentPersonId();
            args.putInt("personId", personId);
        } else {
            personId = args.getInt("personId");
        }

        isOwn = args.getBoolean("isOwn");
        isAlive = args.getBoolean("isAlive");
        isEmperor = args.getBoolean("isEmperor");

        // Icons are computed for both tabs. The shown tab uses its pending skill count, and the
        // other tab uses the model's level-up flag for that tab.
        Bundle tabIconsArgs = new Bundle();
        boolean hasSkillsToAssign = model.getPendingSkillCount() > 0;
        boolean isTraining = model.getCurrentTrainingData() != null;

        boolean isOwnPerson = ((ProfileTabsFragment) tabHost).copyArguments().getBoolean("isOwn");

        if (isGeneralTab()) {
            tabIconsArgs.putInt("generalTabImg",
                    IconMapper.getFlagArrowOrClockIcon(isOwnPerson, false, isAlive, hasSkillsToAssign, isTraining, false));

            tabIconsArgs.putInt("governorTabImg",
                    IconMapper.getFlagArrowOrClockIcon(isOwnPerson, false, isAlive, model.getLevelUpGovernor(), isTraining, true));
        } else {
            tabIconsArgs.putInt("generalTabImg",
                    IconMapper.getFlagArrowOrClockIcon(isOwnPerson, false, isAlive, model.getLevelUpGeneral(), isTraining, false));

            tabIconsArgs.putInt("governorTabImg",
                    IconMapper.getFlagArrowOrClockIcon(isOwnPerson, false, isAlive, hasSkillsToAssign, isTraining, true));
        }
        // The model's person id is consumed once: it is handed to the host through tabIconsArgs
        // and reset to 0, so later refreshes read the id from the host arguments.
        if (model.getCurrentPersonId() > 0) {
            tabIconsArgs.putInt("personId", model.getCurrentPersonId());
            model.setCurrentPersonId(0);
        }

        ((ProfileTabsFragment) tabHost).mergeArguments(tabIconsArgs);


        String buttonText = isGeneralTab() ? getStringRes(R.string.generals) : getStringRes(R.string.governors);
        generalsButton.setText(buttonText);

        // The big level number is the general or governor level, matching the tab.
        int level = isGeneralTab() ? model.getGeneralLevel() : model.getGovernorLevel();
        String format = "%d";
        String playerStatsStr = LocaleHelper.format(format, level);
        currentLevelText.setText(playerStatsStr);
        currentLevelText.setTextColor(getResources().getColor(R.color.TextColorWhite));

        GeneralGovernorTabEntity.ExperiencePoints xPoints = model.getExperiencePoints();
        // Example: current 250 and next 400 show "250 / 400", with the bar max at 400 and progress
        // at 250.
        int currentLevel = xPoints.getCurrentLevel();
        int nextLevel = xPoints.getNextLevel();
        String formatString = "%d / %d";
        String experiencePoints = LocaleHelper.format(formatString, currentLevel, nextLevel);
        experienceText.setText(experiencePoints);

        currentLevelSeekBar.setMax(nextLevel);
        currentLevelSeekBar.setProgress(currentLevel);

        // if the position is occupied, add an assignment text
        if (model.getAssignment() != null) {
            String assignment = model.getAssignment();
            assignmentText.setText(assignment);
            assignmentText.setVisibility(View.VISIBLE);
        } else {
            assignmentText.setVisibility(View.GONE);
        }

        // The skills area shows when the tab's skills array is non-null or skill points are
        // pending. For example, on the general tab with 2 pending points and no general skills, it
        // shows only the level-up row, and only for an own, living person.
        skillItems.clear();
        pendingSkillCount = model.getPendingSkillCount();
        GeneralGovernorTabEntity.GovernorSkillsItem[] governorSkillsItems = model.getGovernorSkills();
        GeneralGovernorTabEntity.GeneralSkillsItem[] generalSkillsItems = model.getGeneralSkills();
        // addLevelUpItem runs before the skills are added, so the level-up row is always first; it
        // relies on isOwn and isAlive having been read from the arguments above.
        if ((isGeneralTab() && generalSkillsItems != null) || (pendingSkillCount > 0 && isGeneralTab())) {
            secondGraphLayout.setVisibility(View.VISIBLE);
            addLevelUpItem();
            if (generalSkillsItems != null) {
                Collections.addAll(skillItems, generalSkillsItems);
            }


        } else if ((!isGeneralTab() && governorSkillsItems != null) || (pendingSkillCount > 0 && !isGeneralTab())) {
            secondGraphLayout.setVisibility(View.VISIBLE);
            addLevelUpItem();
            if (governorSkillsItems != null) {
                Collections.addAll(skillItems, governorSkillsItems);
            }

        } else {
            secondGraphLayout.setVisibility(View.GONE);
        }

        skillsAdapter.notifyDataSetChanged();

        // a person that is not own or not alive has no training and no skills resetting
        if (!isOwn || !isAlive) {
            trainingLayout.setVisibility(View.GONE);
            levelUpLayout.setVisibility(View.GONE);
            generalsButton.setVisibility(View.GONE);
            resetSkillsLayout.setVisibility(View.GONE);
        }

        // Only an own, living person gets the training, level-up and reset panels.
        if (isOwn && isAlive) {
            // skill training info

            GeneralGovernorTabEntity.TrainingData trainingData = model.getTrainingData();
            // The building name filled into the level-up texts: the general HQ string on the
            // general tab, the governor office string otherwise.
            String template = "";
            if (isGeneralTab()) {
                template = getStringRes(R.string.general_governor_general_hq);
            } else {
                template = getStringRes(R.string.general_governor_govornor_office);
            }
            // With a free training slot the panel shows the training cost and time, and the train
            // button starts training.
            if (model.getHasAvailableTrainingSlot()) {
                String levelUpAt = LocaleHelper.format(
                        getStringRes(R.string.general_governor_level_up_at), template);
                levelUpAtText.setText(levelUpAt);

                // Training time comes in seconds and the formatter takes milliseconds; 90 becomes
                // 90000.
                String minString = TimeFormatter.formatDuration(trainingData.getTime() * 1000L, true);
                trainTimeText.setText(minString);

                GeneralGovernorTabEntity.InsufficientResources insufficientResources = model.getInsufficientResources();
                format = "%d";
                // Each resource amount is localized with %d, passed through
                // NumberUtils.parseAndFormat, and turned red when its insufficient flag is set;
                // otherwise its saved default color comes back.
                String woodInitial = LocaleHelper.format(format, trainingData.getGold());
                String woodString = NumberUtils.parseAndFormat(woodInitial);

                if (insufficientResources != null && insufficientResources.getGold()) {
                    goldText.setTextColor(getResources().getColor(R.color.TextColorRed));
                } else {
                    goldText.setTextColor(goldTextColors);
                }
                goldText.setText(woodString);

                format = "%d";
                String pigInitial = LocaleHelper.format(format, trainingData.getWood());
                String pigString = NumberUtils.parseAndFormat(pigInitial);
                if (insufficientResources != null && insufficientResources.getWood()) {
                    woodText.setTextColor(getResources().getColor(R.color.TextColorRed));
                } else {
                    woodText.setTextColor(woodTextColors);
                }
                woodText.setText(pigString);

                format = "%d";
                String lithiumInitial = LocaleHelper.format(format, trainingData.getStone());
                String lithiumString = NumberUtils.parseAndFormat(lithiumInitial);
                if (insufficientResources != null && insufficientResources.getStone()) {
                    stoneText.setTextColor(getResources().getColor(R.color.TextColorRed));
                } else {
                    stoneText.setTextColor(stoneTextColors);
                }
                stoneText.setText(lithiumString);

                format = "%d";
                String oilInitial = LocaleHelper.format(format, trainingData.getIron());
                String oilString = NumberUtils.parseAndFormat(oilInitial);
                if (insufficientResources != null && insufficientResources.getIron()) {
                    ironText.setTextColor(getResources().getColor(R.color.TextColorRed));
                } else {
                    ironText.setTextColor(ironTextColors);
                }
                ironText.setText(oilString);

                trainTimeText.setVisibility(View.VISIBLE);
                trainButton.setTag(TAG_START_TRAINING);
                trainButton.setText(R.string.general_governor_train);
                resourcesView.setVisibility(View.VISIBLE);
            } else {

                // Without a free slot, a maxed person sees only the max-level text. Anyone else
                // gets a build button tagged TAG_START_BUILDING; the time view is INVISIBLE, not
                // GONE, so it keeps its space.
                if (model.isMaxLevel()) {
                    resourcesView.setVisibility(View.GONE);
                    trainTimeText.setVisibility(View.GONE);
                    trainButton.setVisibility(View.GONE);
                    levelUpAtText.setVisibility(View.GONE);
                    maxLevelText.setVisibility(View.VISIBLE);
                } else {
                    resourcesView.setVisibility(View.GONE);
                    String levelUpAt = LocaleHelper.format(
                            getStringRes(R.string.general_governor_build_to_level_up_faster), template);
                    levelUpAtText.setText(levelUpAt);
                    trainTimeText.setVisibility(View.INVISIBLE);
                    trainButton.setTag(TAG_START_BUILDING);
                    trainButton.setText(R.string.general_governor_build);
                    trainButton.setVisibility(View.VISIBLE);
                    levelUpAtText.setVisibility(View.VISIBLE);
                    maxLevelText.setVisibility(View.GONE);
                }
            }

            // if a training is in progress
            if (model.getCurrentTrainingData() != null) {

                GeneralGovernorTabEntity.CurrentTrainingData trainingInfo = model.getCurrentTrainingData();
                format = "%d";
                // The instant-finish diamond cost is formatted the same way as the resource costs.
                String dInitial = LocaleHelper.format(format, trainingInfo.getDiamondCost());
                String dString = NumberUtils.parseAndFormat(dInitial);
                instantTrainCostText.setText(dString);

                // Seconds become milliseconds for the countdown; 120 becomes 120000. Entry 1 is
                // removed before it is added again, so repeated refreshes keep a single training
                // timer.
                trainingSecondsLeft = trainingInfo.getTimeLeft();
                long timeLeft = trainingSecondsLeft * 1000;
                countdownHelper.removeEntry(1);
                countdownHelper.addEntry(new CountdownManager.Entry2(timeLeft, 1, trainingTimeText));

                trainingTotal = trainingInfo.getTotalTime();
                trainingSeekBar.setMax(trainingTotal);

                // Each refresh with a running training posts a new CountdownTicker on a fresh
                // Handler, given this view and that handler.
                Handler timerHandler = new Handler();
                Runnable timerRunnable = new CountdownTicker(this, timerHandler);
                timerHandler.post(timerRunnable);

                // Training and level-up panels exclude each other: a running training hides the
                // level-up panel.
                levelUpLayout.setVisibility(View.GONE);
                trainingLayout.setVisibility(View.VISIBLE);
            } else {
                // show the level up layout if no training is in progress
                levelUpLayout.setVisibility(View.VISIBLE);
                trainingLayout.setVisibility(View.GONE);
            }

            // Reset options appear only when the tab's own skills array is non-null, with the
            // diamond price on the reset button row.
            if ((isGeneralTab() && model.getGeneralSkills() != null) || (!isGeneralTab() && model.getGovernorSkills() != null)) {
                int resetDiamondCost = model.getResetDiamondCost();
                String resetCost = LocaleHelper.format("%d", resetDiamondCost);
                String cost = NumberUtils.parseAndFormat(resetCost);
                resetSkillsCostText.setText(cost);
                resetSkillsLayout.setVisibility(View.VISIBLE);
                resetItemLayout.setVisibility(View.VISIBLE);
            } else {
                resetSkillsLayout.setVisibility(View.GONE);
                resetItemLayout.setVisibility(View.GONE);
            }
        } else {
            // For other people, an empty skill list shows the no-skills text. A living person gets
            // the great_person_with_no_skills string, while a dead one keeps the text from the
            // layout.
            if (!isAlive && skillItems.isEmpty() && !isOwn) {
                noSkillsText.setVisibility(View.VISIBLE);
            } else if (isAlive && skillItems.isEmpty() && !isOwn) {
                noSkillsText.setVisibility(View.VISIBLE);
                noSkillsText.setText(getStringRes(R.string.great_person_with_no_skills));
            }
        }

        // Swiping is enabled only when both a next and a previous person id are positive; one
        // missing neighbour disables paging.
        if (model.getNextPersonId() > 0 && model.getPrevPersonId() > 0) {
            if (state instanceof SwipeTabController) {
                ((SwipeTabController) state).viewPager.setPagingEnabled(true);
            }
        } else {
            if (state instanceof SwipeTabController) {
                ((SwipeTabController) state).viewPager.setPagingEnabled(false);
            }
        }
    }

    /**
     * Builds the level-up row as the tab's skill item type, flagged as level-up with level equal
     * to the pending count. getView therefore shows the count badge, hides the description and
     * attaches the level-up click listener.
     */
    public final void addLevelUpItem() {
        if (pendingSkillCount > 0 && isOwn && isAlive) {
            EditableOption item;
            if (isGeneralTab()) {
                item = new GeneralGovernorTabEntity.GeneralSkillsItem();
            } else {
                item = new GeneralGovernorTabEntity.GovernorSkillsItem();
            }

            item.setDescription(getStringRes(R.string.level_up));
            item.setLevelUp(true);
            item.setLevel(pendingSkillCount);
            skillItems.add((Serializable) item);
        }
    }

    /**
     * Only type 2 counts as general here; any other value takes the governor path in the callers
     * of this method.
     */
    public final boolean isGeneralTab() {
        return getTabType() == 2;
    }

    /**
     * Subclasses return 1 for governor or 2 for general; any other value skips the type-specific
     * branches in onViewVisible, onCountdownFinished and several click cases.
     */
    public abstract int getTabType();

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Reloads from the server through the controller only if a dialog closed since the last
        // redraw, clearing the flag first so that one close causes one reload.
        if (needsRefresh) {
            needsRefresh = false;

            switch (getTabType()) {
                case 1:
                    controller.showGovernorTab(personId);
                    break;
                case 2:
                    controller.showGeneralTab(personId);
                    break;
            }

        }

    }

    /**
     * The dialog is tagged "UseImperialItemsDialog" so that onResult and onItemBought can find it
     * again; dismissOnBuy is set before showing.
     */
    public static void showUseItemsDialog(GeneralGovernorTabView view, ImperialItem[] items) {
        UseItemsDialog dialog = UseItemsDialog.createInstance(items, view, R.string.label_btn_use);
        dialog.dismissOnBuy = true;

        dialog.show(view.getChildFragmentManager(), "UseImperialItemsDialog");
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle extras) {
        // Only imperial item results are handled. The error, messages, items and diamonds are
        // copied into the model before the open dialog is updated, then messages are shown and the
        // tab redrawn.
        if (result instanceof ImperialItemsBaseEntity) {
            ImperialItemsBaseEntity entity = (ImperialItemsBaseEntity) result;
            model.setError(entity.getError());
            model.setMessages(entity.getMessages());
            model.setImperialItems(entity.getImperialItems());
            model.setAvailableDiamonds(entity.getAvailableDiamonds());

            Fragment fragment = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            if (fragment != null) {
                UseItemsDialog dialog = (UseItemsDialog) fragment;
                // On success the open dialog gets the new item list; on error it is dismissed with
                // state loss allowed, so this works even after the fragment state is saved.
                if (!model.hasError()) {
                    dialog.setItems(entity.getImperialItems());

                } else {
                    dialog.dismissAllowingStateLoss();
                }
            }
            showPendingMessages();
            refreshContent();
        }

    }

    @Override
    public void onItemUsed(ImperialItem item, boolean isReseting) {
        // Uses the item for the current person through the tab service with mode 2; the callback
        // is keyed to ProfileTabsFragment.
        GeneralGovernorTabController controller = this.controller;
        GeneralGovernorTabController.OldParams params = new GeneralGovernorTabController.OldParams(personId);
        AsyncServiceFactory.createAsyncService(GeneralGovernorTabAsyncService.class,
                new AsyncServiceCallbackForView(controller.callback, ProfileTabsFragment.class).setMode(2)).useItem(item, params);
    }

    @Override
    public void onItemBought(ImperialItem item) {
        // Buys only when diamonds cover the price. For example, 50 available against a cost of 80
        // closes the dialog and shows the not-enough-diamonds dialog instead.
        int availableDiamonds = model.getAvailableDiamonds();
        int itemCost = item.getDiamondsCost();
        if (availableDiamonds >= itemCost) {

            ArrayList<Integer> itemStamps = new ArrayList<>();
            ImperialItem[] items;
            // Skill reset items draw their ids from the tab's reset list, and all other items from
            // the boost list; every id in that list goes to fastBuy.
            if (item.getType() == ImperialItemType.PALACE_PRESON_GENERAL_SKILL_RESET.getId() ||
                    item.getType() == ImperialItemType.PALACE_PRESON_GOVERNOR_SKILL_RESET.getId()) {
                items = isGeneralTab() ? model.getGeneralResetItems() : model.getGovernorResetItems();
            } else {
                items = model.getImperialItems();
            }

            for (int i = 0; i < items.length; i++) {
                ImperialItem item1 = items[i];
                itemStamps.add(item1.getItemId());
            }
            GeneralGovernorTabController controller = this.controller;
            AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                    new FastBuyCallback(controller, controller.callback))
                    .fastBuy(item.getType(), 1, item.getItemQuantity(), itemStamps);
        } else {

            Fragment fragment = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            if (fragment != null) {
                UseItemsDialog useItemsDialog = (UseItemsDialog) fragment;
                useItemsDialog.dismissAllowingStateLoss();
            }
            showNotEnoughDiamondsDialog(availableDiamonds, itemCost);
        }
    }

    @Override
    public void onDialogClosed() {
        // Marks the tab stale before requesting a refresh, so onViewVisible also reloads if the
        // view is shown again later.
        needsRefresh = true;
        onRequestRefresh();
    }

    @Override
    public void onCountdownFinished(int countdownId) {
        // A finished timer reloads the tab only while the fragment is added and visible; a hidden
        // tab is left as it is.
        if (isAdded() && isVisible()) {
            if (getTabType() == 2) {
                controller.showGeneralTab(personId);
            } else if (getTabType() == 1) {
                controller.showGovernorTab(personId);
            }
        }
    }

    /**
     * Dispatches every tagged button of the tab; view tags are unboxed as Integer, so each
     * clickable view must carry one of the TAG constants.
     */
    public class ButtonClickListener extends ViewClickListener {

        public final GeneralGovernorTabView tabView;

        ButtonClickListener(GeneralGovernorTabView tabView) {
            super();
            this.tabView = tabView;
        }

        @Override
        public void handleClick(View v) {
            switch ((Integer) v.getTag()) {
                case TAG_GOTO_GENERALS:
                    // The generals button loads generals in defense on the general tab and the
                    // governors list on the governor tab.
                    if (tabView.getTabType() == 2) {
                        AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
                                new GeneralsInDefenseCallback(tabView.controller, tabView.controller.callback))
                                .loadGeneralsInDefense();
                    } else if (tabView.getTabType() == 1) {
                        AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
                                new GovernorsCallback(tabView.controller, tabView.controller.callback))
                                .loadGovernors();
                    }
                    break;
                case TAG_INSTANT_TRAIN:
                    // Instant training is sent only when diamonds cover the current training's
                    // cost; for example, 30 available against 45 shows the not-enough-diamonds
                    // dialog.
                    int availableDiamonds = tabView.model.getAvailableDiamonds();
                    int cost = tabView.model.getCurrentTrainingData().getDiamondCost();
                    if (availableDiamonds < cost) {
                        tabView.showNotEnoughDiamondsDialog(availableDiamonds, cost);
                    } else {
                        if (tabView.getTabType() == 2) {
                            tabView.controller.createTabService(personId, 2).instantTrainGeneral(personId);
                        } else if (tabView.getTabType() == 1) {
                            tabView.controller.createTabService(personId, 1).instantTrainGovernor(personId);
                        }
                    }
                    break;
                case TAG_START_TRAINING:
                    // Any of the four insufficient flags opens the missing-requirements dialog
                    // with the not-enough-resources text; otherwise training starts for this
                    // person.
                    GeneralGovernorTabEntity.InsufficientResources insufficientResources = tabView.model.getInsufficientResources();
                    boolean hasInsufficientResources = insufficientResources != null && (insufficientResources.getGold()
                            || insufficientResources.getIron() || insufficientResources.getStone()
                            || insufficientResources.getWood());
                    if (hasInsufficientResources) {
                        Bundle args = new Bundle();
                        args.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements);
                        args.putBoolean("has_other_requirements", true);
                        String otherRequirements = tabView.getResources().getString(R.string.not_enough_resources_to_train_great_person);
                        args.putString("other_requirements_description", otherRequirements);
                        args.putBoolean("is_in_tutorial", tabView.isInTutorial);
                        app.animation.flash.AppUtils.createDialogFragmentWithListener(ConstructionRequirementsFragment.class, args, null)
                                .show(tabView.getFragmentManager(), AppUtils.getObjectClassName(tabView));
                    } else {
                        if (tabView.getTabType() == 2) {
                            tabView.controller.createTabService(personId, 2).trainGeneral(personId);
                        } else if (tabView.getTabType() == 1) {
                            tabView.controller.createTabService(personId, 1).trainGovernor(personId);
                        }
                    }
                    break;
                case TAG_START_BUILDING:
                    // Sets glow index 13 for the general tab or 14 for the governor tab, resets
                    // glowShown, and opens the economy build screen with argument 3.
                    int glowIndex = 0;
                    if (tabView.getTabType() == 2) {
                        glowIndex = 13;
                    } else if (tabView.getTabType() == 1) {
                        glowIndex = 14;
                    }
                    GlowHelper glowHelper = GlowHelper.getInstance();
                    glowHelper.setGlowIndex(glowIndex);
                    glowHelper.glowShown = false;
                    tabView.controller.loadBuildScreen(3, EconomyBuildFragment.class);
                    break;
                case TAG_RESET_SKILLS:
                    // Asks for confirmation before a skill reset. A RefreshOnDismissListener is
                    // added to the dialog's dismiss listeners, and the dialog is shown under a
                    // fixed tag.
                    ButtonDialog dialog = app.animation.flash.AppUtils.newInfoDialog(R.string.general_governor_reset_skills_confirmation,
                            new ResetSkillsListener(this));
                    dialog.dismissListeners.add(new RefreshOnDismissListener(this));
                    dialog.show(tabView.getFragmentManager(), "AbstractGovernorGeneralTabView");
                    break;
                case TAG_RESET_SKILLS_ITEM:
                    // Opens the same use-items dialog, but with the tab's reset items instead of
                    // the boost items.
                    ImperialItem[] resetItems = tabView.isGeneralTab() ?
                            tabView.model.getGeneralResetItems() : tabView.model.getGovernorResetItems();

                    showUseItemsDialog(tabView, resetItems);
                    break;
            }
        }
    }

    /**
     * Renders skillItems, shared by reference with the outer fragment. Every row is disabled, so
     * the level-up image listener is the only click a row can handle.
     */
    public class SkillsAdapter extends ArrayAdapter<Serializable> {

        // opens the level-up screen of the shown person
        public View.OnClickListener levelUpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows loading, then loads the level-up data for this person and tab. personId,
                // the tab type and isEmperor travel in the callback's arguments.
                GeneralGovernorTabView.this.showLoading();
                GeneralGovernorTabController controller = GeneralGovernorTabView.this.controller;
                int personId = GeneralGovernorTabView.this.personId;
                int tabType = getTabType();
                boolean isEmperor = GeneralGovernorTabView.this.isEmperor;
                Bundle args = new Bundle();
                args.putInt("personId", personId);
                args.putInt("arg_selected_tab", tabType);
                args.putBoolean("isEmperor", isEmperor);
                AsyncServiceFactory.createAsyncService(LevelUpAsyncService.class,
                        new LevelUpCallback(controller, controller.callback, args)).load(personId, tabType);
            }
        };
        public List<Serializable> items;
        public LayoutInflater inflater;

        public SkillsAdapter(List<Serializable> objects) {
            // Resource id 0 is enough because getView inflates its own row layout.
            super(getActivity(), 0, objects);
            items = objects;
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position; convertView is not reused.
            View row = inflater.inflate(R.layout.list_item_general_governor_skills, null);

            Serializable serializable = items.get(position);
            if (serializable instanceof EditableOption) {
                EditableOption skillItem = (EditableOption) serializable;

                TextView level = row.findViewById(R.id.talent_level_txt_v);
                boolean isLevelUp = skillItem.isLevelUp();
                int skillLevel = skillItem.getLevel();
                // The level badge shows for any positive level. A level-up row with 3 pending
                // points shows "3", and a level 0 skill has no badge.
                if (skillLevel > 0 || (skillLevel > 1 && isLevelUp)) {
                    level.setText(LocaleHelper.format("%d", skillLevel));
                    level.setVisibility(View.VISIBLE);
                } else {
                    level.setVisibility(View.GONE);
                }

                // The badge style follows the tab: a red flag with white text for generals, the
                // plain badge with light-theme text for governors.
                if (getTabType() == 2) {
                    level.setBackgroundResource(R.drawable.img_level_great_people_red_flag);
                    level.setTextColor(getResources().getColor(R.color.TextColorWhite));
                } else {
                    level.setBackgroundResource(R.drawable.img_level_great_people);
                    level.setTextColor(getResources().getColor(R.color.TextColorLightTheme));
                }

                TextView name = row.findViewById(R.id.general_governor_skill_name_level_up);
                name.setText(skillItem.getName());

                TextView description = row.findViewById(R.id.general_governor_skill_description);
                // Only regular skills with a description show it; the level-up row never does.
                if (skillItem.getDescription() != null && !isLevelUp) {
                    description.setText(skillItem.getDescription());
                    description.setVisibility(View.VISIBLE);
                } else {
                    description.setVisibility(View.GONE);
                }

                ImageView skillImg = row.findViewById(R.id.profile_talent_img_v);
                int skill = skillItem.getId();

                String tag = null;
                // Only the level-up row gets the click listener and the "level_up" tag. Other rows
                // pass a null tag to setSkillBackground along with the skill id.
                if (isLevelUp) {
                    skillImg.setOnClickListener(levelUpClickListener);
                    tag = "level_up";
                    skillImg.setTag(tag);
                }

                BitmapUtils.setSkillBackground(skill, tag, skillImg, getActivity());
            }


            return row;
        }
    }
}
