package app.village.ui;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;

import app.ui.controller.BaseController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.callbacks.GameMenuController;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.MissionsDialogFragment;
import app.ui.dialog.VillageHoldingsDialog;
import app.dialogs.support.DialogFactory;
import app.dialogs.support.DialogRegistry;
import app.fork.controller.village.VillageController;
import app.fork.view.village.VillageForkView;
import app.fork.view.youtube.YoutubeMessagesView;
import app.activity.lifecycle.LifecycleDispatcher;
import app.lock.WelleViaManager;
import app.auth.util.SessionUtils;
import app.tutorial.QuestArrows;
import app.countdown.CountdownManager;
import app.tools.diagnostics.CrashLogSender;
import app.ui.toast.ToastUtils;
import app.ui.helpers.BuildingNames;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.TimeFormatter;
import app.ui.list.AnimationManager;
import app.ui.list.BaseDialogFragment;
import app.view.build.BuildScreenView;
import app.view.build.TownHallView;
import app.premium.offer.dialog.SpecialOfferDialog;
import app.view.queue.ShowCallback;
import app.ratedialog.RateUsDialog;
import l.a.a.a.r.c.temple2.GreatTempleDialog;
import app.village.ui.widgets.VillageWidgetPresenter;
import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.android.v6.mvcfork.service.youtubemessages.YoutubeMessagesAsyncService;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.platform.IOListener;

/**
 * Village screen: hosts the 3D village view, the bottom menu, side widget panels and badges, and
 * receives tile taps, holdings, rating, countdown and village-action callbacks.
 */
@ControllerForked(VillageController.class)
@ViewForked(VillageForkView.class)
public class VillageFragment extends BaseDialogFragment implements IsometricMapView.OnTileTapListener<Integer>, HoldingsController.HoldingListener, View.OnClickListener, RateUsDialog.RateListener, IOListener, CountdownManager.CountdownListener, VillageActions.Callback {

    /**
     * Static, so the flag is shared by every instance in the process.
     */
    public static boolean hasShownAction;
    public ViewGroup navTargetGroup1104000;
    public TextView missionCountView;
    public ButtonDialog currentDialog;
    public View leftCurtain;
    public boolean openBuildScreen;
    public View rightCurtain;
    public TextView messagesLabel;
    public View actsOfRuleHolder;
    public TextView actsOfRuleBadge;
    public TextView actsOfRuleTimer;
    public CountdownManager lanneTraTimer;
    public ImageView navTargetImage321000;
    public boolean hasPendingMessage;
    public boolean isPopupShowing;
    public PopupWindow popupWindow;
    public Runnable showHintRunnable;
    public HorizontalScrollMenu bottomBarMenu;
    public Runnable dismissRunnable;
    public View mainMenuView;
    public View navTarget2505000;
    public SparseArrayCompat<Texture> buildingLabelTextures;
    public View navTarget1105000;
    public View allianceItem;
    public FrameLayout bannerFrame;
    public View governmentItem;
    public ImageView badgeImage;
    public View hintView;
    public View buildingView;
    public ImageView flagImage;
    public View allianceAttacksBadge;
    public Button actionButton;
    public View activityLogItem;
    public View inventoryItem;
    public DialogRegistry dialogRegistry;
    public View changeRealmItem;
    public int layoutStep;
    public ImageView navTargetImage421000;
    public int cydeNexWidth;
    public View navTarget375000;
    public VillageWidgetPresenter presenterState;
    public TextView globalLabel;
    public View addFriendWidget;
    public TextView messagesBadge;
    public ImageButton tutorialButton;
    public Handler uiHandler;
    public long lastBackPressTime;
    public IOVillageView villageView;
    public ImageView leftFooterIcon;
    public AnimationDrawable animation;
    public ImageView backgroundImage;
    public TextView helpButton2;
    public boolean isActive = true;

    // Without great temple info the build screen or the town hall is opened instead of the temple dialog.
    public final void onGreatTempleSelected() {
        // A null model makes this a no-op.
        Serializable model = this.model;
        if (model != null) {
            if (((VillageEntity) model).getGreatTempleInfo() == null) {
                if (openBuildScreen) {
                    // openBuildScreen chooses between the build screen (loaded with 0) and the
                    // town hall.
                    BaseController controller = (GameMenuController) this.controller;
                    ((BuildScreenAsyncService) AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
                            new AsyncServiceCallbackForView(controller.callback, BuildScreenView.class))).load(0);
                } else {
                    BaseController controller = (GameMenuController) this.controller;
                    ((TownHallAsyncService) AsyncServiceFactory.createAsyncService(TownHallAsyncService.class,
                            new AsyncServiceCallbackForView(controller.callback, TownHallView.class))).load();
                }
            } else {
                VillageEntity.GreatTempleInfo greatTempleInfo = ((VillageEntity) this.model).getGreatTempleInfo();
                if (greatTempleInfo.hasRights()) {
                    int woodPrice = greatTempleInfo.getWood();
                    int ironPrice = greatTempleInfo.getIron();
                    int stonePrice = greatTempleInfo.getStone();
                    int goldPrice = greatTempleInfo.getGold();
                    Bundle args = new Bundle();
                    args.putInt("title_txt_id", R.string.great_temple_title);
                    args.putInt("layout_r_id_scrollable", R.layout.dialog_great_temple);
                    args.putInt("wood_price", woodPrice);
                    args.putInt("iron_price", ironPrice);
                    args.putInt("stone_price", stonePrice);
                    args.putInt("gold_price", goldPrice);
                    // The four prices go both into the dialog arguments and into the listener, so
                    // both see the same values.
                    GreatTempleDialogListener dialogListener = new GreatTempleDialogListener(this, woodPrice, ironPrice, stonePrice, goldPrice);
                    ButtonDialog dialog = DialogFactory.createDialogFragmentWithListener(GreatTempleDialog.class, args, dialogListener);
                    DismissHandler dismissHandler = new DismissHandler(this);
                    // The dismiss handler is attached before show so it is in place for any
                    // dismissal.
                    dialog.dismissListeners.add(dismissHandler);
                    dialog.show(getFragmentManager(), "GREAT_TEMPLE_DIALOG");
                } else {
                    showMessage(R.string.great_temple_dont_have_rights);
                }
            }
        }
    }

    public final void loadYoutubeMessages() {
        BaseController controller = (GameMenuController) this.controller;
        ((YoutubeMessagesAsyncService) AsyncServiceFactory.createAsyncService(YoutubeMessagesAsyncService.class,
                new AsyncServiceCallbackForView(controller.callback, YoutubeMessagesView.class))).loadYoutubeMessages();
    }

    /**
     * The current array is moved into a local and the field cleared before disposal is queued, so
     * the fragment never hands out textures that are about to be freed, and a new array stored
     * later is not touched by this disposal.
     */
    public void loadTextures() {
        final SparseArrayCompat<Texture> textures = buildingLabelTextures;
        buildingLabelTextures = null;
        ScreenUtils.getDensityDpi();
        // Disposal and the building-name flag run through Gdx.app.postRunnable, so they execute on
        // the libGDX render thread, where GL resources are released.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                VillageFragment.this.disposeBuildingTextures(textures);
                IOVillage.setShouldShowBuildingsNames(BuildingNames.shouldUseBuildingNames());
            }
        });
    }

    /**
     * Each cleared field is set to null, so calling this again does nothing. isPopupShowing is
     * reset only when a popup existed.
     */
    public final void removePendingCallbacks() {
        if (!(uiHandler == null || showHintRunnable == null)) {
            uiHandler.removeCallbacks(showHintRunnable);
            showHintRunnable = null;
        }
        if (!(uiHandler == null || dismissRunnable == null)) {
            uiHandler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            isPopupShowing = false;
        }
    }

    public void scrollMenuTo(final int index, final View icon) {
        // The listener is installed before scrolling so it sees the scroll this call causes.
        bottomBarMenu.setOnScrollChangedListener(new HorizontalScrollListener(this, index));
        final HorizontalScrollMenu horizontalScrollMenu = bottomBarMenu;
        // Leaves one icon width of space before the icon, e.g. left 400 and width 100 scrolls to
        // 300.
        int scrollX = icon.getLeft() - icon.getWidth();
        horizontalScrollMenu.scrollView.scrollTo(scrollX, icon.getTop());
    }

    @Override
    public WelleViaManager createWelleViaManager() {
        return new LockHandler();
    }

    // Points the quest arrow at the view that belongs to the given target id.
    public void showNavigationArrow(int targetId, int arrowPosition, boolean animate) {
        // Ids not listed here show no arrow.
        switch (targetId) {
            case 666:
                navHelper.showArrow(governmentItem, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 228000:
                navHelper.showArrow(allianceItem, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 321000:
                navHelper.showArrow(navTargetImage321000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 375000:
                navHelper.showArrow(navTarget375000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 421000:
                navHelper.showArrow(navTargetImage421000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 1104000:
                navHelper.showArrow(navTargetGroup1104000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 1105000:
                navHelper.showArrow(navTarget1105000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 2505000:
                navHelper.showArrow(navTarget2505000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            default:
                break;
        }
    }

    public void startAdAnimation() {
        // Stores without the ad platform only hide the loading animation; the banner is never made
        // visible.
        if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.supports(ReleaseConfigurations.Feature.AD_PLATFORM)) {
            hideLoadingAnimation();
            return;
        }
        bannerFrame.setVisibility(View.VISIBLE);
        animation.start();
    }

    // A second back press within one second sends the app to the background.
    @Override
    public void onBackButtonPressed() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 1000L) {
            lastBackPressTime = now;
            ToastUtils.showToastStyled(getActivity(), getStringRes(R.string.exit_app_notify_text), 1);
            return;
        }
        getActivity().moveTaskToBack(true);
    }

    /**
     * Nothing happens, and currentDialog keeps its value, when there is no callback fragment
     * manager.
     */
    public final void showPromoDialog(final ButtonDialog dialog) {
        final FragmentManager fm = getCallbackFragmentManager();
        if (fm != null) {
            currentDialog = dialog;
            // The dismiss listener clears currentDialog and reapplies default params, so
            // currentDialog is non-null only while this promo is up.
            ButtonDialog.DismissListener listener = new ButtonDialog.DismissListener() {
                @Override
                public void onDismissed(DialogInterface dialogInterface) {
                    currentDialog = null;
                    applyParams(null);
                }
            };
            dialog.dismissListeners.add(listener);
            // Showing waits for the ShowCallback keyed by the SpecialOfferDialog class name; the
            // fragment manager captured above is used even if onReady runs later.
            runCallback(SpecialOfferDialog.class.getCanonicalName(), new ShowCallback() {
                @Override
                public void onReady() {
                    dialog.show(fm, "tag_promo_dialog");
                    enableLayout();
                }
            });
        }
    }

    public void updateLanneTra() {
        final VillageEntity.ActsOfRulling acts = ((VillageEntity) model).getActsOfRulling();
        if (acts != null) {
            actsOfRuleHolder.setVisibility(View.VISIBLE);
            // A pending notification takes precedence over the count of acts to start; with
            // neither, the badge is removed from layout.
            if (acts.isShowNotification()) {
                actsOfRuleBadge.setText("!");
                actsOfRuleBadge.setVisibility(View.VISIBLE);
            } else if (acts.getActsToStart() > 0) {
                actsOfRuleBadge.setText(String.valueOf(acts.getActsToStart()));
                actsOfRuleBadge.setVisibility(View.VISIBLE);
            } else {
                actsOfRuleBadge.setVisibility(View.GONE);
            }
            // The server gives seconds; 1000L keeps the product in long arithmetic, e.g. 90 s
            // becomes 90000 ms.
            long timeLeftInMillis = acts.getTimeLeft() * 1000L;
            String time = TimeFormatter.formatDuration(timeLeftInMillis, true);
            actsOfRuleTimer.setText(time);
            if (acts.getTimeLeft() > 0L) {
                if (lanneTraTimer == null) {
                    lanneTraTimer = new CountdownManager(this);
                }
                // The old entry for this view id is removed before the new one is added, so
                // repeated updates never leave two countdowns writing the same TextView.
                lanneTraTimer.removeEntry(R.id.acts_of_rule_timer);
                lanneTraTimer.addEntry(new CountdownManager.Entry(timeLeftInMillis, R.id.acts_of_rule_timer, actsOfRuleTimer));
            } else if (lanneTraTimer != null && lanneTraTimer.running) {
                lanneTraTimer.removeEntry(R.id.acts_of_rule_timer);
                lanneTraTimer.reset();
            }
        } else {
            actsOfRuleHolder.setVisibility(View.GONE);
            if (lanneTraTimer != null && lanneTraTimer.running) {
                lanneTraTimer.removeEntry(R.id.acts_of_rule_timer);
                lanneTraTimer.reset();
            }
        }
    }

    public void updateTabBar() {
        VillageEntity.TabBar tabBar = ((VillageEntity) model).getTabBar();
        if (tabBar != null) {
            int countQuests = tabBar.getQuestCount();
            // Menu item 1 is the quests item (see setMenuItemTitles). It shows "!" rather than the
            // count. INVISIBLE keeps the badge's space in the layout.
            TextView tbiBadge1 = (TextView) bottomBarMenu.findMenuItem(1).findViewById(R.id.bottom_bar_menu_item_badge);
            if (countQuests > 0) {
                tbiBadge1.setText("!");
                tbiBadge1.setVisibility(View.VISIBLE);
            } else {
                tbiBadge1.setVisibility(View.INVISIBLE);
            }
            int countMessages = tabBar.getMessageCount();
            if (countMessages > 0) {
                messagesBadge.setText(String.valueOf(countMessages));
                messagesBadge.setVisibility(View.VISIBLE);
            } else {
                messagesBadge.setVisibility(View.INVISIBLE);
            }
            // The babysitter count is applied only while app data is not yet loaded.
            if (!PelriRelV6App.isDataLoaded) {
                setBadgeVisibility(tabBar.getBabysitterVisitCount(), 8);
            }
            setBadgeVisibility(tabBar.getSessionLogsCount(), 0);
            setBadgeVisibility(tabBar.getChestCount(), 6);
        }
    }

    @Override
    public void initUi(View root) {
        // The stored language wins; otherwise the device language, normalized, is used. This
        // happens before any view is bound or titled.
        if (PelriRelV6App.instance != null) {
            PelriRelV6App.defaultLanguage =
                    PreferenceManager.getDefaultSharedPreferences(
                            PelriRelV6App.instance).getString(
                            "newDefaultLanguage",
                            LocaleHelper.normalizeLanguage(Locale
                                    .getDefault().getLanguage()));

            LocaleHelper.apply(PelriRelV6App.defaultLanguage,
                    PelriRelV6App.localeSetting);
        }

        animationHandler = new AnimationManager();
        ((GameMenuController) controller).listener = this;
        // The first run that finds no stored value records the current time; later runs keep the
        // value.
        long test = SessionUtils.getLongPref("test", 0L);
        if (test == 0L) {
            long them = System.currentTimeMillis();
            if (PelriRelV6App.instance != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit();
                editor.putLong("test", them);
                editor.commit();
            }
        }
        bindViews(root);
        leftCurtain = root.findViewById(R.id.left_curtain);
        rightCurtain = root.findViewById(R.id.right_curtain);
        boolean isTablet = ScreenUtils.isTablet(getActivity());
        // The 3D village view must already exist as a child fragment under this id; currentView is
        // set before configure and textures are loaded after it.
        final IOVillageView mainView = (IOVillageView) getChildFragmentManager().findFragmentById(R.id.village_main_view_3d);
        villageView = mainView;
        mainView.currentView = 0;
        getActivity();
        boolean isFlagHolderEnabled = FlagHolder.isEnabled();
        mainView.configure(this, isFlagHolderEnabled, isTablet);
        loadTextures();
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        viewRoot.setTopPoint(0);
        viewRoot.setBottomPoint(screenHeight - 0);
        setupFooter(root);
        setupTopLeftIcons(root);
        setupNotificationIcons(root);
        tutorialButton = (ImageButton) root.findViewById(R.id.village_tutorial_button);
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(store)) {
            tutorialButton.setImageResource(R.drawable.tutorial_popup_mbc);
        } else {
            tutorialButton.setImageResource(R.drawable.tutorial_popup);
        }
        tutorialButton.setOnClickListener(new TutorialClickListener(this));
        VillageWidgetPresenter presenter = new VillageWidgetPresenter();
        presenterState = presenter;
        Resources resources = root.getContext().getResources();
        (presenter.countdownManager = new CountdownManager(presenter)).autoStart = false;
        presenter.fragmentRef = new WeakReference<>(this);
        presenter.horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.dp7);
        // Large screens get a bigger vertical offset (dp30 instead of dp18).
        presenter.verticalOffset = resources.getDimensionPixelOffset(PelriRelV6App.isLargeScreen ? R.dimen.dp30
                : R.dimen.dp18);
        presenter.innerPadding = resources.getDimensionPixelOffset(R.dimen.dp4);
        presenter.widgetWidth = resources.getDimensionPixelSize(R.dimen.village_widget_width);
        presenter.widgetHeight = resources.getDimensionPixelSize(R.dimen.village_widget_width);
        int offsetHorizontal;
        int offsetBottom;
        offsetHorizontal = resources.getDimensionPixelOffset(R.dimen.village_icon_offset_horizontal);
        offsetBottom = resources.getDimensionPixelOffset(R.dimen.village_widget_padding);
        // The last argument is true for the left panel and false for the right.
        presenter.leftPanel = presenter.createPanel(root, R.id.widgets_left, R.id.widget_left_1, R.id.widget_left_2, offsetHorizontal, offsetBottom, true);
        presenter.rightPanel = presenter.createPanel(root, R.id.widgets_right, R.id.widget_right_1, R.id.widget_right_2, offsetHorizontal, offsetBottom, false);

        showDialog(VillageHoldingsDialog.class, "HoldingsDialog", (VillageEntity) model, null);
        showDialog(MissionsDialogFragment.class, "MissionsDialog", (VillageEntity) model, null);

        setMenuItemTitles();
        isActive = true;
        navHelper = new QuestArrows();

        // Crash details stored by an earlier session are sent once and then cleared.
        if (!CrashLogSender.logsChecked) {
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);

                final String throwableClazz = prefs.getString("key_throwable_clazz_log", null);
                final String stackTrace = prefs.getString("key_stackTrace_log", null);
                final String cause = prefs.getString("key_cause_log", null);

                // Only a non-empty class name and stack trace trigger sending; cause may be null.
                if (!TextUtils.isEmpty(throwableClazz)
                        && !TextUtils.isEmpty(stackTrace)) {
                    CrashLogSender.sendCrashLog(throwableClazz, stackTrace, cause);

                    // The keys are removed after sending, so the same crash is not sent again in a
                    // later session.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("key_throwable_clazz_log");
                    editor.remove("key_stackTrace_log");
                    editor.remove("key_cause_log");
                    editor.apply();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            CrashLogSender.logsChecked = true;
        }
    }

    public void updateMenuVisibility() {
        // In either tutorial state the menu, alliance, government, hint, activity log, inventory
        // and badge views are hidden; the tab bar and change-realm item are still updated below.
        if (isInTutorial || isInTutorialOne) {
            mainMenuView.setVisibility(View.GONE);
            allianceItem.setVisibility(View.GONE);
            governmentItem.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            activityLogItem.setVisibility(View.GONE);
            inventoryItem.setVisibility(View.GONE);
            allianceAttacksBadge.setVisibility(View.GONE);
        } else {
            inventoryItem.setVisibility(View.VISIBLE);
            mainMenuView.setVisibility(View.VISIBLE);
            allianceItem.setVisibility(View.VISIBLE);
            int governmentType = ((VillageEntity) model).getGovernmentId();
            // A negative government id hides the government item. Otherwise the bottom-menu item
            // tagged 30 gets the matching icon when that item and its image exist.
            if (governmentType >= 0) {
                governmentItem.setVisibility(View.VISIBLE);
                HorizontalScrollMenu menu = bottomBarMenu;
                int iconRes = IconMapper.getGovernmentTopBarIcon(governmentType, false);
                View menuItem = menu.itemsContainer.findViewWithTag(30);
                if (menuItem != null) {
                    ImageView menuImage = (ImageView) menuItem.findViewById(R.id.bottom_bar_menu_item_image);
                    if (menuImage != null) {
                        menuImage.setImageResource(iconRes);
                    }
                }
            } else {
                governmentItem.setVisibility(View.GONE);
            }
            VillageEntity.BottomMenuHint hint = ((VillageEntity) model).getBottomMenuHint();
            if (hint != null) {
                // Any earlier hint runnable, dismiss runnable and popup are cleared first, so at
                // most one hint is ever pending.
                removePendingCallbacks();
                showHintRunnable = new BottomMenuHintRunnable(this, hint);
                // showAfter is in seconds, e.g. 5 posts the hint after 5000 ms.
                uiHandler.postDelayed(showHintRunnable, hint.getShowAfter() * 1000);
            }
            awaitTutorialLayout();
            helpButton2.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            if (((VillageEntity) model).hasItemShop() && !isInTutorial) {
                allianceAttacksBadge.setVisibility(View.VISIBLE);
            } else {
                allianceAttacksBadge.setVisibility(View.GONE);
            }
            // Without a tab bar the activity log item keeps whatever visibility it had.
            if (((VillageEntity) model).getTabBar() != null) {
                if (((VillageEntity) this.model).getTabBar().getSessionLogsCount() > 0) {
                    activityLogItem.setVisibility(View.VISIBLE);
                } else {
                    activityLogItem.setVisibility(View.GONE);
                }
            }
        }
        updateTabBar();
        if (((VillageEntity) this.model).hasChangeRealm()) {
            changeRealmItem.setVisibility(View.VISIBLE);
        } else {
            changeRealmItem.setVisibility(View.GONE);
        }
    }

    /**
     * The second argument is the menu position; position 1 must stay the quests item because
     * updateTabBar badges findMenuItem(1).
     */
    public void setMenuItemTitles() {
        globalLabel.setText(R.string.menu_item_global);
        messagesLabel.setText(R.string.menu_item_messages);
        bottomBarMenu.setMenuItemText(R.string.menu_item_activity_log, 0);
        bottomBarMenu.setMenuItemText(R.string.menu_item_quests, 1);
        bottomBarMenu.setMenuItemText(R.string.menu_item_premium, 2);
        bottomBarMenu.setMenuItemText(R.string.menu_item_alliance, 3);
        bottomBarMenu.setMenuItemText(R.string.menu_item_rankings, 4);
        bottomBarMenu.setMenuItemText(R.string.menu_item_profile, 5);
        bottomBarMenu.setMenuItemText(R.string.menu_item_inventory, 6);
        bottomBarMenu.setMenuItemText(R.string.menu_item_politics, 7);
        bottomBarMenu.setMenuItemText(R.string.menu_item_settings, 8);
        bottomBarMenu.setMenuItemText(R.string.menu_item_help, 11);
        bottomBarMenu.setMenuItemText(R.string.menu_item_change_realm, 9);
        bottomBarMenu.setMenuItemText(R.string.menu_item_logout, 10);
    }

    @Override
    public void pauseView() {
        LifecycleDispatcher.dispatchDestroyed(getActivity());
        releaseCallbacks();
        super.pauseView();
    }

    @Override
    public void restoreModel(Serializable savedModel) {
        // The cast makes any saved model other than a VillageEntity fail with a
        // ClassCastException.
        super.restoreModel((VillageEntity) savedModel);
    }
}
