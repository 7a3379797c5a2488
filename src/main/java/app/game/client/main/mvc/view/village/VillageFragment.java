/*
 * A hub screen fragment for the village view that turns numeric action ids into navigation. Each
 * id either pushes a screen through the controller callback, starts an async service that opens
 * its screen when loaded, shows a tagged dialog, or plays an animation. Input is blocked before
 * dispatch. After every action the tutorial is dismissed and the quest arrows are cleared, unless
 * the action matches the current quest location. The inner LockHandler grays out, badges or
 * rewires bottom-bar items according to which level rewards are still locked. Key codes are folded
 * onto a smaller set by a fixed table.
 */
package app.game.client.main.mvc.view.village;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import app.countdown.CountdownManager;
import app.ui.dialog.MissionsDialogFragment;
import app.wellevia.BottomBarLockBase;
import app.game.client.main.fork.controller.village.VillageForkedController;
import app.game.client.main.fork.view.village.VillageForkedView;
import app.ui.controller.ScreenRequest;
import app.callbacks.DefaultCallback;
import app.callbacks.GameMenuController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.BaseDialogFragment;
import alliance.home.ui.AllianceHomeScreen;
import app.zendazo.ZendaZoFragment;
import economy.happiness.EconomyFragment;
import app.ui.governments.GovernmentsTabHostFragment;
import app.help.ui.HelpHomeFragment;
import app.blackmarket.inventory.InventoryPageFragment;
import app.messages.ui.privates.MessagesHomeFragment;
import app.game.client.main.mvc.view.page.PageFragment;
import app.profile.badges.ProfileTabsFragment;
import app.ranking.RankingMenuFragment;
import app.ratedialog.RateUsDialog;
import app.ui.settings.SettingsFragment;
import app.ui.pelvetor.PelveTorFragment;
import app.tutorial.QuestArrows;
import app.tutorial.QuestData;
import java.util.Map;
import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingHomeEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.calendar.CalendarService;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.economy.EconomyAsyncService;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.PelveTorAsyncService;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.village.platform.IOListener;

/**
 * The inherited controller and model fields are cast to GameMenuController and VillageEntity
 * throughout, so both must hold those types before any action or lock update runs, or a
 * ClassCastException follows.
 */
@ControllerForked(VillageForkedController.class)
@ViewForked(VillageForkedView.class)
public class VillageFragment extends BaseDialogFragment implements IsometricMapView.OnTileTapListener<Integer>, HoldingsController.HoldingListener, View.OnClickListener, RateUsDialog.RateListener, IOListener, CountdownManager.CountdownListener, VillageEvents.Callback {

    // ── Instance fields ───────────────────────────────────────────────────

    public static boolean hasShownAction;
    public static long CloudsDialogShownMillis;

    /**
     * LockHandler grays this icon and swaps its touch and click handling whenever the reward with
     * ordinal 0 changes lock state.
     */
    public ImageView leftFooterIcon;
    public ViewGroup contentContainer2;
    public View mainMenuView;

    public CustomHorizontalScrollView.OnScrollChangedListener scrollListener;

    public View marketItem;
    public View helpItem;
    public View leftFooterPanel;
    public View allianceItem;
    public View allianceButton;
    public TextView countText;
    /**
     * Read only when the reward with ordinal 21 is reported unlocked; if true at that moment,
     * contentContainer2 gets no click listener until the next lock update.
     */
    public boolean isLoading;

    /**
     * Created once per fragment and shared by every item that LockHandler wires, so all bottom-bar
     * taps reach the same handler.
     */
    public View.OnClickListener clickListener = new ItemClickHandler(this);

    public ImageView cornerIcon;
    /**
     * Target of the fade-in played by action 16.
     */
    public ImageView diamondIcon;
    public ImageView pictogram;
    public ImageView topBarIcon;
    public ImageView sideBarIcon;
    public View cloudsButton;

    public View helpButton2;
    public View adContainer;
    public CountdownManager mapController;

    // ── Handling of actions ───────────────────────────────────────────────

    public void handleAction(int actionId) {
        // Layout is disabled before dispatch. The default branch and the dialog branches whose
        // dialog fails to show call enableLayout again.
        disableLayout();

        switch (actionId) {
            case 73:
                handleExtraAction();
                break;
            case 131: {
                GameMenuController gameController = (GameMenuController) controller;
                ((CalendarService) AsyncServiceFactory.createAsyncService(CalendarService.class, new DefaultCallback(gameController, gameController.callback))).loadRealmInfo();
                break;
            }
            case 0:
                ((GameMenuController) controller).loadActivityLog(false);
                break;
            case 1:
                ((GameMenuController) controller).loadQuests(-1, null);
                break;
            case 2: {
                final Bundle promoBonusBundle = new Bundle();
                // The premium screen learns whether a second-purchase bonus applies through this
                // boolean argument.
                promoBonusBundle.putBoolean("has_promotion_bonus", ((VillageEntity) model).hasSecondPurchaseBonus());
                ((GameMenuController) controller).openPremiumHome(promoBonusBundle);
                break;
            }
            case 3:
                // Players with an alliance get the alliance home loaded asynchronously; players
                // without one are sent to the overview instead.
                if (((VillageEntity) model).hasAlliance()) {
                    ((AllianceHomeAsyncService) AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, AllianceHomeScreen.class))).loadAlliance();
                } else {
                    ((GameMenuController) controller).showOverview();
                }
                break;
            case 4: {
                GameMenuController gameController = (GameMenuController) controller;
                RankingHomeEntity entity = new RankingHomeEntity();
                // The ranking screen is requested directly with a fresh, empty entity, with no
                // service call before it.
                ScreenRequest request = new ScreenRequest<>(RankingMenuFragment.class, entity, null);
                gameController.callback.onResult(request);
                break;
            }
            case 5: {
                GameMenuController gameController = (GameMenuController) controller;
                final Bundle profileArgs = new Bundle();
                profileArgs.putBoolean("is_own_profile", true);
                // The profile service opens ProfileTabsFragment with is_own_profile set, marking
                // the loaded profile as the player's own.
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new AsyncServiceCallbackForView(gameController.callback, ProfileTabsFragment.class, profileArgs)).loadMyProfile();
                break;
            }
            case 6:
                ((InventoryAsyncService) AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, InventoryPageFragment.class))).loadInventory();
                break;
            case 7: {
                GameMenuController gameController = (GameMenuController) controller;
                ScreenRequest request = new ScreenRequest<>(PageFragment.class, null, null);
                // Removal by canonical class name is requested before the new PageFragment request
                // is sent, so the order of these two calls matters.
                gameController.callback.removeScreen(PageFragment.class.getCanonicalName(), null);
                gameController.callback.onResult(request);
                break;
            }
            case 8:
                ((SettingsAsyncService) AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, SettingsFragment.class))).load();
                break;
            case 9: {
                // prepareForRealmChange runs before the service is created; params and
                // supportedViews are inherited fields handed to the screen and the load call.
                prepareForRealmChange();
                GameMenuController gameController = (GameMenuController) controller;
                AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class, new AsyncServiceCallbackForView(gameController.callback, ZendaZoFragment.class, params)).load(supportedViews);
                break;
            }
            case 10:
                logout();
                break;
            case 11:
                ((HelpAsyncService) AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, HelpHomeFragment.class, null))).load();
                break;
            case 12:
                ((PelveTorAsyncService) AsyncServiceFactory.createAsyncService(PelveTorAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, PelveTorFragment.class))).load();
                break;
            case 13:
                // Acts as a toggle: with no fragment tagged CloudsDialog it opens one, otherwise
                // it restores input and closes the dialog instead.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("CloudsDialog") == null) {
                    showCloudsDialog(null);
                } else {
                    enableLayout();
                    closeDialog();
                }
                break;
            case 14:
                ((MessagesHomeAsyncService) AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, MessagesHomeFragment.class))).load();
                break;
            case 15:
                ((EconomyAsyncService) AsyncServiceFactory.createAsyncService(EconomyAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, EconomyFragment.class))).loadTaxes();
                break;
            case 16: {
                // Fades the diamond icon from 20% to full opacity over 300 ms; FadeInListener
                // receives this fragment for the animation callbacks.
                AlphaAnimation animation = new AlphaAnimation(0.2F, 1.0F);
                animation.setDuration(300L);
                animation.setAnimationListener(new FadeInListener(this));
                diamondIcon.startAnimation(animation);
                break;
            }
            case 17: {
                Bundle bundle = buildPaddingBundle(null);
                // showFragment returning false means nothing was shown, so input must be
                // re-enabled here or the screen stays blocked.
                if (!showFragment(dialogs.get("HoldingsDialog"), "HoldingsDialog", bundle)) {
                    enableLayout();
                    closeDialog();
                }
                break;
            }
            case 23:
            case 25: {
                final Bundle press = buildPaddingBundle(null);
                ((MissionsDialogFragment) dialogs.get("MissionsDialog")).listener = new ControllerResultListener(this);
                if (!showFragment(dialogs.get("MissionsDialog"), "MissionsDialog", press)) {
                    closeDialog();
                    enableLayout();
                }
                break;
            }
            case 24: {
                final Bundle args = new Bundle();
                args.putBoolean("open_alliance_tab", true);
                // Here args is passed to buildPaddingBundle instead of null, and args itself, with
                // open_alliance_tab set, is the bundle handed to showFragment.
                buildPaddingBundle(args);
                if (!showFragment(dialogs.get("MissionsDialog"), "MissionsDialog", args)) {
                    enableLayout();
                    closeDialog();
                }
                break;
            }
            case 28:
                ((GameMenuController) controller).loadViberList(false);
                break;
            case 29:
                ((GameMenuController) controller).openPoliticsScreen();
                break;
            case 30: {
                // The player's current government id from the model is passed as currentGovernment
                // to the governments screen.
                int governmentId = ((VillageEntity) model).getGovernmentId();
                GameMenuController gameController = (GameMenuController) controller;
                final Bundle governmentArgs = new Bundle();
                governmentArgs.putInt("currentGovernment", governmentId);
                AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new AsyncServiceCallbackForView(gameController.callback, GovernmentsTabHostFragment.class, governmentArgs)).loadGovernments();
                break;
            }
            default:
                // Unknown ids open nothing, so the dialog is closed and input restored.
                closeDialog();
                enableLayout();
                break;
        }

        // Runs after every branch, including default, before the quest check.
        dismissTutorial();

        // Quest arrows stay when the action is the one the current quest step points to
        int questLoc = QuestData.getInstance().location;
        // Arrows are handled only when a quest location is set. For example, action 3 at location
        // 228000 returns early and keeps them, while action 4 at the same location falls through
        // to clearQuestData.
        if (questLoc > 0) {
            if ((actionId == 3 && questLoc == 228000) || (actionId == 3 && questLoc == 240000)) {
                return;
            }
            if (actionId == 2 && questLoc == 1105000) {
                return;
            }
            if (actionId == 32 && questLoc == 375000) {
                return;
            }
            QuestArrows.clearQuestData();
        }
    }

    /**
     * The hub reports itself as not closeable, without back navigation and without a title, and
     * draws view_village as its layout.
     */
    @Override
    public boolean isCloseable() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_village;
    }

    @Override
    public boolean isHubView() {
        return true;
    }

    /**
     * Maps some codes onto others and returns the rest unchanged: 82 gives 27; 42, 43 and 44 all
     * give 41; 80 gives 92; any other code, for example 10, gives 10.
     */
    public final int translateKeyCode(int keyCode) {
        switch (keyCode) {
            case 82:
                keyCode = 27;
                break;
            case 42:
            case 43:
            case 44:
                keyCode = 41;
                break;
            case 80:
                keyCode = 92;

        }
        return keyCode;
    }

    // ── Inner class: LockHandler ──────────────────────────────────────────

    public class LockHandler extends BottomBarLockBase {
        /**
         * Looked up inside leftFooterPanel rather than the lockView argument, so leftFooterPanel
         * must already be assigned when bindLockView runs.
         */
        public View padlockView;

        @Override
        public void bindLockView(View lockView) {
            padlockView = leftFooterPanel.findViewById(R.id.padlock_circle);
        }

        @Override
        public void applyLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> lockedFeatures) {
            // The base handling runs first; the market item is then configured separately, because
            // its lock depends on the model and tutorial state rather than a reward alone.
            super.applyLockedFeatures(lockedFeatures);

            // Locked when the model has no item shop or a tutorial is running. Lock info is built
            // only in that case; otherwise null is passed on.
            boolean locked = !((VillageEntity) model).hasItemShop() || isInTutorial;
            GlobalData.LockedFeatureInfo blackmarketLockInfo = null;
            if (locked) {
                blackmarketLockInfo = new GlobalData.LockedFeatureInfo();
                blackmarketLockInfo.setTitle(getStringRes(R.string.shop));
                blackmarketLockInfo.setDescription(getStringRes(R.string.profile_desctioption_upload_img_notice));
            }

            // The market item is tied to the THRONE_HALL reward with the shared click listener.
            setupLockedItem(marketItem, locked, LevelsReward.THRONE_HALL, blackmarketLockInfo, getFragmentManager(), clickListener);
        }

        @Override
        public LevelsReward[] createRewards() {
            // Six rewards are listed, and onFeatureLocked reports lock state for them.
            return new LevelsReward[]{
                    LevelsReward.GLOBAL_MAP,
                    LevelsReward.QUESTS,
                    LevelsReward.ASK_FOR_HELP,
                    LevelsReward.RANKING,
                    LevelsReward.JOIN_ALLIANCE,
                    LevelsReward.THRONE_HALL,
            };
        }

        @Override
        public void onFeatureLocked(LevelsReward type, GlobalData.LockedFeatureInfo info, boolean locked) {
            // Branches are chosen by enum ordinal, not by constant, so reordering LevelsReward
            // changes which view each case updates.
            switch (type.ordinal()) {
                case 11:
                    setupLockedItem(allianceItem, locked, type, info, getFragmentManager(), clickListener);
                    break;
                case 0:
                    // A locked state grays the icon, marks the count text, shows the padlock and
                    // shows the lock dialog anchored to the footer panel and icon.
                    setImageGrayscale(leftFooterIcon, locked);
                    setTextLocked(countText, locked);
                    setViewVisible(padlockView, locked);
                    if (locked) {
                        showWelleViaDialog(type, info, getFragmentManager(), leftFooterPanel, leftFooterIcon);

                        // Only a release inside the icon's bounds counts as a click
                        leftFooterIcon.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP && event.getX() > 0 && event.getX() < v.getWidth() && event.getY() > 0 && event.getY() < v.getHeight()) {
                                    v.performClick();
                                }

                                // Returning true for every event consumes the whole gesture, which
                                // keeps ACTION_UP arriving. Because the bounds test is strict, a
                                // release exactly on the left or top edge does not click.
                                return true;
                            }
                        });
                    } else {
                        // When unlocked, the icon taps go straight to the shared click listener.
                        leftFooterIcon.setOnClickListener(clickListener);
                    }
                    break;
                case 13:
                    setupLockedItem(helpItem, locked, type, info, getFragmentManager(), clickListener);
                    break;
                case 21:
                    // If locked, the container gets the lock dialog. If unlocked, it is clickable
                    // only while isLoading is false.
                    if (locked) {
                        showWelleViaDialog(type, info, getFragmentManager(), contentContainer2);
                    } else {
                        if (isLoading) {
                            contentContainer2.setOnClickListener(null);
                        } else {
                            contentContainer2.setOnClickListener(clickListener);
                        }
                    }
                    break;
                case 15:
                    setupLockedItem(mainMenuView, locked, type, info, getFragmentManager(), clickListener);
                    break;
                case 16:
                    setupLockedItem(allianceButton, locked, type, info, getFragmentManager(), clickListener);
                    break;
                // Ordinals without a case leave every view untouched.
                default: // Do nothing for the others;
                    break;
            }
        }
    }

    public interface Marker {}

}
