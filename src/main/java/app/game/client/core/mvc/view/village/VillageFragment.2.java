package app.game.client.core.mvc.view.village;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.badlogic.gdx.graphics.Texture;

import java.util.Collections;
import java.util.List;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService;
import org.pelrirel.android.v6.mvc.service.bank.BankLoansAsyncService;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;
import org.pelrirel.android.v6.mvc.service.population.FarmsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.population.HousesCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.platform.IOListener;

import app.activity.compat.SafeFragmentManager;
import app.animation.flash.AppUtils;
import app.animation.flash.FLAAnimationCache;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.BuyDiamondsDialog;
import app.ui.dialog.TransitionDialog;
import app.ui.dialog.ActionCallback;
import app.ui.dialog.DismissCallback;
import app.ui.helpers.ScreenUtils;
import app.activity.lifecycle.LifecycleDispatcher;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.callbacks.DepotTransportCallback;
import app.callbacks.ForwardCallbackAlt;
import app.callbacks.FyberCallback;
import app.callbacks.GameMenuController;
import app.callbacks.WheelOfFortuneCallback;
import app.game.client.core.mvc.view.BaseDialogFragment;
import app.bank.deposits.view.BankTabsFragment;
import app.dailyquests.ui.WheelOfFortuneFragment;
import app.caldenor.view.CaldeNorFragment;
import fyber.ui.FyberVideoFragment;
import globalmap.view.GlobalMapFragment;
import l.a.a.a.r.c.houses.FarmsFragment;
import l.a.a.a.r.c.houses.HousesTabFragment;
import app.ratedialog.RateUsDialog;
import app.tavern2.TavernHomeFragment;
import l.a.a.a.r.c.temple.TempleTabsView;
import app.animation2.VillageWidgetPanels;
import app.alliance2.AllianceExchangeScreen;
import app.auth.util.SessionUtils;

@ControllerForked(value = AllianceExchangeScreen.class) @ViewForked(app.game.client.core.variant.view.inactive.VillageFragment.class)
public class VillageFragment extends BaseDialogFragment
        implements IsometricMapView.OnTileTapListener<Integer>,
        HoldingsController.HoldingListener, View.OnClickListener, RateUsDialog.RateListener,
        IOListener, CountdownManager.CountdownListener, VillageEvents.Callback {

    public static boolean inTutorialFlag = false;
    public static boolean panelTwoShown = false;
    public static boolean hasShownAction = false;

    public ImageView primaryIconView;
    public TextView countText;
    public View cloudsButton;
    public ImageView secondaryIconView;
    public TextView ironText;
    public TextView actionLabel;
    public Button actionButton;
    public FrameLayout bannerFrame;
    public ImageView cornerIcon;

    public ViewGroup contentContainer;
    public int cydeNexWidth;
    public int storedCloudCount;
    public TutorialData tutorialData;
    public ImageButton tutorialButton;
    public int storedCloudCountAlt;
    public IOVillageView villageView;
    public View adContainer;
    public ImageView flagImage2;
    public ImageView badgeIcon;
    public ImageView iconImage;
    public boolean isPaused;
    public Handler uiHandler;
    public Runnable diamondDialogRunnable;
    public ButtonDialog currentDialog;
    public int selectedTab;
    public List<Integer> pendingIds = Collections.emptyList();
    public boolean isDialogPending;
    public Runnable pendingDialogRunnable;
    public Runnable pendingCallback;
    public VillageWidgetPanels presenterState;

    // Plays the diamonds animation when the amount grew since it was last stored.
    public final void updateCloudDialog(boolean reattach) {
        if (!SessionUtils.isDiamondAnimationEnabled())
            return;

        // Any show still waiting from an earlier call is cancelled first, so quick repeated
        // updates inside the 250 ms delay show at most one animation.
        if (diamondDialogRunnable != null && uiHandler != null)
            uiHandler.removeCallbacks(diamondDialogRunnable);

        // Types 22 and 21 keep their own stored count, so switching entity type never compares one
        // type's diamonds against the other's.
        final boolean secondaryMode = PelriRelV6App.currentEntityType == 22 || PelriRelV6App.currentEntityType == 21;

        // A negative stored count means nothing is stored yet. The first update then only records
        // the amount and plays nothing.
        final boolean hasStoredCount = (secondaryMode ? storedCloudCountAlt : storedCloudCount) >= 0;

        if (hasStoredCount && model != null && ((VillageEntity) model).getDiamonds() != null) {
            int currentCount = secondaryMode ? storedCloudCountAlt : storedCloudCount;
            int threshold = ((VillageEntity) model).getDiamonds().getAmount();

            if (currentCount < threshold) {
                TransitionDialog dlg = reattach
                        ? (TransitionDialog) getActivity().getSupportFragmentManager().findFragmentByTag("CloudsDialog")
                        : null;

                // When reattaching and a "CloudsDialog" is already attached, no animation is
                // queued. The amount is still stored below, so that increase will not animate
                // later.
                if (dlg == null) {
                    disableRootView();
                    disableLayout();

                    // The layout is disabled before the dialog is queued and comes back only
                    // through this dismiss callback.
                    final DismissCallback dismissCb = new DismissCallback() {
                        @Override
                        public void onDismiss() {
                            resetDialogState();
                            enableLayout();
                        }
                    };

                    IOVillage.setIsAnimationPaused(true);

                    final BuyDiamondsDialog dialog = new BuyDiamondsDialog();
                    dialog.setCancelable(false);
                    dialog.setStyle(2, net.drasato.pocketkingdom.R.style.CloudsDialog);
                    dialog.entity = FLAAnimationCache.loadAnimation(net.drasato.pocketkingdom.R.raw.buy_diamonds);
                    dialog.listener = dismissCb;

                    diamondDialogRunnable = new Runnable() {
                        public void run() {
                            dialog.show(getCallbackFragmentManager(), "DiamondAnimationDialog");
                        }
                    };

                    // The handler must already be set whenever an increase is seen. Unlike the
                    // cancel above, this line does not check it.
                    uiHandler.postDelayed(diamondDialogRunnable, 250L);
                }
            }
        }

        // The store runs after the comparison above and whether or not a dialog was posted. Moving
        // it earlier would make the counts always equal and the animation would never play.
        // Example: stored 40 and amount 55 plays once and stores 55; a later call at 55 plays
        // nothing.
        if (model != null && ((VillageEntity) model).getDiamonds() != null) {
            int newCount = ((VillageEntity) model).getDiamonds().getAmount();
            if (secondaryMode) {
                storedCloudCountAlt = newCount;
            } else {
                storedCloudCount = newCount;
            }
        }
    }

    public final void loadTabContent(final int tabId, final boolean smallScreen, final int navDelay) {
        // Tab ids without a case load nothing.
        switch (tabId) {
            case 4:
                final GameMenuController controller4 = ((GameMenuController) controller);
                Bundle depotArgs = new Bundle();

                // The tab-change argument is added only for positive values, so 0 or less leaves
                // the depot screen on its default tab.
                if (navDelay > 0)
                    depotArgs.putInt("arg_change_tab", navDelay);

                depotArgs.putBoolean("small_screen", smallScreen);
                CaldeNorTransportAsyncService depotService = (CaldeNorTransportAsyncService) AsyncServiceFactory.createAsyncService(CaldeNorTransportAsyncService.class,
                                new DepotTransportCallback(controller4, controller4.callback,
                                        CaldeNorFragment.class, depotArgs));
                depotService.loadTransport();
                return;

            case 5:
                final GameMenuController controller5 = ((GameMenuController) controller);
                HousesCurrentAsyncService housesService = (HousesCurrentAsyncService) AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class,
                                new AsyncServiceCallbackForView(controller5.callback, HousesTabFragment.class));
                housesService.load();
                return;

            case 6:
                final GameMenuController controller6 = ((GameMenuController) controller);
                FarmsCurrentAsyncService farmsService = (FarmsCurrentAsyncService) AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class,
                                new AsyncServiceCallbackForView(controller6.callback, FarmsFragment.class));

                farmsService.load();
                return;

            case 91:
                final GameMenuController controller91 = ((GameMenuController) controller);
                // Only navDelay 1 opens the bank on deposits and passes 1 as the selected tab.
                // Every other value loads loans.
                if (navDelay == 1) {
                    Bundle bankArgs = new Bundle();
                    bankArgs.putInt("arg_selected_tab", navDelay);
                    BankDepositsTabAsyncService depositsService = (BankDepositsTabAsyncService) AsyncServiceFactory.createAsyncService(BankDepositsTabAsyncService.class,
                                    new AsyncServiceCallbackForView(controller91.callback, BankTabsFragment.class, bankArgs));
                    depositsService.loadDeposits();
                    return;
                }
                BankLoansAsyncService loansService = (BankLoansAsyncService) AsyncServiceFactory.createAsyncService(BankLoansAsyncService.class,
                                new AsyncServiceCallbackForView(controller91.callback, BankTabsFragment.class));
                loansService.loadLoans();
                return;

            case 92:
                TempleAsyncSevice templeService = (TempleAsyncSevice) AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class,
                                new AsyncServiceCallbackForView(((GameMenuController) controller).callback, TempleTabsView.class));
                templeService.loadChest();
                return;

            case 93:
                TavernAsyncService tavernService = (TavernAsyncService) AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                                new AsyncServiceCallbackForView(((GameMenuController) controller).callback, TavernHomeFragment.class));
                tavernService.loadTavernHomeMenu();
        }
    }

    @Override
    public void applyParams(Bundle args) {
        // This cancels a callback queued by an earlier pass, so it cannot run against the params
        // being applied now.
        if (uiHandler != null && pendingCallback != null)
            uiHandler.removeCallbacks(pendingCallback);

        // Args carrying both "x" and "y" mean the player is leaving for the global map, so the
        // clouds transition runs instead of a refresh. Null args take the refresh branch.
        if (args == null || !args.containsKey("x") || !args.containsKey("y")) {
            readArguments(args);
            setupViews();
            isDialogPending = false;
            refreshData();
            // The error dialog is shown only after the refresh, so it sits on top of the rebuilt
            // views.
            if (args != null && args.containsKey("error_msg")) {
                String errorMsg = args.getString("error_msg");
                showErrorDialogWithCallback(errorMsg, null);
            }
            // Rendering is resumed here only on phones.
            if (villageView != null && !ScreenUtils.isTablet(getActivity()))
                villageView.resumeRendering();
            isPaused = true;
        } else {
            disableLayout();
            disableRootView();
            showCloudsDialog(args);
        }
    }

    @Override
    public void onTutorialData(TutorialData tutorialData) {
        this.tutorialData = tutorialData;
    }

    public final void checkPanelTriggers() {
        if (model == null)
            return;

        final VillageEntity.WidgetPanel panel2 = ((VillageEntity) model).getWidgetPanel();
        final VillageEntity.WidgetPanel panel1 = ((VillageEntity) model).getExtraWidgetPanel();

        // The extra panel counts whenever its offer is ready. The main panel also has to be not
        // dismissed.
        final boolean tutorialReady = (panel1 != null && panel1.isOfferReady())
                || (panel2 != null && panel2.isOfferReady() && !panel2.isDismissed());

        // The static flags let each panel open at most once until something clears them. A panel
        // opens only with an empty back stack, at most one fragment and no active popup.
        if (tutorialReady && !inTutorialFlag && isBackStackEmpty() && getFragmentCount() <= 1 && ((VillageEntity) model).getActivePopup() == null) {
            inTutorialFlag = true;
            disableLayout();
            ((GameMenuController) controller).openOfferPanel();
        }

        final boolean panelReady = (panel1 != null && panel1.isPromotionReady()) || (panel2 != null && panel2.isPromotionReady() && !panel2.isDismissed());

        if (panelReady && !panelTwoShown && isBackStackEmpty() && getFragmentCount() <= 1 && ((VillageEntity) model).getActivePopup() == null) {
            panelTwoShown = true;
            disableLayout();
            ((GameMenuController) controller).openPromotionPanel();
        }

    }

    public final void dismissRegisterDialog() {
        Log.d("TEST", "ForceRegisterGoogleDialog dismissGuestRegisterDialog");

        SafeFragmentManager gameFragment = getCallbackFragmentManager();

        DialogFragment dialog = (DialogFragment) gameFragment.delegate.findFragmentByTag("registerDialog");

        // The tablet-layout flag is reset whether or not the register dialog is found.
        PelriRelV6App.isTabletLayout = false;

        if (null != dialog) {
            Log.d("TEST", "ForceRegisterGoogleDialog dismissDialogFragment");
            gameFragment.showDialogSafely(dialog, null);
        }
    }

    public final void disposeBuildingTextures(SparseArrayCompat<Texture> cache) {
        // Names are switched off before they are cleared, so the village does not draw them again
        // from the old textures.
        IOVillage.setShouldShowBuildingsNames(false);

        if (villageView != null && villageView.village != null)
            villageView.village.clearBuildingsNames();

        // Each texture is disposed before the cache is cleared. libGDX textures hold GL memory
        // that clearing alone does not release. Every stored value must be non-null.
        if (cache != null) {
            for (int index = 0; index < cache.size(); index++)
                cache.get(cache.keyAt(index)).dispose();
            cache.clear();
        }
    }

    public final boolean isRegisterDialogShowing() {
        SafeFragmentManager fm = getCallbackFragmentManager();

        // With no fragment manager available, the dialog counts as not showing.
        if (null == fm) {
            return false;
        }

        Fragment registerFragment = fm.delegate.findFragmentByTag("registerDialog");

        return null != registerFragment;

    }

    public final int getFragmentCount() {
        int counter = 0;

        FragmentManager fragmentManager = getFragmentManager();
        // A detached fragment counts 0. Null entries in the list are skipped, so only live
        // fragments are counted.
        if (fragmentManager == null || fragmentManager.getFragments() == null) {
            return 0;
        }

        for (Fragment f : fragmentManager.getFragments()) {
            if (f != null) {
                counter++;
            }
        }

        return counter;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        LifecycleDispatcher.dispatchStopped(getActivity());
        // The view resumes only when no other screen is stacked above the village.
        if (isBackStackEmpty()) {
            onResumeView();
        }
    }

    public final void showCloudsDialog(final Bundle targetArgs) {
        stopAnimations();
        final ActionCallback callback = new ActionCallback() {
            // This flag makes onAction navigate at most once, even if the transition reports its
            // action more than once.
            private boolean handled = false;
            @Override
            public void onAction() {
                if (!handled) {
                    handled = true;
                    // With target args, the global map opens directly through the host activity
                    // with those args. If the host is not MainGameActivity, nothing opens.
                    if (targetArgs != null) {
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof MainGameActivity) {
                            MainGameActivity mainGameActivity = (MainGameActivity) activity;
                            Bundle args = targetArgs;
                            mainGameActivity.pendingEntity = null;
                            String viewType = GlobalMapFragment.class.getCanonicalName();
                            mainGameActivity.openView(mainGameActivity.createView(viewType, args), viewType, mainGameActivity.getOpenMode());
                        }
                    } else {
                        // Without a model or tab bar, the map gets no alliance and 0 unread
                        // messages.
                        boolean alliance = false;
                        int messageLabel = 0;
                        if (VillageFragment.this.model != null) {
                            alliance = ((VillageEntity)VillageFragment.this.model).hasAlliance();
                            VillageEntity.TabBar tabBar = ((VillageEntity)VillageFragment.this.model).getTabBar();
                            if (tabBar != null) {
                                messageLabel = tabBar.getUnreadMessages();
                            }
                        }
                        final GameMenuController gameMenuController = (GameMenuController) VillageFragment.this.controller;
                        Bundle forwardArgs = new Bundle();
                        forwardArgs.putBoolean("has_alliance", alliance);
                        forwardArgs.putInt("unread_messages", messageLabel);
                        ScreenRequest screenRequest = new ScreenRequest<>(GlobalMapFragment.class, null, forwardArgs);
                        gameMenuController.callback.showScreen(screenRequest);
                    }
                }
            }
            @Override
            public void onComplete() {}
        };
        final TransitionDialog dialog = TransitionDialog.newInstance(0, 20, 20, true, callback);
        dialog.show(getActivity().getSupportFragmentManager(), "CloudsDialog");
    }

    public final boolean isVbrEnabled() {
        // The result is true only when the provider is exactly "vbr" and Viber settings exist and
        // are enabled. The model must be non-null, because it is cast and read without a check.
        return ((VillageEntity) model).getExternalLogin() != null &&
                ((VillageEntity) model).getExternalLogin().getProvider() != null &&
                ((VillageEntity) model).getExternalLogin().getProvider().equals("vbr") &&
                ((VillageEntity) model).getExternalLogin().getSettings() != null &&
                ((VillageEntity) model).getExternalLogin().getSettings().getViberSettings() != null ?
                ((VillageEntity) model).getExternalLogin().getSettings().getViberSettings().isEnabled() :
                false;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LifecycleDispatcher.dispatchResumed(getActivity());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 777 and 2103 are handled here. Every other code goes to the current dialog
        // and to each login handler in pendingIds, which is empty by default.
        if (requestCode != 777) {
            if (requestCode != 2103) {
                if (currentDialog != null)
                    currentDialog.onActivityResult(requestCode, resultCode, data);

                for (Integer nextId : pendingIds) {
                    AppUtils.getLoginHandlerById(nextId).onActivityResult(getActivity(), requestCode, resultCode, data);
                }
            } else if (resultCode == -1) {
                final String token = data.getExtras().getString("token_extra", "");

                // A missing or empty token leaves the session unchanged.
                if (token != null && !token.equals("")) {
                    SessionUtils.setViberToken(token);
                    SessionUtils.setViberSignIn(true);
                    SessionUtils.setViberForceSignIn(true);

                    final GameMenuController menuController = (GameMenuController) controller;
                    UserData userData = new UserData();
                    userData.setToken(token);
                    userData.setLoginType(1);

                    ViberAsyncService service = (ViberAsyncService) AsyncServiceFactory.createAsyncService(
                            ViberAsyncService.class,
                            new ForwardCallbackAlt(menuController, menuController.callback));

                    service.continueWithViber(userData);
                }
            }
        } else if (data != null && isBackStackEmpty()) {
            String viewType = data.getStringExtra("view_initializer");

            if (viewType != null) {
                final Bundle args = data.getExtras();
                // The initializer is written back next to a handled_by_village marker, so the
                // opened view can tell it came from here.
                args.putString("view_initializer", viewType);
                args.putBoolean("handled_by_village", true);

                // Only the Fyber video and Wheel of Fortune initializers trigger a load. Any other
                // view type is ignored.
                if (viewType.equals(FyberVideoFragment.class.getCanonicalName())) {
                    final GameMenuController controller = (GameMenuController) this.controller;

                    PelriRelV6App app = PelriRelV6App.instance;
                    String charSequence = LifecycleDispatcher.defaultMode;
                    FyberAsyncService asyncService = (FyberAsyncService) AsyncServiceFactory.createAsyncService(
                            FyberAsyncService.class,
                            new FyberCallback(controller, controller.callback, args, new ResourceCasketsFragment(this)));
                    asyncService.loadFyberData(1, 1, "8.0.36", charSequence);
                } else if (viewType.equals(WheelOfFortuneFragment.class.getCanonicalName())) {
                    WheelOfFortuneAsyncService wofService = (WheelOfFortuneAsyncService) AsyncServiceFactory.createAsyncService(
                            WheelOfFortuneAsyncService.class,
                            new WheelOfFortuneCallback(
                                    (GameMenuController) controller, ((GameMenuController) controller).callback,
                                    args, new ReloadCallback(this)));
                    wofService.load();
                }
            }
        }
    }

    @Override
    public void onBuildingTap(final int buildingId) {
        // The tap is posted to the UI thread, so dispatchAction can touch views whichever thread
        // the village calls from.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dispatchAction(buildingId);
            }
        });
    }

    @Override
    public void onBuildingTimerFinished(final int buildingId, final boolean isWaiting) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finished timer updates state only while the fragment is visible. Otherwise it
                // is dropped.
                if (isVisible()) {
                    isPaused = true;
                    updateTimerState(false);
                }
            }
        });
    }

}
