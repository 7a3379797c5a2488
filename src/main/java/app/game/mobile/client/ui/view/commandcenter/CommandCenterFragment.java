/*
 * Builds the command center menu screen from a CommandCenterEntity model and starts the async
 * loads behind each menu entry. applyParams marks the screen to stay and starts the entity load.
 * initUi looks up and hides the two footer panels. refreshContent reads the model to show either
 * the broken-fortress repair panel or the army-retreat switch, may start a deployment load, and
 * runs a boss-bonus countdown. loadItems picks the entries from the holding type, army position,
 * palace, tutorial and feature flags. onItemSelected switches on each entry's index to create a
 * service whose callback opens the next view, with keepCurrentView recording whether this screen
 * stays.
 */
package app.game.mobile.client.ui.view.commandcenter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.commandcenter3.ReducedUpkeepTimer;
import app.commandcenter3.RetreatChangeListener;
import app.ui.helpers.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.tutorial.QuestData;
import app.ui.controller.BaseController;
import ui.commandcenter.AggressorsCallback;
import ui.commandcenter.AttackCallback;
import ui.commandcenter.AttackOutcomeCallback;
import ui.commandcenter.CommandCenterBaseController;
import ui.commandcenter.CommandCenterCallback;
import ui.commandcenter.CommandCenterOverviewCallback;
import ui.commandcenter.CommandCenterStatusCallback;
import ui.commandcenter.DeploymentCallback;
import ui.commandcenter.ElsaLiaCallback;
import ui.commandcenter.GeneralsInDefenseCallback;
import ui.commandcenter.GovernorsCallback;
import ui.commandcenter.MilitaryOverviewCallback;
import ui.commandcenter.TelviDexCallback;
import ui.commandcenter.ReinforcementCallback;
import app.ui.list.BaseMenuListFragment;
import app.build.screen.ConstructionRequirementsFragment;
import app.army.templates.TemplatesTabsFragment;
import app.map.search.BarbarianFastSearch;
import app.map.search.ResourceDepotsFragment;
import app.crafting.relic.MissingResourceDialog;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.aggressors.AggressorsAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.campaign.CampaingAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.disband.DisbandAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * <p>
 * The command center main fragment.
 * </p>
 */
@ViewForked(app.game.client.core.fork.view.commandcenter.CommandCenterFragment.class)
public class CommandCenterFragment extends BaseMenuListFragment {
    /**
     * True while this screen is to stay when its data arrives; false once a menu item opens
     * another screen in its place.
     */
    public boolean keepCurrentView;

    /**
     * Static, so it is shared by every instance for the life of the process: once set, the quest
     * highlight in refreshContent is not repeated, even for a newly created fragment.
     */
    public static boolean bossIntroShown;
    /**
     * Set in initUi from the "from_town_hall" param and read by dismissView to choose how this
     * screen closes.
     */
    public boolean openedFromTownHall;
    /**
     * Looked up and hidden in initUi, so initUi must run before refreshContent or
     * showBrokenFortressView touch this field or the one below.
     */
    public RelativeLayout armyRetreatLayout;
    public RelativeLayout brokenFortressLayout;
    /**
     * Holds the running boss-bonus countdown. It is cancelled before a new one is created and
     * again in onDestroyView, so only the latest timer keeps ticking.
     */
    public CountDownTimer bossBonusTimer;

    @Override
    public void initUi(View view) {
        super.initUi(view);

        // A missing params bundle or a missing key both leave the flag false, because getBoolean
        // defaults to false.
        if (params != null && params.getBoolean("from_town_hall")) {
            openedFromTownHall = true;
        }

        armyRetreatLayout = (RelativeLayout) view.findViewById(R.id.command_center_army_retreat_layout);
        armyRetreatLayout.setVisibility(View.GONE);
        brokenFortressLayout = (RelativeLayout) view.findViewById(R.id.command_center_broken_fortress_layout);
        brokenFortressLayout.setVisibility(View.GONE);

        // The footer stays hidden until refreshContent finds a broken fortress or holding type 5
        // in the model.
        hideFooter();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // The model must be a CommandCenterEntity here; any other model type fails on this cast.
        CommandCenterEntity commandCenterEntity = (CommandCenterEntity) model;
        // The broken-fortress panel takes precedence, so holding type 5 shows the retreat switch
        // only while the fortress is intact. Any other state hides the footer again.
        if (commandCenterEntity.isFortressBroken()) {
            showFooter();
            showBrokenFortressView();
        } else if (commandCenterEntity.getHoldingType() == 5) {
            showFooter();
            armyRetreatLayout.setVisibility(View.VISIBLE);
            brokenFortressLayout.setVisibility(View.GONE);
            CheckBox armyRetreatSwitcher =
                    (CheckBox) armyRetreatLayout.findViewById(R.id.command_center_army_retreat_toggle_button);
            // The checked state is restored from the entity on every refresh. A fresh
            // RetreatChangeListener bound to this fragment then replaces the one set on any
            // earlier refresh.
            armyRetreatSwitcher.setChecked(commandCenterEntity.isArmyRetreatOn());
            armyRetreatSwitcher.setOnCheckedChangeListener(new RetreatChangeListener(this));
        } else {
            hideFooter();
        }

        // Without rights, holding types 21 and 22 start a deployment load at once. Example:
        // hasRights false and type 22 call load with the "from_command_center" flag set, while
        // type 21 with rights skips it.
        if (!commandCenterEntity.hasRights() &&
                (commandCenterEntity.getHoldingType() == 21 ||
                        commandCenterEntity.getHoldingType() == 22)) {

            DeploymentAsyncService service = AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class,
                    new DeploymentCallback((CommandCenterBaseController) controller, ((CommandCenterBaseController) controller).callback, BundleFactory.createBundle("from_command_center", true)));
            service.load();
        }

        // cancel a boss bonus timer that is still running
        if (bossBonusTimer != null) {
            bossBonusTimer.cancel();
        }

        // Quest method 601 highlights the first row (index 0) a single time per process, because
        // the static flag is set right after.
        if (QuestData.getInstance().method == 601 && !bossIntroShown) {
            highlightItem(0);
            bossIntroShown = true;
        }

        // With no boss bonus no new timer starts, and any earlier one was already cancelled above,
        // so no countdown runs.
        CommandCenterEntity.BossBonus bossBonus = commandCenterEntity.getBossBonus();
        if (bossBonus != null) {
            // Either view may be null. The message is filled only when both exist.
            if (reducedArmyUpkeepMsg != null && reducedArmyUpkeepTimer != null) {
                reducedArmyUpkeepMsg.setVisibility(View.VISIBLE);
                reducedArmyUpkeepTimer.setVisibility(View.VISIBLE);
                String msg = getStringRes(R.string.command_center_reduced_army_upkeep_message);
                // The bonus percent fills the placeholder in the message resource, so a percent of
                // 20 is formatted into that string.
                reducedArmyUpkeepMsg.setText(String.format(msg, bossBonus.getBossBonusPercent()));
            }

            // The timer below starts whenever a boss bonus exists, whether or not the message
            // views were found above.
            if (reducedArmyUpkeepTimer != null) {
                reducedArmyUpkeepTimer.setVisibility(View.VISIBLE);
            }
            // The time left is in seconds and the timer takes milliseconds: 90 seconds becomes
            // 90000 ms, ticking every 1000 ms, which gives about 90 ticks.
            long expireSeconds = bossBonus.getBossBonusTimeLeft();
            bossBonusTimer = new ReducedUpkeepTimer(this, expireSeconds * 1000, 1000);
            bossBonusTimer.start();
        }

    }

    /**
     * Hides the retreat panel and fills the repair panel. Its click handler is chosen by whether
     * enough stone is available, and each call replaces the previous handler.
     */
    public void showBrokenFortressView() {
        CommandCenterEntity commandCenterEntity = (CommandCenterEntity) model;
        armyRetreatLayout.setVisibility(View.GONE);
        brokenFortressLayout.setVisibility(View.VISIBLE);

        String msg = getStringRes(R.string.command_center_broken_castle_message);
        TextView textView =
                ((TextView) brokenFortressLayout.findViewById(R.id.command_center_broken_castle_message_tv));
        textView.setText(msg);

        TextView repairCost =
                ((TextView) brokenFortressLayout.findViewById(R.id.command_center_repair_cost));
        // The needed stone amount is turned into text with "%s" before NumberUtils formats it for
        // display.
        repairCost.setText(NumberUtils.parseAndFormat(LocaleHelper.format("%s", commandCenterEntity.getNeededStone())));

        Button repairButton =
                (Button) brokenFortressLayout.findViewById(R.id.command_center_repair_button);

        // The button keeps its layout text unless the entity asks for move-and-repair.
        if (commandCenterEntity.isMoveAndRepair()) {
            repairButton.setText(getStringRes(R.string.command_center_move_and_repair));
        }

        // Enough stone gives the normal text color and a button that sends the repair request.
        // Otherwise the cost is shown red and the button opens the missing-requirements dialog.
        if (commandCenterEntity.isNeededStoneAvailable()) {
            repairCost.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
            repairButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSoundFx();
                    // The repair result is handled by a CommandCenterOverviewCallback on the same
                    // controller callback.
                    AsyncServiceFactory.createAsyncService(
                            CommandCenterAsyncService.class,
                            new CommandCenterOverviewCallback((CommandCenterBaseController) controller, ((CommandCenterBaseController) controller).callback))
                            .repairFortress();
                }
            });
        } else {
            repairCost.setTextColor(getResources().getColor(R.color.TextColorRed));
            repairButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSoundFx();
                    // These keys select the missing-requirements layout with the repair text as
                    // the extra requirement, and pass on whether the tutorial is running.
                    Bundle bundle = new Bundle();
                    bundle.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements);
                    bundle.putBoolean("has_other_requirements", true);
                    bundle.putString("other_requirements_description",
                            getResources().getString(R.string.repair_fortress));
                    bundle.putBoolean("is_in_tutorial", isInTutorial);
                    // The dialog is shown under a tag made from this fragment's class name.
                    app.animation.flash.AppUtils.createDialogFragmentWithListener(ConstructionRequirementsFragment.class, bundle, null)
                            .show(getFragmentManager(), AppUtils.getObjectClassName(CommandCenterFragment.this));
                }
            });
        }
    }

    /**
     * Forwards a click to onItemSelected. The item must be a ListItem, or the cast fails.
     */
    public void onItemClick7(View view, int position, Object item) {
        onItemSelected(view, position, (ListItem) item);
    }

    /**
     * Entries are added in display order. The number given with each entry is the case
     * onItemSelected switches on, for example 3 for attack and 9 for disband.
     */
    @Override
    public Object[] loadItems() {
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        ListItem item;
        CommandCenterEntity commandCenterEntity = (CommandCenterEntity) model;
        boolean canWarOfHonour = commandCenterEntity.canTelviDex();
        int holdingType = commandCenterEntity.getHoldingType();
        // Holding types 21 and 22 get a reduced menu driven by the army state. Move also needs
        // canTelviDex, and disband is offered only while the army is idle.
        if (holdingType == 21 ||
                holdingType == 22) {
            BundleFactory.addItem(R.string.deployment, R.drawable.img_home_deployment, 0, items);

            // Example for type 21 with canTelviDex true: position 0 gives deployment, move,
            // disband, attack and espionage, while position 1 or 6 drops disband. Any other
            // position leaves deployment alone.
            if (canWarOfHonour
                    && (isArmyIdle() || isArmyOnMarch())) {
                BundleFactory.addItem(R.string.move, R.drawable.img_home_move, 1, items);
            }
            if (isArmyIdle()) {
                BundleFactory.addItem(R.string.disband_army, R.drawable.img_home_disband, 9, items);
            }
            if (isArmyIdle() || isArmyOnMarch()) {
                BundleFactory.addItem(R.string.attack, R.drawable.img_home_attack, 3, items);
                addEspionageItem(items);
            }

        } else {
            BundleFactory.addItem(R.string.deployment, R.drawable.img_home_deployment, 0, items);
            if (canWarOfHonour) {
                BundleFactory.addItem(R.string.move, R.drawable.img_home_move, 1, items);
            }
            // Holding type 4 gets only deployment, move, espionage, governor and taldarel. The
            // block below is skipped for it.
            if (4 == holdingType) {
                addEspionageItem(items);
                item = new ListItem(R.string.governor_here,
                        R.drawable.img_home_governor_here, 5);
                items.add(item);
            }
            // Example for type 1 outside the tutorial, with a palace and every flag set:
            // deployment, move, aggressors, attack, templates, optional items, barbarian attack,
            // espionage, simulator, governor, generals in defense, campaign and finally taldarel.
            if (holdingType != 4) {
                addAggressorsItem(items);

                item = new ListItem(R.string.attack,
                        R.drawable.img_home_attack, 3);
                items.add(item);

                // While isInTutorial is true, the templates, barbarian, simulator and campaign
                // entries are never added.
                if (!isInTutorial && commandCenterEntity.hasArmyPresets()) {
                    BundleFactory.addItem(R.string.army_templates_title, R.drawable.img_home_template_attack, 14, items);
                }

                // Subclass entries land between templates and barbarian attack, and only for
                // holding types other than 4, 21 and 22.
                addOptionalItems(items);

                if (!isInTutorial && commandCenterEntity.hasBarbarianSearch()) {
                    BundleFactory.addItem(R.string.barbarian_attack, R.drawable.img_home_barberians, 11, items);
                }

                addEspionageItem(items);

                if (!isInTutorial) {
                    BundleFactory.addItem(R.string.simulator_title, R.drawable.img_home_simulator, 10, items);
                }
                // The governor entry in this branch needs holding type 1, 2 or 3 plus a palace.
                // Type 4 gets its governor entry unconditionally in the block above.
                if ((holdingType == 2
                        || holdingType == 1 ||
                        3 == holdingType)
                        && commandCenterEntity.hasPalace()) {
                    BundleFactory.addItem(R.string.governor_here, R.drawable.img_home_governor_here, 5, items);
                }
                if (commandCenterEntity.hasPalace()) {
                    BundleFactory.addItem(R.string.general_in_defense_here,
                            R.drawable.img_home_general_in_defense_here, 6, items);
                }

                boolean hasCampaign = commandCenterEntity.isCampaignAvailable();
                if (!isInTutorial && hasCampaign) {
                    item = new ListItem(R.string.campaign, R.drawable.img_home_campain,
                            7);
                    items.add(item);
                }

            }

            // Taldarel is added last for every holding type except 21 and 22.
            addTaldarelItem(items);
        }

        // The list is copied into a ListItem array in the same order for the caller.
        int size = items.size();
        ListItem[] result = new ListItem[size];
        for (int i = 0; i < size; i++) {
            result[i] = items.get(i);
        }
        return result;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center);
    }

    @Override
    public int getLayoutHeaderCount() {
        // Supplies the command center footer layout resource id.
        return R.layout.footer_command_center_home;
    }


    /**
     * Marks this screen to stay before the entity load starts. CommandCenterCallback then receives
     * the loaded data on the controller's callback.
     */
    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        keepCurrentView = true;
        CommandCenterAsyncService service = AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class,
                new CommandCenterCallback((CommandCenterBaseController) controller,
                        ((CommandCenterBaseController) controller).callback));
        service.load();
    }

    /**
     * The countdown is cancelled before the view goes away, because ReducedUpkeepTimer keeps a
     * reference to this fragment and would otherwise keep ticking.
     */
    @Override
    public void onDestroyView() {
        if (bossBonusTimer != null) {
            bossBonusTimer.cancel();
        }

        super.onDestroyView();
    }

    /**
     * Each choice first clears keepCurrentView and then starts one service whose callback opens
     * the next screen. An index with no case, such as 13, only plays the sound and clears the
     * flag.
     */
    @Override
    public void onItemSelected(View view, int position,
                                   final ListItem item) {
        playSoundFx();
        keepCurrentView = false;
        CommandCenterBaseController commandCenterBaseController = (CommandCenterBaseController) controller;
        switch (item.rewardIndex) {
            case 0:
                DeploymentAsyncService deploymentService = AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class,
                        new DeploymentCallback(commandCenterBaseController, commandCenterBaseController.callback, null));
                deploymentService.load();
                break;
            case 1:
                // Move, attack and campaign all need gold. Without it no service starts, and the
                // missing-resources dialog restores the screen state instead.
                if (((CommandCenterEntity) model).hasGold()) {
                    TelviDexCurrentAsyncService moveService = AsyncServiceFactory.createAsyncService(TelviDexCurrentAsyncService.class,
                            new TelviDexCallback(commandCenterBaseController, commandCenterBaseController.callback));
                    moveService.loadCurrent();
                } else {
                    showMissingResourcesDialog();
                }
                break;

            case 2:
                AggressorsAsyncService aggressorsService = AsyncServiceFactory.createAsyncService(AggressorsAsyncService.class,
                        new AggressorsCallback(commandCenterBaseController, commandCenterBaseController.callback));
                aggressorsService.loadAggressors();
                break;
            case 3:
                if (((CommandCenterEntity) model).hasGold()) {
                    AttackAsyncService asyncService = AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                            new AttackCallback(commandCenterBaseController,
                                    commandCenterBaseController.callback));
                    asyncService.load();
                } else {
                    showMissingResourcesDialog();
                }
                break;

            case 4:
                EspionageTabAsyncService espService = AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                        new MilitaryOverviewCallback(commandCenterBaseController, commandCenterBaseController.callback));
                // The espionage service is asked for tab 0, and its result goes to a
                // MilitaryOverviewCallback.
                espService.loadEspionageTab(0);
                break;
            case 5:
                // Cases 5 and 6 use the same service class. The governors and generals-in-defense
                // loads differ in call and callback.
                GeneralsGovernorsAsyncService generalGovernorService = AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
                        new GovernorsCallback(commandCenterBaseController, commandCenterBaseController.callback));
                generalGovernorService.loadGovernors();
                break;
            case 6:
                GeneralsGovernorsAsyncService generalsService = AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
                        new GeneralsInDefenseCallback(commandCenterBaseController, commandCenterBaseController.callback));
                generalsService.loadGeneralsInDefense();
                break;
            case 7:
                if (((CommandCenterEntity) model).hasGold()) {
                    CampaingAsyncService campaignAyncService = AsyncServiceFactory.createAsyncService(CampaingAsyncService.class,
                            new AttackOutcomeCallback(commandCenterBaseController, commandCenterBaseController.callback));
                    campaignAyncService.openCampaign();
                } else {
                    showMissingResourcesDialog();
                }
                break;
            case 8:
                TaldarelAsyncService taldarelAsyncService = AsyncServiceFactory.createAsyncService(TaldarelAsyncService.class, new ReinforcementCallback(commandCenterBaseController,
                        commandCenterBaseController.callback));
                taldarelAsyncService.capitulateLoad();
                break;
            case 9:
                DisbandAsyncService disbandAsyncService = AsyncServiceFactory.createAsyncService(DisbandAsyncService.class,
                        new ElsaLiaCallback(commandCenterBaseController,
                                commandCenterBaseController.callback));
                disbandAsyncService.load();
                break;
            case 10:
                SimulatorAsyncService simulatorAsyncService = AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                        new CommandCenterStatusCallback(commandCenterBaseController, commandCenterBaseController.callback));
                simulatorAsyncService.loadSimulator();
                break;

            case 14:
                TemplatesService presetService = AsyncServiceFactory.createAsyncService(TemplatesService.class,
                        new AsyncServiceCallbackForView(commandCenterBaseController.callback, TemplatesTabsFragment.class));
                presetService.loadTemplateSetup();
                break;
            case 11:
                Bundle searchParams = new Bundle();
                // The same "ASC" order is sent with the search load and given to
                // BarbarianFastSearch in its params, so the opened view matches the request.
                searchParams.putString("order", "ASC");
                GlobalMapLoadService searchService = AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                        new AsyncServiceCallbackForView(commandCenterBaseController.callback, BarbarianFastSearch.class, searchParams));
                searchService.loadFastSearch(1, "ASC");
                break;
            case 12:
                ResourceDepotsService resourcesService = AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
                        new AsyncServiceCallbackForView(commandCenterBaseController.callback, ResourceDepotsFragment.class));
                // The resource depots list is loaded with both arguments 0 and shown in
                // ResourceDepotsFragment.
                resourcesService.loadResourceDepots(0, 0);
                break;
        }
    }

    /**
     * Checks whether the army of the command center is idle.
     *
     * @return true if the army position is idle
     */
    public final boolean isArmyIdle() {
        // Position 0 counts as idle. loadItems uses this to offer disband, and, together with
        // isArmyOnMarch, move, attack and espionage for types 21 and 22.
        CommandCenterEntity commandCenterEntity = (CommandCenterEntity) model;
        return commandCenterEntity.getPosition() == 0;
    }

    public final boolean isArmyOnMarch() {
        // Positions 1 and 6 both count as on march. Every other non-zero position is neither idle
        // nor on march.
        int pos = ((CommandCenterEntity) model).getPosition();
        return pos == 1 ||
                pos == 6;

    }

    /**
     * The fixed indices 8, 4 and 2 in these helpers match the taldarel, espionage and aggressors
     * cases in onItemSelected.
     */
    public void addTaldarelItem(List<ListItem> items) {
        BundleFactory.addItemToList(R.string.taldarel, R.drawable.img_home_taldarel, 8, items);
    }

    public void addEspionageItem(List<ListItem> items) {
        BundleFactory.addItemToList(R.string.espionage, R.drawable.img_home_espionage, 4, items);
    }

    public void addAggressorsItem(List<ListItem> items) {
        BundleFactory.addItemToList(R.string.aggressors, R.drawable.img_home_aggressors, 2, items);
    }

    /**
     * Passes 0 for the first three amounts and the entity's gold to the dialog. No service was
     * started, so the screen is kept and its layout and loading state are restored here.
     */
    public final void showMissingResourcesDialog() {
        CommandCenterEntity commandCenterEntity = (CommandCenterEntity) model;
        MissingResourceDialog.newInstance(0L, 0L, 0L, commandCenterEntity.getGold(),
                (BaseController) controller).show(getCallbackFragmentManager(), "MissingResourcesDialog");
        keepCurrentView = true;
        enableLayout();
        hideLoading();
    }

    @Override
    public void dismissView() {
        // Opened from the town hall: the parent dismissal runs. If only the param still carries
        // the flag, it is removed first, so a later dismiss takes the closeCurrentView branch.
        // Without either, just this view is closed.
        if (openedFromTownHall) {
            super.dismissView();
        } else if(params != null &&
                params.getBoolean("from_town_hall")) {
            params.remove("from_town_hall");

            super.dismissView();
        } else {
            closeCurrentView();
        }
    }

    /**
     * Called by loadItems only in the branch for holding types other than 4, 21 and 22.
     */
    public void addOptionalItems(List<ListItem> items) {
        // empty by default; subclasses may add further items
    }

}
